// The Koin set-up SelbeVo hands to startKoin: the application as Android context and the one
// module that binds every type the app resolves from Koin.
package app.sports.core

import android.app.Application
import app.analytics.AppsFlyerTracker
import app.analytics.AppsFlyerTrackerImpl
import app.ui.form.BooleanHolder
import app.ui.support.AnalyticsTracker
import app.ui.support.NoOpAnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.selbevo.sportsbuzz11.analytics.ScreenTracker
import com.selbevo.sportsbuzz11.helper.CountryHelper
import org.koin.android.ext.koin.androidContext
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
        single { FirebaseAnalytics.getInstance(androidContext()) }
        single { ScreenTracker(get()) }
        single { CountryHelper(androidContext(), get()) }
        single<AnalyticsTracker> { NoOpAnalyticsTracker() }
        single<AppsFlyerTracker> { AppsFlyerTrackerImpl(androidContext()) }
    }
}
