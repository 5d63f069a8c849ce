/*
 * Singleton ValueSupplier that takes the object from the remote text flag holder's supplier, casts
 * it to RemoteTextFlagSource and returns its value; any other type throws ClassCastException.
 */
package app.analytics.tasks;

import app.runtime.core.RemoteTextFlagSource;
import app.runtime.core.RemoteTextFlags;

public final class RemoteTextFlagSupplier implements ValueSupplier {
    public static final RemoteTextFlagSupplier INSTANCE = new RemoteTextFlagSupplier();

    @Override
    public final Object get() {
        FlagValue flag = FlagRegistry.registeredFlag;
        return ((RemoteTextFlagSource) RemoteTextFlags.holder.supplier
                .get())
                .value();
    }
}
