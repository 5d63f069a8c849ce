/*
 * Lazily fetches SessionPreferences from a component's Koin container. The lookup happens only
 * when invoke is called, not when the object is built.
 */
package app.match.list;

import app.ui.support.SessionPreferences;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class KoinScopeResolver extends Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.KoinComponent scope;
    /**
     * This is handed to Koin on each invoke, and it supplies the definition parameters used to
     * build the SessionPreferences instance.
     */
    public final kotlin.jvm.functions.Function0 parametersProvider;

    public KoinScopeResolver(org.koin.core.KoinComponent koinComponent, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.scope = koinComponent;
        this.parametersProvider = parameters;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        org.koin.core.Koin koin = this.scope.getKoin();
        kotlin.jvm.functions.Function0 parameters = this.parametersProvider;
        // The qualifier is null, so Koin resolves the default SessionPreferences definition for
        // its type.
        return koin.get(Reflection.getOrCreateKotlinClass(SessionPreferences.class), null, parameters);
    }
}
