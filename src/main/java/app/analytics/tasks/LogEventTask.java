/*
 * Runnable that forwards a log-event request to the measurement manager. After the manager's init
 * and thread checks, it builds request details and submits an EventLogRunnable with the origin,
 * event name, those details, the realtime flag and the result listener.
 */
package app.analytics.tasks;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.runtime.core.ResultListener;

public final class LogEventTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final ResultListener listener;
    public final String origin;
    public final String eventName;
    public final boolean realtime;

    public LogEventTask(AppMeasurementDynamiteService appMeasurementDynamiteService, ResultListener resultListener, String origin, String eventName, boolean realtime) {
        this.service = appMeasurementDynamiteService;
        this.listener = resultListener;
        this.origin = origin;
        this.eventName = eventName;
        this.realtime = realtime;
    }

    @Override
    public final void run() {
        MeasurementManager manager = this.service.o.measurementManager();
        ResultListener resultListener = this.listener;
        String origin = this.origin;
        String eventName = this.eventName;
        boolean realtime = this.realtime;
        // Both checks run before buildRequest and submit, so the request is only built and queued
        // once they have passed.
        manager.checkInit();
        manager.checkThread();
        MatchDetails matchDetails = manager.buildRequest(false);
        manager.submit(new EventLogRunnable(manager, origin, eventName, matchDetails, realtime, resultListener));
    }
}
