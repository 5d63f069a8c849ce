/*
 * Runnable that sends the measurement-enabled setting, carried in its MatchDetails, to the
 * client's remote service, logging an error instead when the service is null or the remote call
 * fails.
 */
package app.analytics.tasks;

import android.os.RemoteException;

import java.util.Objects;

public final class SendMeasurementEnabledTask implements Runnable {
    public final ServiceClient owner;
    public final MatchDetails config;

    public SendMeasurementEnabledTask(ServiceClient owner, MatchDetails config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void run() {
        RemoteService service = this.owner.service;
        if (service == null) {
            this.owner.runtime.logger().error.log("Failed to send measurementEnabled to service");
            return;
        }

        try {
            // A null config throws NullPointerException here, which the RemoteException handler
            // below does not catch.
            Objects.requireNonNull(this.config, "null reference");
            service.setMeasurementEnabled(this.config);
            // Runs only after the remote call returned without throwing.
            this.owner.afterServiceCall();
        } catch (RemoteException e) {
            this.owner.runtime.logger().error.log("Failed to send measurementEnabled to the service", e);
        }
    }
}
