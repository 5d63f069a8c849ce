// Reports each screen the user opens to Firebase Analytics as a screen_view event.
package com.selbevo.sportsbuzz11.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class ScreenTracker(private val firebaseAnalytics: FirebaseAnalytics) {

    /** A screen without a name is reported by its class alone. */
    fun trackScreen(screenName: String?, screenClass: Class<*>) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                FirebaseAnalytics.Param.SCREEN_CLASS to screenClass.simpleName
            )
        )
    }
}
