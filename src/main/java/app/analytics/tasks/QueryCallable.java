/*
 * Callable that prepares the owner's event processor, checks its data store is ready, and returns
 * the store's query result for the given app id, origin and name; exceptions reach whoever awaits
 * the result.
 */
package app.analytics.tasks;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final String appId;
    public final String origin;
    public final String name;
    public final ServiceHandler owner;

    public QueryCallable(ServiceHandler owner, String appId, String origin, String name) {
        this.owner = owner;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() throws Exception {
        this.owner.processor.prepare();
        DataStore svc = this.owner.processor.store;
        EventProcessor.checkReady(svc);
        return svc.query(this.appId, this.origin, this.name);
    }
}
