/*
 * Shared stateless supplier that reads the service flag from the current CoreConfig instance on
 * each get call.
 */
package app.analytics.tasks;

import app.runtime.core.CoreConfig;

public final class ServiceFlagSupplier implements ValueSupplier {
    public static final ServiceFlagSupplier INSTANCE = new ServiceFlagSupplier();

    @Override
    public final Object get() {
        FlagValue flagValue;
        flagValue = FlagRegistry.flag;
        return CoreConfig.instance.get().serviceFlag();
    }
}
