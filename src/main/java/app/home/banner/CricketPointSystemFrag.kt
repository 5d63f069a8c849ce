// The cricket page of PointSystemAct: the cricket scoring rules, loaded like every other sport's
// page (argument "15" is CRICKET).
package app.home.banner

class CricketPointSystemFrag : PointSystemTabsFragment()
