/*
 * Resolves an AnalyticsTracker from the Koin container reachable through the stored component.
 * invoke returns the result, so a Kotlin lazy can hold that single instance.
 */
package app.deposit.view;

import android.content.ComponentCallbacks;

import app.ui.support.AnalyticsTracker;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the AnalyticsTracker for a lazy field, looked up through the given component when first
 * needed.
 */
public final class AnalyticsLazyProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
    }

    /**
     * The qualifier and parameters arguments are not stored, so invoke always asks Koin with
     * neither.
     */
    public AnalyticsLazyProvider(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, as invoke takes no arguments.
        super(0);
        this.callbacks = callbacks;
    }
}
