/*
 * Each invoke call fetches AnalyticsEvents from the Koin container reached through the given
 * ComponentCallbacks.
 */
package app.contest.leagues

import android.content.ComponentCallbacks
import app.analytics.AnalyticsEvents
import org.koin.android.ext.android.getKoin

class ConfigServiceProvider(private val callbacks : ComponentCallbacks) : () -> AnalyticsEvents {
    override fun invoke(): AnalyticsEvents {
        return callbacks.getKoin().get<AnalyticsEvents>()
    }
}
