/*
 * Hosts the dashboard's bottom tabs and the header above them. loadData builds the pages from
 * tabs, binds them to vp_main and tab_layout_home so that swipes and taps stay in step, and starts
 * the observers and the watch-live request. On each tab change, the wallet and notification icons
 * and the watch-live button are shown or hidden according to the selected tab and the login state.
 * Server results come back through the ProfileView callbacks of two lazy presenters. These
 * callbacks update the stream flag, the notification badge and the stored user.
 */
package app.dashboard.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.profile.api.views.ProfileView
import app.home.banner.HomeBannerFragment
import app.dashboard.home.main.viewmodel.BannerViewModel
import app.dashboard.home.promo.PromoListener
import app.leaderboard.ui.LeaderboardTabsFragment
import app.mymatches.ui.MyMatchesGamesFragment
import app.ui.base.ViewPagerAdapter
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import app.network.ApiRequestManager
import app.network.RequestCallback
import app.profile.api.callbacks.ProfileCallback
import app.deposit.view.ProfileFragment2
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.form.BooleanHolder
import app.ui.form.MatchState
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationCount
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationList
import com.selbevo.sportsbuzz11.api.model.home.response.ResStreamButtonVisibility
import com.selbevo.sportsbuzz11.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import kotlinx.android.synthetic.main.frg_home_container.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import java.util.Locale

class HomeContainerFragment : BaseFragment(), PromoListener, ProfileView {

    /**
     * Returns the class's simple name, held in the private tag below.
     */
    override fun getScreenName() = tag
    private val tag = javaClass.simpleName

    /**
     * Only read in this class: while it is false, choosing the home tab posts CurrentTabRunnable.
     */
    var isReady: Boolean = false
    /**
     * Set by onStreamButtonVisibility and cleared by an error on request 84. The watch-live button
     * shows only when this is true and the home page is on screen.
     */
    var isStreamButtonVisible = false
    /**
     * Each Triple holds the page fragment, the icon and the title, and the list order is both the
     * page order and the tab order. The list is built once, so the leaderboard check runs only on
     * first access. For example, with the leaderboard enabled there are 4 tabs: home 0, my matches
     * 1, leaderboard 2 and profile 3. Without it there are 3 tabs.
     */
    val tabs by lazy {
        val list = arrayListOf<Triple<BaseFragment, Int, Int>>()

        list.add(Triple(HomeBannerFragment(), R.drawable.ic_tab_home, R.string.tab_title_home))
        list.add(Triple(MyMatchesGamesFragment().apply { refreshOnResume = false }, R.drawable.ic_tab_trophy, R.string.tab_title_my_matches))

        if (loadingController.isLeaderboardEnabled()) {
            list.add(Triple(LeaderboardTabsFragment().apply { refreshOnResume = false }, R.drawable.ic_tab_leaderboard, R.string.tab_title_leaderboard))
        }

        list.add(Triple(ProfileFragment2(), R.drawable.ic_tab_profile, R.string.tab_title_profile))
        list
    }
    /**
     * Injected holder whose state LiveData drives StateObserver in loadData.
     */
    private val viewModelHolder: BooleanHolder by inject()

    override fun getLayoutResId() = R.layout.frg_home_container

    override fun getLogTag(): String? = null

