package app.home.banner;

import android.os.CountDownTimer;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

/**
 * Single-shot timer that reloads its host after the given delay: the upcoming matches, or the
 * leaderboard. Only onFinish reloads, and the timer does not restart itself; for the leaderboard,
 * onTick logs the seconds left.
 */
public final class RefreshCountDownTimer extends CountDownTimer {
    public final MatchListFragment host;
    public final LeaderboardFragment fragment;

    public RefreshCountDownTimer(MatchListFragment matchListFragment, long l) {
        super(l, 1000L);
        this.host = matchListFragment;
        this.fragment = null;
    }

    /**
     * Ticks once per second until millisInFuture runs out.
     */
    public RefreshCountDownTimer(LeaderboardFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.host = null;
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (this.fragment != null) {
            // Refreshes only when the fragment is both visible and resumed. Any exception from the
            // refresh is logged instead of escaping the timer callback.
            if (this.fragment.isVisible() && this.fragment.isResumed()) {
                try {
                    this.fragment.loadLeaderboard(
                        true,
                        0
                    );
                } catch (Exception exception) {
                    MatchDetailModule.Companion.logErrorTag(

                        "Fragment:- Exception: " + exception
                    );
                }

            }
            return;
        }
        MatchListFragment fragment = this.host;
        // The reload runs only when the fragment is both visible and resumed.
        if (fragment.isVisible() && fragment.isResumed()) {
            try {
                this.host.loadUpcomingMatches();
            }
            catch (Exception e) {
                // Errors from the reload are logged, not rethrown, so a failed load cannot crash
                // the timer callback.
                MatchDetailModule.Companion.logErrorTag("Fragment:- Exception: " + e);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.fragment == null) return;
        // Logs whole seconds left, e.g. 4500 ms gives 4.
        MatchDetailModule.Companion.logErrorTag(
            "Fragment:- Leaderboard: " + millisUntilFinished / (long) 1000
        );
    }
}
