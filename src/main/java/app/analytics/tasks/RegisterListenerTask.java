/*
 * Runnable that, after the measurement manager's init and thread checks, builds request details
 * and submits a ListenerRegistration with the manager, those details and the result listener.
 */
package app.analytics.tasks;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.runtime.core.ResultListener;

public final class RegisterListenerTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final ResultListener listener;

    public RegisterListenerTask(AppMeasurementDynamiteService appMeasurementDynamiteService, ResultListener resultListener) {
        this.service = appMeasurementDynamiteService;
        this.listener = resultListener;
    }

    @Override
    public final void run() {
        MeasurementManager manager = this.service.o.measurementManager();
        ResultListener resultListener = this.listener;
        manager.checkInit();
        manager.checkThread();
        // buildRequest is called with false, as in LogEventTask, and its result is passed to the
        // registration.
        MatchDetails matchDetails = manager.buildRequest(false);
        manager.submit(new ListenerRegistration(manager, matchDetails, resultListener));
    }
}
