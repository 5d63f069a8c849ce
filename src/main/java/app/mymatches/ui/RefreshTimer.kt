package app.mymatches.ui

import android.os.CountDownTimer
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule

/**
 * One-shot timer of a my-matches page: when it runs out, a page still on screen loads its matches
 * again (the page starts the next timer when the answer arrives). A failed reload is logged.
 */
class RefreshTimer(private val fragment: MatchListFragment, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (fragment.isVisible && fragment.isResumed) {
            try {
                fragment.loadMatches()
            } catch (e: Exception) {
                MatchDetailModule.logErrorTag("Fragment:- Exception: $e")
            }
        }
    }
}
