/*
 * Callable that readies the owner's delegate, flushes the delegate's service metrics and then
 * checks the task scheduler's state.
 */
package app.analytics.tasks;

import java.util.concurrent.Callable;

public final class FlushTask implements Callable {
    public final AppConfig config;
    public final AnalyticsOwner owner;
    public final String appId;

    public FlushTask(AnalyticsOwner owner, AppConfig config, String appId) {
        this.owner = owner;
        this.config = config;
        this.appId = appId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // prepare runs first so the delegate is set up before its metrics are fetched and flushed.
        this.owner.delegate.prepare();
        ServiceMetrics serviceMetrics = this.owner.delegate.metrics;
        ComponentChecks.checkInitialized(serviceMetrics);
        serviceMetrics.flush();
        TaskScheduler.checkState();
        throw null;
    }
}
