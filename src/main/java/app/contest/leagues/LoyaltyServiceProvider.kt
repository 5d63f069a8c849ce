/*
 * Each invoke call fetches AnalyticsTracker from the Koin container reached through the given
 * ComponentCallbacks.
 */
package app.contest.leagues

import android.content.ComponentCallbacks
import app.ui.support.AnalyticsTracker
import org.koin.android.ext.android.getKoin

class LoyaltyServiceProvider(private val callbacks: ComponentCallbacks) : () -> AnalyticsTracker {

    override fun invoke() = callbacks.getKoin().get<AnalyticsTracker>()
}
