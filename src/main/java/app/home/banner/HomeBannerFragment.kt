/*
 * Shows a looping banner pager above a row of sport tabs, each tab holding a match list page.
 * loadData builds the banner adapter over the banners list and wires the pager listeners. It also
 * observes HomeAct.liveData to build the sport tabs and, when banners are enabled in the build,
 * sends the banner request with code 58. That request ends in onBannerList, which sorts the
 * banners, moves to page 1 and starts bannerTimer, or in onStatusMessage through onError, which
 * only hides the placeholder. bannerTimer restarts itself until onDestroyView cancels it, and many
 * of the contest callbacks are left empty.
 */
package app.home.banner

import android.database.DataSetObserver
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.sports.core.MatchTabInfo
import app.analytics.AnalyticsEvents
import app.ui.base.BaseFragment
import app.dashboard.home.BannerClickCallback
import app.dashboard.home.BannerPagerAdapter
import app.dashboard.home.promo.PromoListener
import app.dashboard.home.main.viewmodel.BannerViewModel
import androidx.fragment.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import app.ui.base.PageFragmentAdapter
import app.contest.callbacks.ContestCallbacks
import app.network.RequestCallback
import app.ui.support.JsonUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.selbevo.sportsbuzz11.BuildConfig
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.BannerModel
import com.selbevo.sportsbuzz11.api.model.home.BannerType
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationCount
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationList
import com.selbevo.sportsbuzz11.api.model.home.response.ResStreamButtonVisibility
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.ResJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.ResMyTeam
import com.selbevo.sportsbuzz11.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResContestDetailModel
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResCreateTeam
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinLeague
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinedMatchPlayers
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResMatchDetail
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerInfo
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerScore
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerStats
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResSeasonPoints
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResTeamPlayers
import com.selbevo.sportsbuzz11.api.service.HomeModule
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.BannerDetailAct
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.koin.android.ext.android.inject

