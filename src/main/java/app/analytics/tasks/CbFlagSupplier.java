/*
 * Returns the current value of the flag held by the shared CbFlags instance on every get call,
 * through the one shared INSTANCE.
 */
package app.analytics.tasks;

import app.runtime.core.CbFlags;

public final class CbFlagSupplier implements ValueSupplier {
    public static final CbFlagSupplier INSTANCE = new CbFlagSupplier();

    @Override // app.analytics.tasks.ValueSupplier
    public final Object get() {
        FlagStore store = FlagRegistry.store;
        return CbFlags.INSTANCE.flags().value();
    }
}
