// The login screens' repository, bound to the screen's activity (Koin parameter); the login
// screen only ties it to that activity's lifecycle.
package app.repository

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class AuthRepository(private val activity: FragmentActivity) {

    /** Set once the screen's activity is destroyed. */
    private var destroyed = false

    /** Ties the repository to the screen's activity; called once the screen's view exists. */
    fun initialize() {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) destroyed = true
        })
    }
}
