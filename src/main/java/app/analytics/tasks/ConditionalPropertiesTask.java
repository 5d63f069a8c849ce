/*
 * Callable that initialises the owner's measurement service and then asks its client for the
 * conditional user properties matching the stored package name, origin and name.
 */
package app.analytics.tasks;

import java.util.concurrent.Callable;

public final class ConditionalPropertiesTask implements Callable {
    public final MeasurementOwner owner;
    public final String packageName;
    public final String origin;
    public final String name;

    public ConditionalPropertiesTask(MeasurementOwner measurementOwner, String packageName, String origin, String name) {
        this.owner = measurementOwner;
        this.packageName = packageName;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() throws Exception {
        // Init comes first so the client field read next is set; requireNonNull then stops the
        // call if the client is still null.
        this.owner.service.init();
        MeasurementClient measurementClient = this.owner.service.client;
        Checks.requireNonNull(measurementClient);
        return measurementClient.getConditionalUserProperties(this.packageName, this.origin, this.name);
    }
}
