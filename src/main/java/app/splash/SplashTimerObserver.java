/*
 * Starts the splash countdown when AppUpdateHelper's startTimerLiveData turns true. It then writes
 * false back, so the same value does not start the countdown again on a later delivery.
 */
package app.splash;

import android.os.CountDownTimer;

import com.selbevo.sportsbuzz11.helper.AppUpdateHelper;

import androidx.lifecycle.Observer;

public final class SplashTimerObserver implements Observer {
    public final SplashFragment fragment;

    public SplashTimerObserver(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SplashFragment splashFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = SplashFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
        // A false value, including the one written below, does nothing, and a null value throws at
        // the check above.
        if (bool.booleanValue()) {
            CountDownTimer countDownTimer = splashFragment.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            AppUpdateHelper.Companion companion = AppUpdateHelper.Companion;
            AppUpdateHelper.startTimerLiveData.setValue(Boolean.FALSE);
        }
    }
}
