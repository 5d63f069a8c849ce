/*
 * Shared stateless supplier that returns the remote flag from whatever object RemoteConfig's
 * supplier currently yields, read fresh on every get call.
 */
package app.analytics.tasks;

import app.runtime.core.RemoteConfig;
import app.runtime.core.RemoteConfigProvider;

public final class RemoteFlagSupplier implements ValueSupplier {
    public static final RemoteFlagSupplier INSTANCE = new RemoteFlagSupplier();

    @Override
    public final Object get() {
        FlagValue flagValue;
        flagValue = FlagRegistry.flag;
        return ((RemoteConfigProvider) RemoteConfig.instance.supplier.get()).remoteFlag();
    }
}
