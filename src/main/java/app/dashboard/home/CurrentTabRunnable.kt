/*
 * Posted to the main pager so the home banner page opens its selected tab; the current page must
 * be a HomeBannerFragment.
 */
package app.dashboard.home

import app.home.banner.HomeBannerFragment
import kotlinx.android.synthetic.main.frg_home_container.*

class CurrentTabRunnable(private val fragment: HomeContainerFragment) : Runnable {

    override fun run() {
        (fragment.tabs[fragment.vp_main.currentItem].first as HomeBannerFragment).openSelectedTab()
    }
}
