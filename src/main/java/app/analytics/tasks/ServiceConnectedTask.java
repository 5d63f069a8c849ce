/*
 * Runnable that completes a service connection under the connection's lock. It clears the
 * connecting flag and, if the client is not yet connected, stores the binder and runs the client's
 * connect callbacks.
 */
package app.analytics.tasks;

import java.util.Objects;

public final class ServiceConnectedTask implements Runnable {
    public final AnalyticsConnection connection;
    public final ServiceBinder service;

    public ServiceConnectedTask(AnalyticsConnection connection, ServiceBinder service) {
        this.connection = connection;
        this.service = service;
    }

    @Override
    public final void run() {
        synchronized (this.connection) {
            // Cleared even when the client is already connected, so a pending attempt is always
            // marked finished.
            this.connection.connecting = false;
            if (!this.connection.client.isConnected()) {
                this.connection.client.runtime.getLogger().info.log("Connected to service");
                ServiceClient serviceClient = this.connection.client;
                ServiceBinder serviceBinder = this.service;
                serviceClient.initialize();
                Objects.requireNonNull(serviceBinder, "null reference");
                serviceClient.service = serviceBinder;
                serviceClient.onConnected();
                serviceClient.onReady();
            }
        }
    }
}
