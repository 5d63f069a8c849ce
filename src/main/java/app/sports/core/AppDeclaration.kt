// The Koin set-up SelbeVo hands to startKoin: the application as Android context and the one
// module that binds every type the app resolves from Koin.
package app.sports.core

import amazonpay.AmazonPayRepo
import amazonpay.AmazonPayViewModel
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.selbevo.sportsbuzz11.ui.dialog.LoadingDialog
import app.analytics.AnalyticsEvents
import app.analytics.AppsFlyerTracker
import app.analytics.AppsFlyerTrackerImpl
import app.analytics.FirebaseEventLogger
import app.leaderboard.series.LeaderboardRepository
import app.leaderboard.series.LeaderboardViewModel
import app.more.ui.viewmodel.ComplaintViewState
import app.network.ApiRequestManager
import app.network.ProfileCache
import app.network.RetrofitClient
import app.network.ServiceModules
import app.repository.AuthRepository
import app.ui.form.BooleanHolder
import app.ui.support.AnalyticsTracker
import app.ui.support.ConnectionChecker
import app.ui.support.NoOpAnalyticsTracker
import app.ui.support.SessionPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.selbevo.sportsbuzz11.amazonpay.AmazonApi
import com.selbevo.sportsbuzz11.analytics.ScreenTracker
import com.selbevo.sportsbuzz11.helper.CountryHelper
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.SeriesLeaderboardApi
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module

class AppDeclaration(private val application: Application) : (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidContext(application)
        koinApplication.modules(appModule())
    }

    private fun appModule(): Module = module {
        single { Gson() }
        single { BooleanHolder() }
        single { ProfileCache() }
        // Some screens pass their context as a parameter; the one session file needs only the
        // application's.
        single { SessionPreferences(androidContext()) }
        single { ConnectionChecker(androidContext()) }
        single { RetrofitClient(get<SessionPreferences>().sharedPreferences) }
        single { ServiceModules(get()) }
        single { ApiRequestManager() }
        single { FirebaseAnalytics.getInstance(androidContext()) }
        single { ScreenTracker(get()) }
        single { CountryHelper(androidContext(), get()) }
        single<AnalyticsEvents> { FirebaseEventLogger(get(), get(), get()) }
        single<AnalyticsTracker> { NoOpAnalyticsTracker() }
        single<AppsFlyerTracker> { AppsFlyerTrackerImpl(androidContext()) }
        factory { (context: Context) -> LoadingDialog(context) }
        // One repository per view model, so a screen sees only its own failed answers.
        factory { LeaderboardRepository(get<RetrofitClient>().retrofit.create(SeriesLeaderboardApi::class.java)) }
        // The series list passes its game category; the rank screen passes no parameters.
        viewModel { params -> LeaderboardViewModel(get(), if (params.isNotEmpty()) params.get(0) else "") }
        viewModel { ComplaintViewState(get(), get()) }
        // The login screens pass their activity.
        factory { (activity: FragmentActivity) -> AuthRepository(activity) }
        single { get<RetrofitClient>().retrofit.create(AmazonApi::class.java) }
        factory { AmazonPayRepo(get()) }
        viewModel { AmazonPayViewModel(get()) }
    }
}
