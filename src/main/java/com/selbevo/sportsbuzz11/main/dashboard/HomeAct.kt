/*
 * Runs the app's home screen. On init it starts app-wide setup, fetches remote config, loads
 * HomeContainerFragment into R.id.container, handles the launch link and starts observing
 * app-update and login state. Links reach handleDynamicLink from init and from onNewIntent, pass
 * through FirebaseDynamicLinks to the success and failure listeners, and come back to
 * handleDeepLink. The companion object shares state across screens: liveData holds the sports
 * list, and instance points to this activity from init until onDestroy. selectHomeTab lets other
 * code switch to the home tab and then to one of its sport tabs.
 */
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
import app.dashboard.home.main.viewmodel.BannerViewModel
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.JoinQuareLiaAct
import app.profile.api.callbacks.ContestNavigator
import com.google.android.material.tabs.TabLayout
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.JsonElement
import androidx.lifecycle.MutableLiveData
import app.dashboard.home.DynamicLinkFailureListener
import app.dashboard.home.DynamicLinkSuccessListener
import app.dashboard.home.EmptyHomeCallback
import app.dashboard.home.HomeContainerFragment
import app.dashboard.home.KycStatusCallback
import app.dashboard.home.LoginStateObserver
import app.dashboard.home.MigrateResponseHandler
import app.dashboard.home.UpdateStatusObserver
import app.ui.form.BooleanHolder
import org.koin.android.ext.android.inject

class HomeAct : BaseActivity() {

    private val className: String = HomeAct::class.java.simpleName

    /**
     * Built on first use; reading bannerViewModel also creates this, since the view model is given
     * its value.
     */
    val stateLazy: Lazy<EmptyHomeCallback> = lazy {
        EmptyHomeCallback()
    }

    @JvmField val bannerViewModel: Lazy<BannerViewModel> = lazy {
        BannerViewModel(stateLazy.value)
    }

    /**
     * Receives this activity. routerLazy wraps it, so the first use of routerLazy creates both.
     */
    private val presenterLazy: Lazy<KycStatusCallback> = lazy {
        KycStatusCallback(this)
    }

    private val routerLazy: Lazy<ContestNavigator> = lazy {
        ContestNavigator(presenterLazy.value)
    }

    /**
     * Injected through Koin; init observes its state with a LoginStateObserver bound to this
     * activity.
     */
    private val sharedViewModelLazy: Lazy<BooleanHolder> = inject()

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
        // The completion listener is tied to this activity's lifecycle. If remoteConfig is null,
        // no fetch starts and the listener is never added.
        packageUpdateTracker.remoteConfig?.fetchAndActivate()?.addOnCompleteListener(this@HomeAct,
            MigrationConfigListener(packageUpdateTracker, updateListener))
        loadFragment(
            HomeContainerFragment().apply {
                refreshOnResume = true
            }, R.id.container, false, false, null, false, false
        )
        // Only the launch intent is handled here; onNewIntent handles later intents while the
        // activity is alive.
        handleDynamicLink(intent)
        AppUpdateHelper.updateStatusLiveData.observe(this, UpdateStatusObserver(this@HomeAct))
        sharedViewModelLazy.value.state.observe(this, LoginStateObserver(this@HomeAct))
        instance = this
        // The sport tabs wait for this list (HomeAct.liveData).
        bannerViewModel.value.getSportsList(HomeAct::class.java)
        // A logged-in user whose KYC is still pending is told so by KycStatusCallback.
        if (getSession().isLoggedIn()) routerLazy.value.fetchKycDetail(HomeAct::class.java)
    }

    override fun onDestroy() {
        // The identity check means a newer HomeAct that has already replaced instance is not
        // cleared when an older one is destroyed.
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        handleDynamicLink(intent)
        super.onNewIntent(intent)
    }

    fun handleDynamicLink(intent: Intent) {
        MatchDetailModule.logDebugTag("DynamicLink, handleIntent")
        // Both listeners are registered with this activity, so Play Services removes them when the
        // activity stops.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(
                this,
                DynamicLinkSuccessListener(this, intent)
            )
            .addOnFailureListener(
                this,
                DynamicLinkFailureListener(this, intent)
            )
    }

    /**
     * Acts only when the URI carries all three query parameters. A null uri, or one missing any of
     * sportsType, matchId or code, does nothing. For example, ?sportsType=a&matchId=b&code=c
     * launches JoinQuareLiaAct with those three values.
     */
    fun handleDeepLink(uri: Uri?) {
        MatchDetailModule.logDebugTag("DynamicLink, handleIntent, LinkData= $uri")
        val sportsType = uri?.getQueryParameter("sportsType")
        val matchId = uri?.getQueryParameter("matchId")
        val code = uri?.getQueryParameter("code")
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
            // Clears the link data from the activity's intent after the launch, so a later read of
            // getIntent does not see the same link again.
            intent.data = null
            setIntent(intent)
        }
    }

    fun selectHomeTab(tabPosition: Int) {
        (supportFragmentManager.findFragmentByTag(HomeContainerFragment::class.java.simpleName) as? HomeContainerFragment)?.run {
            // isReady is true only while tab 0 is selected from code here, and is reset right
            // after.
            isReady = true
            requireView().findViewById<TabLayout>(R.id.tab_layout_home).getTabAt(0)?.select()
            isReady = false
            // The first entry is the home tab, whose fragment holds the sport tabs.
            val lastEntry = tabs.first() as Triple<BaseFragment, Int, Int>
            (lastEntry.first as? HomeBannerFragment)?.run {
                // getTabAt returns null for a position out of range, so nothing is selected then.
                // requireView throws if the fragment has no view yet.
                requireView().findViewById<TabLayout>(R.id.tab_lt_home_games).getTabAt(tabPosition)?.select()
            }
        }
    }

    companion object {

        /** The sports list from the server (a JSON array); every sport tab is built from it. */
        @JvmField val liveData = MutableLiveData<JsonElement>()

        /** The home screen while it exists, for screens that reach it from outside. */
        @JvmField var instance: HomeAct? = null
    }

}
