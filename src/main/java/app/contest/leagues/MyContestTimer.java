/*
 * Countdown that ticks every second and logs the remaining seconds. When it finishes, it clears
 * the fragment's timer reference and reloads its contests, but only while the fragment is visible
 * and added.
 */
package app.contest.leagues;

import android.os.CountDownTimer;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

public final class MyContestTimer extends CountDownTimer {
    public final MyContestsFragment fragment;

    public MyContestTimer(MyContestsFragment myContestsFragment, long j) {
        super(j, 1000L);
        this.fragment = myContestsFragment;
    }

    @Override
    public final void onFinish() {
        if (this.fragment.isVisible() && this.fragment.isAdded()) {
            // Exceptions from clearing the timer or reloading are caught and dropped, so finishing
            // never crashes the screen.
            try {
                MyContestsFragment myContestsFragment = this.fragment;
                myContestsFragment.setCountDownTimer(null);
                myContestsFragment.loadMyContests();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onTick(long j) {
        MatchDetailModule.Companion.logErrorTag("Fragment:- MyContestFrag - " + (j / 1000));
    }
}
