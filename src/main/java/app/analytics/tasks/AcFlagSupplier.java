/*
 * Returns the current value of the flag held by the shared AcFlags instance on every get call,
 * through the one shared INSTANCE.
 */
package app.analytics.tasks;

import app.runtime.core.AcFlags;

public final class AcFlagSupplier implements ValueSupplier {
    public static final AcFlagSupplier INSTANCE = new AcFlagSupplier();

    @Override // app.analytics.tasks.ValueSupplier
    public final Object get() {
        FlagStore store = FlagRegistry.store;
        return AcFlags.INSTANCE.flags().value();
    }
}
