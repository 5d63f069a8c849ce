/*
 * A deferred lookup of AnalyticsEvents in a component's Koin container: each invoke asks Koin for
 * the default definition, with no qualifier and no parameters.
 */
package app.match.list;

import app.analytics.AnalyticsEvents;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class KoinServiceLookup extends Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.KoinComponent scope;

    public KoinServiceLookup(org.koin.core.KoinComponent koinComponent, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.scope = koinComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Resolution happens at call time, so Koin must already be started when invoke runs.
        return this.scope.getKoin().get(Reflection.getOrCreateKotlinClass(AnalyticsEvents.class), null, null);
    }
}
