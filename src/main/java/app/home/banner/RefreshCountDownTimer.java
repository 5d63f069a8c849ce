package app.home.banner;

import android.os.CountDownTimer;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

/**
 * Single-shot timer that reloads upcoming matches after the given delay. onTick does nothing; only
 * onFinish has an effect, and the timer does not restart itself.
 */
public final class RefreshCountDownTimer extends CountDownTimer {
    public final MatchListFragment host;

    public RefreshCountDownTimer(MatchListFragment matchListFragment, long l) {
        super(l, 1000L);
        this.host = matchListFragment;
    }

    @Override
    public void onFinish() {
        MatchListFragment fragment = this.host;
        // The reload runs only when both k1() and j1() are true.
        if (fragment.k1() && fragment.j1()) {
            try {
                this.host.loadUpcomingMatches();
            }
            catch (Exception e) {
                // Errors from the reload are logged, not rethrown, so a failed load cannot crash
                // the timer callback.
                MatchDetailModule.CommonUtils2.logErrorTag$default("Fragment:- Exception: " + e, null, 1);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
