/*
 * Rebuilds the point-system pager of PointSystemAct each time the observed value changes to
 * non-null; the value itself is never read. For each tab from Constants.buildTabs it creates a
 * fragment tagged with the tab key. It fills a PageFragmentAdapter, links the TabLayout to the
 * pager and gives each tab a custom icon-and-text view. The listener for the current fragments is
 * kept in a field, so the next rebuild can remove it first.
 */
package app.more.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager
import com.selbevo.sportsbuzz11.main.dashboard.more.PointSystemAct
import com.google.android.material.tabs.TabLayout
import app.sports.core.MatchTabInfo
import app.ui.base.BaseFragment
import app.ui.base.PageFragmentAdapter
import app.home.banner.CricketPointSystemFrag
import app.home.banner.PointSystemTabsFragment
import java.util.Locale

internal class PointSystemTabsObserver(val activity: PointSystemAct) : Observer<Any?> {
    /**
     * Listener added by the last rebuild; null before the first one.
     */
    private var tabSelectListener: FragmentTabSelectListener? = null

    override fun onChanged(t: Any?) {
        if (t != null) {

            var tabs = Constants.buildTabs(PointSystemTabsFragment::class.java)

            // More than five tabs makes the strip scrollable: six tabs scroll, five stay fixed.
            activity.findViewById<TabLayout>(R.id.tab_lt_games).tabMode = if (tabs.size > 5) {
                TabLayout.MODE_SCROLLABLE
            } else {
                TabLayout.MODE_FIXED
            }

            val fragments: ArrayList<Fragment> = ArrayList()
            tabs.forEach { tab: MatchTabInfo ->
                // Cricket has its own fragment; other sports are created from the tab's fragment class
                val instance: Fragment = if (tab.key == "CRICKET") {
                    CricketPointSystemFrag()
                } else {
                    // Tabs other than cricket need a non-null fragmentClass with a no-argument
                    // constructor; otherwise this throws.
                    tab.fragmentClass!!.newInstance() as Fragment
                }
                (instance as? BaseFragment)?.refreshOnResume = false
                // Both arguments carry the tab key, once as given and once in lower case, for
                // example "FOOTBALL" and "football".
                instance.arguments = Bundle().apply {
                    putString("15", tab.key)
                    putString("30", (tab.key.lowercase(Locale.getDefault())))
                }
                fragments.add(instance)
            }
            (fragments.firstOrNull() as? BaseFragment)?.refreshOnResume = true
            var titles = ArrayList<String>()
            tabs.forEach { tabInfo: MatchTabInfo ->
                titles.add(activity.getString(tabInfo.titleResId))
            }

            // The limit equals the page count, so every tab's fragment is kept alive off screen.
            activity.findViewById<CustomViewPager>(R.id.vp_match_list).offscreenPageLimit = fragments.size
            activity.findViewById<CustomViewPager>(R.id.vp_match_list).adapter =
                PageFragmentAdapter(
                    activity.supportFragmentManager,
                    fragments,
                     titles
                )
            // setupWithViewPager recreates the tabs from the adapter titles, which is why the
            // custom views are set only afterwards, in the loop below.
            activity.findViewById<TabLayout>(R.id.tab_lt_games).setupWithViewPager(activity.findViewById<CustomViewPager>(R.id.vp_match_list))
            // The old listener is removed before a new one is added; otherwise each rebuild would
            // stack another listener on the same TabLayout.
            tabSelectListener?.let { activity.findViewById<TabLayout>(R.id.tab_lt_games).removeOnTabSelectedListener(it) }
            tabSelectListener = FragmentTabSelectListener(fragments)
            activity.findViewById<TabLayout>(R.id.tab_lt_games).addOnTabSelectedListener(tabSelectListener!!)

            // Indexes line up with the pages because tabs, fragments and titles are all built from
            // the same tabs list in the same order.
            tabs.forEachIndexed { index: Int, tabInfo: MatchTabInfo ->
                activity.findViewById<TabLayout>(R.id.tab_lt_games).getTabAt(index)
                    ?.setCustomView(R.layout.row_tab_lt)
                activity.findViewById<TabLayout>(R.id.tab_lt_games).getTabAt(index)?.customView?.findViewById<ImageView?>(R.id.tab_icon)
                    ?.setImageResource(tabInfo.iconResId)
                activity.findViewById<TabLayout>(R.id.tab_lt_games).getTabAt(index)?.customView?.findViewById<TextView?>(R.id.tab_text)
                    ?.setText(tabInfo.titleResId)
            }
        }
    }
}
