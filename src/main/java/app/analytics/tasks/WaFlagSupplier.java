/*
 * Returns the current value from the shared WaFlags instance, cast to int and boxed as an Integer
 * for the Object return type, through the one shared INSTANCE.
 */
package app.analytics.tasks;

import app.runtime.core.WaFlags;

public final class WaFlagSupplier implements ValueSupplier {
    public static final WaFlagSupplier INSTANCE = new WaFlagSupplier();

    @Override // app.analytics.tasks.ValueSupplier
    public final Object get() {
        FlagStore store = FlagRegistry.store;
        return (int) WaFlags.INSTANCE.flags().value();
    }
}
