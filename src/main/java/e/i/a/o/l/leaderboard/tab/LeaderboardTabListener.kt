/*
 * Keeps LeaderboardDetailAct's detail pager and fragment in step with the tab the user selects;
 * unselect and reselect do nothing.
 */
package e.i.a.o.l.leaderboard.tab

import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.LeaderboardDetailAct
import com.google.android.material.tabs.TabLayout
import app.ui.base.BaseFragment

class LeaderboardTabListener(private val activity: LeaderboardDetailAct) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.findViewById<CustomViewPager>(R.id.vp_leaderboard_detail).currentItem = tab?.position ?: 0
        // A null tab falls back to position 0, and the fragment there is marked to refresh on
        // resume. openFragmentAt runs afterwards and is skipped for a null tab.
        val fragment = activity.fragments[tab?.position ?: 0] as BaseFragment
        fragment.refreshOnResume = true
        tab?.position?.let { activity.openFragmentAt(it) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
