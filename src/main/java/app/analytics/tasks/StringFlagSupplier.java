/*
 * Singleton ValueSupplier returning the core flag holder's textValue with no conversion.
 */
package app.analytics.tasks;

import app.runtime.core.CoreFlags;

public final class StringFlagSupplier implements ValueSupplier {
    public static final StringFlagSupplier INSTANCE = new StringFlagSupplier();

    @Override
    public final Object get() {
        FlagValue flag = FlagRegistry.registeredFlag;
        return CoreFlags.holder.get()
                .textValue();
    }
}