class HomeBannerFragment : BaseFragment(), PromoListener, BannerClickCallback,
    ContestCallbacks {

    /**
     * Returned by getScreenName.
     */
    private val simpleClassName = HomeBannerFragment::class.java.simpleName
    /**
     * Null until loadData runs; the page listeners read it with ?. and return when it is missing.
     */
    private var bannerAdapter: BannerPagerAdapter? = null

    /**
     * Refilled in place by onBannerList; this same instance is the one given to the adapter in
     * loadData.
     */
    private val banners = ArrayList<BannerModel>()
    /**
     * Built on first use with this fragment as its callback target; loadData takes the request
     * manager for the banner call from it.
     */
    private val presenter by lazy { BannerViewModel(this) }

    override fun getLayoutResId(): Int = R.layout.frag_home

    /**
     * Built once, so tab order stays fixed for the fragment's life; index 0 is the page set to
     * refresh on resume in setUpSportTabs.
     */
    val tabItems: ArrayList<MatchTabInfo> by lazy {
        Constants.buildTabs(MatchListFragment::class.java)
    }

    /**
     * Reads the selected tab twice from the same TabLayout, so tabs must already exist
     * (setUpSportTabs runs first). The tag is "Home_" plus the tab key, so key "X" gives "Home_X",
     * and a tab with no fragmentClass falls back to HomeBannerFragment.
     */
    fun openSelectedTab() {
        val tabId = "Home_" + tabItems[requireView().findViewById<TabLayout>(R.id.tab_lt_home_games).selectedTabPosition].key
        val clazz = tabItems[requireView().findViewById<TabLayout>(R.id.tab_lt_home_games).selectedTabPosition].fragmentClass ?: HomeBannerFragment::class.java
        navigateWithTag(tabId, clazz)
    }

    /**
     * Koin's inject returns a lazy holder, so the AnalyticsEvents instance is resolved on first
     * access, not at construction.
     */
    @JvmField val analyticsEvents = inject<AnalyticsEvents>()

    // Moves the banner pager one page forward every 10 seconds and restarts itself
    @JvmField val bannerTimer: CountDownTimer = object : CountDownTimer(10000L, 1000L) {
        // One step forward per cycle; when this reaches the last page, onPageSelected wraps it
        // back to page 1.
        override fun onFinish() {
            try {
                requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_home_banner).currentItem++
            } catch (e: Exception) {
                // the view may already be gone; keep the timer running
            }
            // Called outside the try, so a failed view lookup does not stop the cycle; only cancel
            // in onDestroyView ends it.
            this.start()
        }

        // Only onFinish acts; the 1 second tick interval has no effect here.
        override fun onTick(millisUntilFinished: Long) {
        }
    }

    override fun loadData() {
        bannerAdapter = BannerPagerAdapter(
            requireActivity(),
            banners,
            this,
            requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_home_banner)
        ).also {
            // Shows or hides the banner area and rebuilds the page indicator with the banners.
            it.registerDataSetObserver(BannerDataObserver(this))
            // On invalidation the pager returns to page 0; change events need no extra step.
            it.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    super.onChanged()
                }

                override fun onInvalidated() {
                    super.onInvalidated()
                    requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_home_banner).currentItem = 0
                }
            })
        }
        requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_home_banner).adapter = bannerAdapter
        requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_home_banner).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Positions the adapter reports through isBanner return early; only the other
            // positions are checked against the two ends.
            override fun onPageSelected(position: Int) {
                if (bannerAdapter?.isBanner(position) == true) {
                    return
                }
                // Returns when there is no adapter. The last page (count - 1) jumps to page 1.
                // Page 0 jumps to count - 2, so with count 6 it lands on page 4.
                if (position >= (bannerAdapter?.count ?: return) - 1) {
                    requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_home_banner).setCurrentItem(1, false)
                    return
                }
                // Reached only when position is below count - 1.
                if (position == 0) {
                    requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_home_banner).setCurrentItem(
                        bannerAdapter!!.count - 2, false
                    )
                    return
                }
            }
        })
        // Keeps the indicator on the banner shown and restarts the auto-advance on every page.
        requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_home_banner).addOnPageChangeListener(BannerPageListener(this))
        // Null values are ignored. The sports list builds the sport tabs, then the tab on screen
        // is recorded.
        HomeAct.liveData.observe(this, Observer { response ->
            response ?: return@Observer
            // Tabs are built before openSelectedTab, which reads the selected tab position; each
            // new value rebuilds every page with fresh fragments.
            setUpSportTabs()
            openSelectedTab()
        })

        if (BuildConfig.HAS_FEATURE_BANNERS) {
            // request code 58 identifies the banner list in onStatusMessage
            val apiManager = presenter.requestManager
            val homeModule: HomeModule = apiManager.serviceModules.getHomeModule()
            // The call is queued before addCall registers it with the manager under the class's
            // simple name.
            val bannersCall = homeModule.getBannersList("H")
            bannersCall.enqueue(RequestCallback(presenter, 58))
            apiManager.addCall(HomeBannerFragment::class.java.simpleName, bannersCall)
        }
    }

    /**
     * Throws if the response has no banner list, since the value is forced with !!.
     */
    override fun onBannerList(resBannerList: ResBannerList) {
        banners.clear()
        banners.addAll(resBannerList.banners!!)
        // Sorting by ascending position, so positions 3, 1, 2 come out as 1, 2, 3; a single banner
        // needs no sort.
        if (banners.size > 1) {
            banners.sortWith(Comparator { b1: BannerModel, b2: BannerModel ->
                compareValues(b1.position, b2.position)
            })
        }
        // Notified after sorting so the adapter reads the final order.
        bannerAdapter?.notifyDataSetChanged()
        // With one banner the pager neither moves nor auto-advances. With more, it starts on page
        // 1 because onPageSelected treats page 0 as a wrap page that jumps to count - 2.
        if (banners.size > 1) {
            requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_home_banner).setCurrentItem(1)
            bannerTimer.start()
        }
        // The placeholder is hidden whether or not any banners arrived.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_banner).hideShimmer()
        requireView().findViewById<ConstraintLayout>(R.id.shimmer_banner_cl).visibility = View.GONE
    }

    override fun onStreamButtonVisibility(response: ResStreamButtonVisibility) {
    }

    override fun onBannerClicked(banner: BannerModel) {
        // A LINK banner with a null link does nothing; every other type opens the detail screen
        // with the banner under key "46".
        if (banner.bannerType == BannerType.LINK) {
            banner.link?.let { JsonUtils.openUrl(it, requireContext()) }
        } else {
            val bundle = Bundle()
            bundle.putSerializable("46", banner)
            launchActivity(BannerDetailAct::class.java, bundle)
        }
    }

    override fun onDestroyView() {
        try {
            // Stops the timer before the view goes, since onFinish would otherwise keep restarting
            // it.
            bannerTimer.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun getLogTag(): String? = null

    override fun onStatusMessage(errorMessage: String, requestCode: Int, code: Int) {
        // 58 is the banner list request: only the loading placeholder is hidden
        if (requestCode == 58) {
            try {
                // Uses view? so a callback arriving after the view is gone does nothing.
                view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_banner)?.hideShimmer()
                view?.findViewById<ConstraintLayout>(R.id.shimmer_banner_cl)?.visibility = View.GONE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            showErrorMessage(errorMessage)
        }

        // Runs for every request code, so progress is hidden on both branches.
        hideProgressAsync()

    }

    override fun onBaseResponse(response: BaseResponse) {
    }

    override fun getScreenName() = simpleClassName

    override fun onApiError(editTeamResponse: BaseResponse) {
    }

    override fun onRawError(response: JsonObject) {
    }

    override fun onRawResult(pointSystem: JsonObject) {
    }

    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {

    }

    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {
    }

    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {
    }

    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {

    }

    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {

    }

    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {

    }

    override fun onSeasonPoints(response: ResSeasonPoints) {

    }

    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {

    }

    override fun onTeamPlayers(response: ResTeamPlayers) {

    }

    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {

    }

    override fun onMatchLoaded(matchModel: MatchModel) {

    }

    override fun onNotificationCount(response: ResNotificationCount) {
    }

    override fun onMatchListLoaded(resMatchList: ResMatchList) {

    }

    override fun onMatchList(resMatchList: ResMatchList) {

    }

    override fun onMyTeam(team: ResMyTeam?) {

    }

    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {

    }

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {

    }

    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {

    }

    override fun onPlayerScore(resScore: ResPlayerScore) {

    }

    override fun onLeaderboardLoaded(response: ResLeaderboard) {

    }

    override fun onLeaderboard(response: ResLeaderboard) {

    }

    override fun onFailure(switchTeamResponse: BaseResponse) {

    }

    override fun onNotificationList(response: ResNotificationList) {
    }

    override fun onError(errorMessage: String, requestCode: Int, statusCode: Int) {
        // Errors go through the same path as status messages, so banner failures also just hide
        // the placeholder.
        onStatusMessage(errorMessage, requestCode, statusCode)
    }

    /** The view with this id in the fragment's layout, or null before the view exists. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** One upcoming-match page a sport, under the sport tabs; only the first loads at once. */
    private fun setUpSportTabs() {
        val pager = requireView().findViewById<ViewPager>(R.id.vp_home_match_list)
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_lt_home_games)
        val fragments = ArrayList<Fragment>()
        // Each tab gets its own MatchListFragment with the tab key under "15"; only the first page
        // has refreshOnResume set.
        tabItems.forEachIndexed { index, tab ->
            fragments.add(MatchListFragment().apply {
                arguments = Bundle().apply { putString("15", tab.key) }
                refreshOnResume = index == 0
            })
        }
        // More than five tabs scroll, so six tabs scroll and five share the width.
        tabLayout.tabMode = if (tabItems.size > 5) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        // Keeps every page alive offscreen, so swiping does not recreate match lists.
        pager.offscreenPageLimit = fragments.size
        pager.adapter = PageFragmentAdapter(childFragmentManager, fragments, ArrayList(tabItems.map { getString(it.titleResId) }))
        // setupWithViewPager recreates the tabs from the adapter titles, so the custom views below
        // must be set after it.
        tabLayout.setupWithViewPager(pager)
        tabItems.forEachIndexed { index, tab ->
            tabLayout.getTabAt(index)?.setCustomView(R.layout.row_tab_lt)
            tabLayout.getTabAt(index)?.customView?.findViewById<ImageView>(R.id.tab_icon)?.setImageResource(tab.iconResId)
            tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(R.id.tab_text)?.setText(tab.titleResId)
        }
        // Added to a freshly created pager adapter each time tabs are rebuilt.
        pager.addOnPageChangeListener(MatchTabPageListener(this, fragments))
    }

    companion object {
        const val INITIAL_INDEX = 0
        @JvmStatic
        fun setToolbarScrollFlags(fragment: HomeBannerFragment, expand: Boolean) {
            val layoutParams = fragment.requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams as AppBarLayout.LayoutParams
            if (expand) {
                layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            }
            else {
                layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            }
            // Assigning the params back is what applies the new flags to the view.
            fragment.requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams = layoutParams
        }
    }
}
