/*
 * Singleton ValueSupplier returning the remote int flag holder's numericValue, narrowed to int and
 * boxed as an Integer.
 */
package app.analytics.tasks;

import app.runtime.core.RemoteIntFlags;

public final class RemoteIntFlagSupplier implements ValueSupplier {
    public static final RemoteIntFlagSupplier INSTANCE = new RemoteIntFlagSupplier();

    @Override
    public final Object get() {
        FlagValue flag = FlagRegistry.registeredFlag;
        return (int) RemoteIntFlags.holder.get()
                .numericValue();
    }
}
