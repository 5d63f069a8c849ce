/*
 * Runnable that readies the owner's delegate and then configures it with the stored app config and
 * app id, in the same prepare-first order FlushTask uses.
 */
package app.analytics.tasks;

public final class ServiceInitTask implements Runnable {
    public final AppConfig config;
    public final AnalyticsOwner owner;
    public final String appId;

    public ServiceInitTask(AnalyticsOwner owner, AppConfig config, String appId) {
        this.owner = owner;
        this.config = config;
        this.appId = appId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.delegate.prepare();
        this.owner.delegate.configure(this.config, this.appId);
    }
}
