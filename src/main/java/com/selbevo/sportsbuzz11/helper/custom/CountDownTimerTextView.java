/*
 * Shows a match start as either its formatted date or a live countdown, and tells listeners when
 * the last quarter hour begins and when the start time is reached. setMatchDateTime parses the
 * input once into display text and epoch millis, replaces any timer and calls refreshCountdown.
 * refreshCountdown picks a branch from the time left and sets the text and colour. The timer is a
 * CountDownTickTimer built on this view: it is recreated on attach and cancelled on detach, and
 * refreshCountdown starts or cancels it according to the branch it takes.
 */
package com.selbevo.sportsbuzz11.helper.custom;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.util.extension.ViewExtensions;
import com.selbevo.sportsbuzz11.util.widget.CountDownTickTimer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class CountDownTimerTextView extends AppCompatTextView {
    public static final int DEFAULT_VALUE = 0;

    /**
     * When null, a passed start time with date text shows that date. When set, a passed start time
     * zeroes the countdown and this listener is invoked on the next message-loop turn.
     */
    public Function0<Unit> matchStateChangeListener;

    /**
     * Fired at most once, because refreshCountdown clears it after the first call with under 15
     * minutes left.
     */
    public Function0<Unit> lastMinuteListener;

    public CountDownTimer timer;

    /**
     * Start time in epoch millis. When null there is no countdown, and refreshCountdown then only
     * cancels the timer.
     */
    public Long matchStartTime;

    public String startTimeText;

    /**
     * When false, the countdown never changes the text colour.
     */
    public boolean colorizeText = true;

    public CountDownTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * set match date time string
     * @param dateTime date Time String
     * @param singleLine true for a single-line date format, false to put the time on a second line
     * @param colorize whether the text color follows the countdown state
     * @param defaultsMask bits 2 and 4 replace singleLine and colorize with their default (true)
     */
    public static void setMatchDateTime(
            CountDownTimerTextView view,
            String dateTime,
            boolean singleLine,
            boolean colorize,
            int defaultsMask
    ) {
        // A set bit forces the default. For example, mask 6 makes both true whatever the
        // arguments, while mask 0 keeps both arguments.
        boolean useSingleLine = (defaultsMask & 2) != 0 ? true : singleLine;
        boolean useColorize = (defaultsMask & 4) != 0 ? true : colorize;
        view.colorizeText = useColorize;
        // Cleared first, so a parse failure or a null start time leaves the view blank.
        view.setText("");
        String format =
                useSingleLine ? "MMM dd, yyyy hh:mm a" : "MMM dd, yyyy'\n' hh:mm a";
        // Both conversions read the same input pattern. If one throws, the error is only logged
        // and any field already set keeps its new value; for example, startTimeText may be updated
        // while matchStartTime keeps its old value.
        try {
            view.startTimeText = MatchDetailModule.Companion.convertDateFormat(
                    dateTime,
                    "MMMM dd, yyyy hh:mm:ss a",
                    format,
                    view.getContext(),
                    false,
                    null
            );
            view.matchStartTime = MatchDetailModule.Companion.parseDateToMillis(
                    dateTime,
                    "MMMM dd, yyyy hh:mm:ss a"
            );
            if (view.matchStartTime != null) {
                // The old timer is stopped before a new one is made for this view.
                if (view.timer != null) {
                    view.timer.cancel();
                }
                view.timer = new CountDownTickTimer(view);
                view.refreshCountdown();
            }
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("error:", message);
            }
        }
    }

    public final void refreshCountdown() {

        Long matchStartTime = this.matchStartTime;
        if (matchStartTime == null) {
            if (timer != null) {
                timer.cancel();
            }
            return;
        }

        String text;
        // Time left until start, which is negative once the start has passed.
        long elapsed = matchStartTime - System.currentTimeMillis();
        // toDays truncates toward zero, so days is 0 for anything under 24 hours, including small
        // negative values, and the remainder then equals elapsed.
        long days = TimeUnit.MILLISECONDS.toDays(elapsed);
        long elapsedWithoutDays = elapsed - TimeUnit.DAYS.toMillis(days);

        // More than a day away shows the date instead of a countdown; for example, 30 hours left
        // gives days 1.
        if (days > 0) {
            if (colorizeText)
                ViewExtensions.setTextColorRes(this, getContext(), R.color.text_swatch_4);

            text = startTimeText;    // Date of Match
        } else if (elapsedWithoutDays > 0) {
            if (colorizeText)
                ViewExtensions.setTextColorRes(this, getContext(), R.color.text_color_red);

            // Splits the remainder into parts. For example, 5,430,000 ms gives 1 h, 30 m and 30 s,
            // so the text is "01h 30m 30s " plus the left string. Zero parts are skipped, so with
            // under one second left the builder stays blank, no suffix is added and the text is
            // empty.
            long hours = TimeUnit.MILLISECONDS.toHours(elapsedWithoutDays);
            long elapsedWithoutHours =
                    elapsedWithoutDays - TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedWithoutHours);
            long elapsedWithoutMinutes =
                    elapsedWithoutHours - TimeUnit.MINUTES.toMillis(minutes);
            long secs = TimeUnit.MILLISECONDS.toSeconds(elapsedWithoutMinutes);
            StringBuilder timerText =
                    new StringBuilder();

            if (hours > 0) {
                String f =
                        String.format(Locale.US, "%02d", hours);
                timerText.append(f).append("h ");
            }

            if (minutes > 0) {
                String f =
                        String.format(Locale.US, "%02d", minutes);
                timerText.append(f).append("m ");


                // Under 15 minutes with no hours fires the listener, then nulls it so later
                // refreshes do not fire it again. This check only runs when minutes is above zero.
                if (minutes < 15 && hours < 1) {
                    if (lastMinuteListener != null) {
                        lastMinuteListener.invoke();
                    }
                    lastMinuteListener = null;
                }
            }

            if (secs > 0) {
                String f =
                        String.format(Locale.US, "%02d", secs);
                timerText.append(f).append("s ");
            }

            if (!StringsKt.isBlank(timerText))
                timerText.append(getContext().getString(R.string.left));

            // Started again on every refresh that lands in this branch.
            if (timer != null) {
                timer.start();
            }

            text = timerText.toString();
        } else if (matchStateChangeListener == null && startTimeText != null) {
            // The start has passed and there is no state listener, so the view falls back to the
            // date text.
            if (colorizeText)
                ViewExtensions.setTextColorRes(this, getContext(), R.color.text_swatch_4);
            text = startTimeText;      //Date of Match
        } else { //CHANGE TO LIVE STATE
            // Reached once the start has passed and either a state listener is set or there is no
            // date text: ticking stops, all zeros are shown, and the listener is notified.
            if (timer != null) {
                timer.cancel();
            }
            // Posted rather than called directly, so the listener runs after this refresh and
            // setText finish. It reads the field when it runs, so a listener set in between is the
            // one used.
            post(() -> {
                Function0<Unit> listener = matchStateChangeListener;
                if (listener != null) {
                    listener.invoke();
                }
            }); //CALL ACTION LISTENER

            text = String.format(
                    Locale.US, "%02dh %02dm %02ds",
                    0, 0, 0
            ) + " " + getContext().getString(R.string.left);
        }

        setText(text);
    }

    /**
     * Returns whole minutes until start rather than the stored millis, truncated toward zero and
     * negative once the start has passed. Returns null when no start time is set.
     */
    public final Long getMatchStartTime() {
        if (matchStartTime != null)
            return TimeUnit.MILLISECONDS.toMinutes(matchStartTime - System.currentTimeMillis());
        else
            return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreated on each attach because detach cancels the old timer. With no start time,
        // nothing is scheduled.
        if (matchStartTime != null) {
            timer = new CountDownTickTimer(this);
            refreshCountdown();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks while off-screen. matchStartTime is kept, so reattaching resumes the
        // countdown.
        if (timer != null) {
            timer.cancel();
        }
    }

    public final void setMatchStateChangeListener(Function0<Unit> matchStateChangeListener) {
        this.matchStateChangeListener = matchStateChangeListener;
    }
}
