package app.matchdetails.fragment

import androidx.fragment.app.DialogFragment

/**
 * A contest's dialog on the contest list, which keeps at most one in ContestListFragment.leagueDialog.
 * Nothing in the list opens one yet; the type is what the list holds.
 */
class LeagueDialog : DialogFragment()
