/*
 * Runs the splash screen's startup. init clears cached update results, sends an app version
 * request only when a Wi-Fi or cellular network is present, and runs app-wide initialization. It
 * then either shows a security alert that cannot be dismissed on a rooted device or loads
 * SplashFragment into fm_container. A remote config fetch starts last, and its completion goes to
 * a LeaderboardConfigListener bound to this activity. The version request goes through
 * AppUpdateHelper's api manager, with the helper itself as the callback. A new intent arriving at
 * the running activity replaces the stored intent and shows a fresh SplashFragment.
 */
package com.selbevo.sportsbuzz11.main

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.analytics.AnalyticsEvents
import app.analytics.LeaderboardConfigListener
import app.analytics.LogUtils
import app.analytics.PackageUpdateTracker
import app.ui.base.BaseActivity
import app.ui.support.AnalyticsTracker
import app.network.RequestCallback
import app.sports.core.ui.SecurityAlertClickListener
import app.sports.core.ui.SplashConfigResult
import com.selbevo.sportsbuzz11.main.common.AppInit
import app.splash.SplashFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.service.MoreModule
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper
import com.google.firebase.crashlytics.internal.common.CommonUtils
import java.io.File
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import androidx.fragment.app.Fragment

class SplashAct : BaseActivity() {

    private val simpleClassName = SplashAct::class.java.simpleName
    private var tagName = LogUtils.getTag(SplashAct::class.java)
    /**
     * Both Koin lookups happen on first use. NONE mode skips locking, so these properties must
     * only be read from one thread, as init and onNewIntent do.
     */
    private val appInitializer: AnalyticsEvents by lazy(LazyThreadSafetyMode.NONE)
    { this.get<AnalyticsEvents>() }
    private val deepLinkHandler: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE)
    { this.get<AnalyticsTracker>() }

    /**
     * Owns the api manager used for the version request and is handed to RequestCallback as the
     * receiver of its result.
     */
    private val appUpdateHelper: AppUpdateHelper by lazy {
        AppUpdateHelper()
    }
    override fun getScreenName(): String = simpleClassName

    override fun getLogTag(): String = tagName

    /**
     * Always targets fm_container. The argument order differs from loadFragment, which takes
     * bundle before allowAnimation. Callers here pass only a fragment and an empty Bundle, so the
     * fragment replaces the current one without a back stack entry and with animation.
     */
    fun launchFragment(
        frg: Fragment,
        isAdd: Boolean = false,
        addToBackStack: Boolean = false,
        allowAnimation: Boolean = true,
        bundle: Bundle
    ) {
        loadFragment(frg, R.id.fm_container, isAdd, addToBackStack, bundle, allowAnimation)
    }

    /**
     * Deep link handling and analytics start first, before any network or UI work.
     */
    override fun init() {
        deepLinkHandler.launchIntent(this, intent)
        appInitializer.initialize(applicationContext)

        // Clear earlier version check results before asking the server again
        AppUpdateHelper.versionLiveData.postValue(null)
        // postValue queues the null for the main thread. updateTypeLiveData is cleared at once
        // through value, which LiveData only allows on the main thread.
        AppUpdateHelper.updateLiveData.postValue(null)
        AppUpdateHelper.updateTypeLiveData.value = null // else the splash replays the last update prompt
        val updateHelper = appUpdateHelper
        // When offline, only a toast is shown and the version request is skipped. The root check
        // and remote config fetch below still run. application is force-unwrapped, so it must be
        // set before init runs.
        if (!isConnected(AppUpdateHelper.application!!)) {
            Toast.makeText(
                AppUpdateHelper.application!!,
                AppUpdateHelper.application!!.getString(R.string.error_internet_connection),
                Toast.LENGTH_LONG
            ).show()
        } else {
            // Builds the version call from the more-module and enqueues it with the helper and 49
            // as callback arguments. It is then registered with the api manager under
            // AppUpdateHelper's simple class name.
            val apiManager = updateHelper.apiManager
            val module: MoreModule = apiManager.serviceModules.getMoreModule()
            val appVersion = module.getAppVersion()
            appVersion.enqueue(RequestCallback(updateHelper, 49))
            apiManager.addCall(AppUpdateHelper::class.java.simpleName, appVersion)
        }
        // Runs on both the online and the offline path.
        AppInit.initialize()

        // On a rooted device no fragment is loaded at all. Back and outside touches cannot close
        // the dialog, so SecurityAlertClickListener decides what OK does.
        if (isDeviceRooted) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.security_alert))
            builder.setMessage(getString(R.string.rooted_devise_message))
            builder.setCancelable(false)
            builder.setPositiveButton(getString(R.string.OK), SecurityAlertClickListener(this))
            builder.show()
        } else {
            launchFragment(SplashFragment(), bundle = Bundle())
            Log.e("ddddddddddddd", "init: ")
        }

        // Runs after the root decision, so the config fetch starts even while the security alert
        // is up. If remoteConfig is null, the safe calls skip the fetch and no listener is
        // attached.
        val t = PackageUpdateTracker()
        t.initialize()
        val result = SplashConfigResult(this)
        // Passing the activity to addOnCompleteListener removes the listener when the activity
        // stops.
        t.remoteConfig?.fetchAndActivate()?.addOnCompleteListener(this, LeaderboardConfigListener(t, result))
    }

    /**
     * setIntent makes later reads of intent return the new one. The deep link handler and init are
     * not rerun here; only the fragment is replaced.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        launchFragment(SplashFragment(), bundle = Bundle())
        Log.e("ddddddddddddd", "onNewIntent: ")

    }

    // Treats test/debug build keys, known root apps or an su binary (on a real device) as rooted
    private val isDeviceRooted: Boolean
        private get() {
            val isEmulator = CommonUtils.isEmulator(applicationContext)
            val buildTags = Build.TAGS
            return try {
                // Example: a physical device whose TAGS contain test-keys returns true here. An
                // emulator with the same tags falls through to the next checks.
                if (!isEmulator && buildTags != null && buildTags.contains("test-keys")) {
                    true
                } else if (buildTags.contains("debug-keys") || File("/system/app/Magisk.apk").exists()
                        || File("/system/app/Superuser.apk").exists()) {
                    true
                } else {
                    // Reached only when there are no debug-keys and neither apk exists. An
                    // emulator returns false here whether or not su is present.
                    !isEmulator && File("/system/xbin/su").exists()
                }
            } catch (e: Exception) {
                // Any exception raised during the checks counts as not rooted.
                false
            }
        }

    /**
     * Counts only Wi-Fi or cellular as connected, so other transports or no active network give
     * false. API 23 and up reads the active network's capabilities; older versions read the
     * NetworkInfo type.
     */
    private fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no active network, activeNetwork is null and getNetworkCapabilities returns
            // null, so the method falls through to false.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                }
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE
            }
        }
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_splash
    }

    companion object {
        private const val defaultFlag = 0
    }
}
