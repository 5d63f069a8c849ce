/*
 * Singleton ValueSupplier returning the core flag holder's numericValue, narrowed to int and boxed
 * as an Integer.
 */
package app.analytics.tasks;

import app.runtime.core.CoreFlags;

public final class IntFlagSupplier implements ValueSupplier {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object get() {
        FlagValue flag = FlagRegistry.registeredFlag;
        return (int) CoreFlags.holder.get()
                .numericValue();
    }
}
