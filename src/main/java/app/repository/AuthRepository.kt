// The login screens' check before an OTP is asked for, bound to the screen's activity (Koin
// parameter). This build has no verification service, so the check passes without a token.
package app.repository

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class AuthRepository(private val activity: FragmentActivity) {

    /** Set once the screen's activity is destroyed: its answers are then dropped. */
    private var destroyed = false

    /** Ties the check to the screen's activity; called once the screen's view exists. */
    fun initialize() {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) destroyed = true
        })
    }

    /**
     * Runs the check and answers on the main thread: onSuccess with the token to send with the
     * OTP request (none here), or onError with a message to show.
     */
    fun request(onSuccess: (String?) -> Any?, onError: (String) -> Any?) {
        activity.runOnUiThread {
            if (!destroyed) onSuccess(null)
        }
    }
}
