/*
 * Returns the current value of the flag held by the shared NcFlags instance on every get call,
 * through the one shared INSTANCE.
 */
package app.analytics.tasks;

import app.runtime.core.NcFlags;

public final class NcFlagSupplier implements ValueSupplier {
    public static final NcFlagSupplier INSTANCE = new NcFlagSupplier();

    @Override // app.analytics.tasks.ValueSupplier
    public final Object get() {
        FlagStore store = FlagRegistry.store;
        return NcFlags.INSTANCE.flags().value();
    }
}
