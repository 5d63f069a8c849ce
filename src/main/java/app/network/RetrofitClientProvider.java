package app.network;

import h2.b.c.KoinComponent;
import h2.b.c.n.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy initializer that looks up RetrofitClient in the component's Koin on each invoke. The
 * qualifier and parameters are ignored.
 */
public final class RetrofitClientProvider extends Lambda implements Function0 {
    public final KoinComponent $this_inject;

    public RetrofitClientProvider(KoinComponent koinComponent, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = koinComponent;
    }

    @Override
    public final Object invoke() {
        return this.$this_inject.getKoin().a.c().a(Reflection.getOrCreateKotlinClass(RetrofitClient.class), null, null);
    }
}
