package com.selbevo.sportsbuzz11.main.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper
import app.analytics.MigrationConfigListener
import app.analytics.PackageUpdateTracker
import com.selbevo.sportsbuzz11.main.common.AppInit
import app.home.banner.HomeBannerFragment
import com.selbevo.sportsbuzz11.main.dashboard.home.viewmodel.BannerViewModel
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.JoinQuareLiaAct
import app.profile.api.callbacks.ContestNavigator
import com.google.android.material.tabs.TabLayout
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import e.j.e.l
import v.q.a0

class HomeAct : BaseActivity() {

    private val className: String = HomeAct::class.java.simpleName

    val stateLazy: Lazy<NoOpHomeListener> = lazy {
        NoOpHomeListener()
    }

    private val adapterLazy: Lazy<BannerViewModel> = lazy {
        BannerViewModel(stateLazy.value)
    }

    private val presenterLazy: Lazy<HomePresenter> = lazy {
        HomePresenter(this)
    }

    private val routerLazy: Lazy<ContestNavigator> = lazy {
        ContestNavigator(presenterLazy.value)
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_home
    }

    override fun getScreenName(): String {
        return className
    }

    override fun getLogTag(): String? {
        return null
    }

    override fun init() {
        AppInit.initialize()
        val packageUpdateTracker = PackageUpdateTracker()
        packageUpdateTracker.initialize()
        val updateListener = MigrateResponseHandler(this@HomeAct)
        // If the tracker has no remote config, the safe calls skip this and no migration listener
        // is registered.
        packageUpdateTracker.remoteConfig?.a()?.b(this@HomeAct,
            MigrationConfigListener(packageUpdateTracker, updateListener))
        loadFragment(
            HomeContainerFragment().apply {
                // Set before the fragment is added, so it is already in place when the fragment
                // first runs.
                refreshOnResume = true
            }, R.id.container, false, false, null, false, false
        )
        // The launch intent is checked here for a link; links arriving while this instance is
        // already running come through onNewIntent instead.
        handleDynamicLink(intent)
        AppUpdateHelper.updateStatusLiveData.observe(this, UpdateStatusObserver(this@HomeAct))
        sharedViewModelLazy.value.events.e(this, TopicSubscriptionObserver(this@HomeAct))
    }

    override fun onNewIntent(intent: Intent) {
        handleDynamicLink(intent)
        super.onNewIntent(intent)
    }

    fun handleDynamicLink(intent: Intent) {
        MatchDetailModule.logDebugTag("DynamicLink, handleIntent")
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .h(
                this,
                DynamicLinkSuccessListener(this, intent)
            )
            .e(
                this,
                DynamicLinkFailureListener(this, intent)
            )
    }

    fun handleLinkData(uri: Uri?) {
        MatchDetailModule.logDebugTag("DynamicLink, handleIntent, LinkData= $uri")
        val sportsType = uri?.getQueryParameter("sportsType")
        val matchId = uri?.getQueryParameter("matchId")
        val code = uri?.getQueryParameter("code")
        // All three query parameters are required; a link missing any of them opens nothing and
        // leaves the intent unchanged.
        if (sportsType != null && matchId != null && code != null) {
            MatchDetailModule.logDebugTag(
                "DynamicLink, Game name= $sportsType, Match ID= $matchId, Invitation Code= $code"
            )
            // Extras passed to JoinQuareLiaAct
            val bundle = Bundle()
            bundle.putSerializable("14", null)
            bundle.putString("15", sportsType)
            bundle.putString("54", matchId)
            bundle.putString("55", code)
            launchActivity(JoinQuareLiaAct::class.java, bundle)
            // Clears the URI on the activity's current intent, not on a parameter, so that intent
            // no longer carries the invitation link.
            intent.data = null
            setIntent(intent)
        }
    }

    fun selectHomeTab(tabPosition: Int) {
        (supportFragmentManager.findFragmentByTag(HomeContainerFragment::class.java.simpleName) as? HomeContainerFragment)?.run {
            // isReady stays true only while tab 0 is being selected, then goes back to false
            // before the inner tab is chosen.
            isReady = true
            requireView().findViewById<TabLayout>(R.id.tab_layout_home).getTabAt(0)?.a()
            isReady = false
            // The last entry must be a Triple whose first item is the fragment on screen; an empty
            // list throws NoSuchElementException.
            val lastEntry = list.last() as Triple<BaseFragment, Int, Int>
            (lastEntry.first as? HomeBannerFragment)?.run {
                requireView().findViewById<TabLayout>(R.id.tab_lt_home_games).getTabAt(tabPosition)?.a()
            }
        }
    }

    companion object {

        var liveData = a0<l>()
            private set
    }

}
