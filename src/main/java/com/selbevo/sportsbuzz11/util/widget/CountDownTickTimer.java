// One-second timer behind CountDownTimerTextView: when it runs out the view redraws its countdown,
// and the redraw starts it again while the countdown lasts.
package com.selbevo.sportsbuzz11.util.widget;

import android.os.CountDownTimer;

import com.selbevo.sportsbuzz11.helper.custom.CountDownTimerTextView;

public final class CountDownTickTimer extends CountDownTimer {

    private static final long TICK_MILLIS = 1000L;

    private final CountDownTimerTextView view;

    public CountDownTickTimer(CountDownTimerTextView view) {
        super(TICK_MILLIS, TICK_MILLIS);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // the redraw happens once the second is over, in onFinish
    }

    @Override
    public void onFinish() {
        view.refreshCountdown();
    }
}
