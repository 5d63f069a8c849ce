/*
 * Runnable that sends the stored consent settings to the manager's bound measurement service and,
 * on success, flushes consent on the manager.
 */
package app.analytics.tasks;

import android.os.RemoteException;

import java.util.Objects;

public final class SendConsentTask implements Runnable {
    public final MeasurementManager manager;
    public final MatchDetails consentSettings;

    public SendConsentTask(MeasurementManager measurementManager, MatchDetails matchDetails) {
        this.manager = measurementManager;
        this.consentSettings = matchDetails;
    }

    @Override
    public final void run() {
        MeasurementManager measurementManager = this.manager;
        MeasurementService measurementService = measurementManager.measurementService;
        // With no service bound, the task logs and returns, so the settings are not sent and
        // flushConsent is not called.
        if (measurementService == null) {
            measurementManager.appRuntime.logger().errors.error("Failed to send consent settings to service");
            return;
        }
        try {
            Objects.requireNonNull(this.consentSettings, "null reference");
            measurementService.setConsent(this.consentSettings);
            // flushConsent runs only after setConsent returns without a RemoteException; a failed
            // call is logged instead.
            this.manager.flushConsent();
        } catch (RemoteException e) {
            this.manager.appRuntime.logger().errors.error("Failed to send consent settings to the service", e);
        }
    }
}
