/*
 * Delayed check whose execute only logs a warning through the owning client's logger that tasks
 * have been queued long; nothing is dequeued.
 */
package app.analytics.tasks;

public final class LongQueueTask extends DelayedCheck {
    public final ServiceClient owner;

    public LongQueueTask(ServiceClient owner, AnalyticsRuntime runtime) {
        super(runtime);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.runtime.logger().warning.log("Tasks have been queued for a long time");
    }
}