    /**
     * The observers here use the fragment's own lifecycle, not the view's.
     */
    override fun loadData() {
        viewModelHolder.state.observe(this, StateObserver(this))
        // notifiction layout click event
        home_header_main.findViewById<FrameLayout>(R.id.fl_notification).setOnClickListener(NotificationClickListener(this))
        //live match watch
        fab_watch_live_match.setOnClickListener(WatchLiveClickListener(this))

        //comman observer for updating profile detail in all fragment
        HomeAct.liveData.observe(this, HomeLiveObserver(this))

        //fetching if we need to show match tv visible or not
        val presenter = tabPresenter
        val requestManager: ApiRequestManager = presenter.requestManager
        val appText = requestManager.serviceModules.getHomeModule().getAppText()
        // Request code 84 ties this call to the onError branch, which hides the watch-live button
        // if the call fails.
        appText.enqueue(RequestCallback(presenter, 84))
        // Files the call under this class's simple name.
        requestManager.addCall(HomeContainerFragment::class.java.simpleName, appText)
        iv_wallet_balance.setOnClickListener(
            WalletClickListener(
                this
            )
        )
        // One page a tab, in the order of tabs; the bottom tabs switch the pages.
        vp_main.offscreenPageLimit = tabs.size
        // A limit equal to the tab count keeps every page's fragment alive once it is created, so
        // switching tabs does not destroy pages.
        vp_main.adapter = ViewPagerAdapter(childFragmentManager, ArrayList<Fragment>(tabs.map { it.first }))
        // Clearing first keeps a repeated loadData from adding the tabs twice.
        tab_layout_home.removeAllTabs()
        tabs.forEach { (_, icon, title) ->
            tab_layout_home.addTab(tab_layout_home.newTab().setIcon(icon).setText(title))
        }
        // A swipe between pages moves the tab selection too.
        vp_main.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout_home))
        tab_layout_home.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // After a swipe the pager is already on this page, so the call changes nothing.
                // After a tap it jumps there without animation.
                vp_main.setCurrentItem(tab.position, false)
                // A page left out of the first load loads when its tab is first chosen.
                tabs[tab.position].first.refreshOnResume = true
                updateWalletIconVisibility()
                updateWatchLiveButton()
                // The home tab records the sport on screen (once the sport tabs exist), unless
                // selectHomeTab picks the sport.
                if (tab.position == zeroIndex && !isReady && HomeAct.liveData.value != null) {
                    // Posting defers the call until after the current pass. The runnable reads
                    // vp_main.currentItem only when it runs.
                    vp_main.post(CurrentTabRunnable(this@HomeContainerFragment))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // StateObserver starts the notification-count polling once the login state is known.
        updateWalletIconVisibility()
    }

    // Polls the notification count every 15 seconds while logged in
    fun setUpLoginViewVisibility() {
        if (loadingController.isLoggedIn()) {
            // Each pass relaunches itself in the view's lifecycleScope, so polling ends with the
            // view lifecycle.
            // Once logged out, the next pass hides the icon and stops. Each extra call starts
            // another loop.
            viewLifecycleOwner.lifecycleScope.launch {
                tabPresenter.getNotificationCount(HomeContainerFragment::class.java)
                // The wait is 15 * 1000 = 15000 ms.
                delay(15 * 1000)
                setUpLoginViewVisibility()
            }
        } else {
            // A logged-out pass hides the icon and does not relaunch, which ends the loop.
            home_header_main.findViewById<FrameLayout>(R.id.fl_notification).visibility = View.GONE
        }
    }

    /**
     * Shows the floating button only when isStreamButtonVisible is true and the pager is on index
     * 0. It does nothing while the fragment is not added, and the ?. calls skip views that are
     * already gone.
     */
    fun updateWatchLiveButton() {
        try {
            if (isAdded) {
                if (isStreamButtonVisible && vp_main?.currentItem == zeroIndex) {
                    fab_watch_live_match?.show()
                } else {
                    fab_watch_live_match?.hide()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Index of the home tab, which is always first in tabs.
         */
        private const val zeroIndex = 0
    }

    // Wallet and notification icons show on every tab but the leaderboard, when logged in
    fun updateWalletIconVisibility() {
        if (loadingController.isLoggedIn()) {
            // selectedTabPosition is -1 when no tab is selected. getOrNull then gives null, which
            // counts as not a leaderboard, so the icons show.
            if (tabs.getOrNull(tab_layout_home.selectedTabPosition)?.first !is LeaderboardTabsFragment) {
                iv_wallet_balance.visibility = View.VISIBLE
                notification_icon.visibility = View.VISIBLE
            } else {
                iv_wallet_balance.visibility = View.GONE
                notification_icon.visibility = View.GONE
            }
        } else {
            iv_wallet_balance.visibility = View.GONE
            notification_icon.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 40 refreshes the count whatever the result code. Request 104 refetches the
        // profile only on RESULT_OK. Request 116 switches the activity's locale to the language
        // returned in the intent, but only when the activity is a BaseActivity.
        when (requestCode) {
            40 -> {
                if (loadingController.isLoggedIn()) {
                    tabPresenter.getNotificationCount(HomeContainerFragment::class.java)
                }
            }
            104 -> if (resultCode == Activity.RESULT_OK) {
                streamPresenter.fetchProfile(HomeContainerFragment::class.java)
            }
            116 -> if (resultCode == Activity.RESULT_OK
            ){
                (activity as? BaseActivity)?.changeLocale(Locale(data?.getStringExtra("74")?:""))
            }
        }
    }

    override fun onError(errorMessage: String, requestCode: Int, statusCode: Int) {
        // Only request 84 is handled here, and errors on any other request are ignored.
        when (requestCode) {
            84 -> {
                isStreamButtonVisible = false
                updateWatchLiveButton()
            }
        }
    }
    /**
     * Created on first use with this fragment as the view it reports to.
     */
    private val tabPresenter by lazy { BannerViewModel(this) }
    private val streamPresenter by lazy { ProfileCallback(this) }

    /** Reloads the user's profile; onProfile saves it and tells the other pages. */
    fun fetchProfile() = streamPresenter.fetchProfile(HomeContainerFragment::class.java)

    override fun onBaseResponse(baseResponse: BaseResponse) {

    }

    override fun onStreamButtonVisibility(response: ResStreamButtonVisibility) {
        // A missing field counts as false, because of the == true comparison.
        isStreamButtonVisible = response.streamButtonVisibility?.isStreamButtonVisible == true
        updateWatchLiveButton()
    }

    override fun onProfile(resProfile: ResProfile) {
        // The user is stored before the event is posted, so subscribers that read the user after
        // the event get the new one.
        loadingController.setUser(resProfile.user)
        EventBus.getDefault().post(MatchState.Empty.INSTANCE)
    }

    override fun onNotificationCount(response: ResNotificationCount) {
        // Returns early once the view is gone, for example when a polling reply arrives late.
        if (home_header_main == null) return
        home_header_main.findViewById<FrameLayout>(R.id.fl_notification).visibility = View.VISIBLE
        // A count of 3 shows a visible badge reading "3", while a null count or a count of 0 hides
        // the badge.
        val i = response.notificationCount?.count ?: 0
        if (i > 0) {
            home_header_main.findViewById<TextView>(R.id.notification_badge).text = (response.notificationCount?.count ?: 0).toString()
            home_header_main.findViewById<TextView>(R.id.notification_badge).visibility = View.VISIBLE
        } else {
            home_header_main.findViewById<TextView>(R.id.notification_badge).visibility = View.GONE
        }
    }

    /**
     * Required by ProfileView, but this screen ignores match lists.
     */
    override fun onMatchList(resMatchList: ResMatchList) {

    }

    override fun onMatchListLoaded(resMatchList: ResMatchList) {

    }

    override fun onResponse(response: BaseResponse) {

    }

    override fun onNotificationList(response: ResNotificationList) {

    }

    override fun onLeaderShipBoard(resLeaderShipBoard: ResLeaderShipBoard) {

    }

    /**
     * Banner lists are also ignored here.
     */
    override fun onBannerList(resBannerList: ResBannerList) {

    }
}
