/*
 * Callable that packages the remote-config function for one app id into a runtime object named
 * internal.remoteConfig. Nothing is fetched here; only the wrapper is built.
 */
package app.analytics.tasks;

import app.runtime.core.RemoteConfigObject;

import java.util.concurrent.Callable;

public final class RemoteConfigTask implements Callable {
    public final AnalyticsHost owner;
    public final String appId;

    public RemoteConfigTask(AnalyticsHost owner, String appId) {
        this.owner = owner;
        this.appId = appId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AnalyticsHost owner = this.owner;
        String appId = this.appId;
        return new RemoteConfigObject("internal.remoteConfig", new RemoteConfigFunction(owner, appId));
    }
}
