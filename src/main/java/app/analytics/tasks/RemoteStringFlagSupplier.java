/*
 * Singleton ValueSupplier that takes the object from the remote string flag holder's supplier,
 * casts it to RemoteStringFlagSource and returns its value; any other type throws
 * ClassCastException.
 */
package app.analytics.tasks;

import app.runtime.core.RemoteStringFlagSource;
import app.runtime.core.RemoteStringFlags;

public final class RemoteStringFlagSupplier implements ValueSupplier {
    public static final RemoteStringFlagSupplier INSTANCE = new RemoteStringFlagSupplier();

    @Override
    public final Object get() {
        FlagValue flag = FlagRegistry.registeredFlag;
        return ((RemoteStringFlagSource) RemoteStringFlags.holder.supplier
                .get())
                .value();
    }
}
