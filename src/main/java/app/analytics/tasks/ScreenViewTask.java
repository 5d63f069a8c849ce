/*
 * Runnable that turns a captured screen transition into a screen_view event. It hands the event,
 * with the previous and current screen and the timestamp, to the analytics service for sending.
 */
package app.analytics.tasks;

import android.os.Bundle;

public final class ScreenViewTask implements Runnable {
    public final ScreenInfo currentScreen;
    public final AnalyticsService owner;
    public final Bundle params;
    public final ScreenInfo previousScreen;
    public final long timestamp;

    public ScreenViewTask(AnalyticsService owner, Bundle params, ScreenInfo previousScreen, ScreenInfo currentScreen, long timestamp) {
        this.owner = owner;
        this.params = params;
        this.previousScreen = previousScreen;
        this.currentScreen = currentScreen;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        AnalyticsService owner = this.owner;
        Bundle params = this.params;
        ScreenInfo previousScreen = this.previousScreen;
        ScreenInfo currentScreen = this.currentScreen;
        long timestamp = this.timestamp;
        // Both keys are removed from the caller's own Bundle, not a copy, so neither the event
        // params nor the bundle itself still carries the screen name or class.
        params.remove("screen_name");
        params.remove("screen_class");
        Event createEvent = owner.runtime.analytics().createEvent(null, "screen_view", params, null, false);
        owner.sendScreenEvent(previousScreen, currentScreen, timestamp, true, createEvent);
    }
}
