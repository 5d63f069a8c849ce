package app.mymatches.ui

import androidx.fragment.app.Fragment
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout

/**
 * The sport tabs of My Matches: a sport's page sets itself up when its tab is first chosen, and
 * the sport is recorded as the screen shown.
 */
class TabPageListener(
    private val fragments: ArrayList<Fragment>,
    private val fragment: MyMatchesGamesFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val page = fragments.getOrNull(tab.position) ?: return
        (page as? BaseFragment)?.refreshOnResume = true
        fragment.navigateWithTag("MyMatches_" + page.arguments?.getString("15"), page.javaClass)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
