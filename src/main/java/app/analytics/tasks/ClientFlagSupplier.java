/*
 * Shared stateless supplier that reads the client flag from the current ClientConfig instance on
 * each get call.
 */
package app.analytics.tasks;

import app.runtime.core.ClientConfig;

public final class ClientFlagSupplier implements ValueSupplier {
    public static final ClientFlagSupplier INSTANCE = new ClientFlagSupplier();

    @Override
    public final Object get() {
        FlagValue flagValue;
        flagValue = FlagRegistry.flag;
        return ClientConfig.instance.get().clientFlag();
    }
}
