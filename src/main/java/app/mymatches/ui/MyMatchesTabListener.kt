package app.mymatches.ui

import androidx.viewpager.widget.ViewPager
import app.ui.base.BaseFragment
import app.ui.base.PageFragmentAdapter
import com.google.android.material.tabs.TabLayout
import com.selbevo.sportsbuzz11.R

/**
 * The Upcoming / Live / Completed tabs of My Matches: the page chosen loads from then on whenever
 * it is shown again.
 */
class MyMatchesTabListener(private val fragment: MyMatchesFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val adapter = fragment.view?.findViewById<ViewPager>(R.id.vp_cricket_my_matches_status)?.adapter as? PageFragmentAdapter
        (adapter?.mFragmentList?.getOrNull(tab.position) as? BaseFragment)?.refreshOnResume = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
