package app.splash;

import android.os.CountDownTimer;

import com.selbevo.sportsbuzz11.helper.AppUpdateHelper;

import v.q.b0;

public final class SplashTimerObserver implements b0 {
    public final SplashFragment fragment;

    public SplashTimerObserver(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void a(Object obj) {
        SplashFragment splashFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = SplashFragment.REQUEST_CODE;
        z1.v.b.h.g(splashFragment, "this$0");
        z1.v.b.h.f(bool, "it");
        // Only true starts the timer, which is skipped if none exists yet. FALSE is then passed
        // back to startTimerLiveData.
        if (bool.booleanValue()) {
            CountDownTimer countDownTimer = splashFragment.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            AppUpdateHelper.Companion companion = AppUpdateHelper.Companion;
            AppUpdateHelper.startTimerLiveData.k(Boolean.FALSE);
        }
    }
}
