/*
 * Supplies a ConnectionChecker on demand by asking the Koin container of the given component for
 * one. RequestCallback wraps it in a lazy value, so the lookup waits until the checker is first
 * needed.
 */
package app.network;

import app.ui.support.ConnectionChecker;

import org.koin.core.KoinComponent;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ConnectionCheckerProvider extends Lambda implements Function0 {
    public final KoinComponent $this_inject;

    public ConnectionCheckerProvider(KoinComponent koinComponent, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = koinComponent;
    }

    @Override
    public final Object invoke() {
        return this.$this_inject.getKoin().get(Reflection.getOrCreateKotlinClass(ConnectionChecker.class), null, null);
    }
}
