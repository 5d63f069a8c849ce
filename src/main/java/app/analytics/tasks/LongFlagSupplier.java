/*
 * Singleton ValueSupplier returning the LongFlags holder's value exactly as value() gives it.
 */
package app.analytics.tasks;

import app.runtime.core.LongFlags;

public final class LongFlagSupplier implements ValueSupplier {
    public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object get() {
        FlagValue flag = FlagRegistry.registeredFlag;
        return LongFlags.holder.get()
                .value();
    }
}
