/*
 * Countdown that refreshes a MyTeamsFrag's team list when it runs out. It does so only if the
 * fragment asks to refresh on resume, and then without the shimmer placeholder.
 */
package app.contest.leagues;

import android.os.CountDownTimer;

public final class OtpCountDownTimer extends CountDownTimer {

    @Override
    public void onFinish() {
        MyTeamsFrag fragment = this.owner;
        // The timer does nothing when it ends unless getRefreshOnResume() is true.
        if(fragment.getRefreshOnResume()) {
            try {
                fragment.showShimmer = false;
                fragment.loadMyTeams();
            } catch (Exception e) {
                // Any exception thrown while reloading is caught and ignored here, so it never
                // reaches the timer's callback.
                ;
            }
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    public OtpCountDownTimer(MyTeamsFrag owner, long millisInFuture) {
        // The tick interval is 1000 ms, but onTick is empty, so only the final onFinish matters.
        super(millisInFuture, 1000L);
        this.owner = owner;
    }

    public final MyTeamsFrag owner;
}
