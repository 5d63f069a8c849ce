/*
 * When invoked, waits two seconds, then posts MatchState.Failure.INSTANCE on the default EventBus.
 */
package app.matchdetails.delay

import app.ui.form.MatchState
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

class ToolbarDelayCoroutine {
    suspend operator fun invoke(){
        delay(2000L)
        EventBus.getDefault().post(MatchState.Failure.INSTANCE)
    }

}
