package app.deposit.view;

import android.content.ComponentCallbacks;

import app.analytics.AnalyticsTracker;

import e.l.a.a.e_2;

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
    public final Object a() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return e_2.R(componentCallbacks).a.c().a(Reflection.a(AnalyticsTracker.class), null, null);
    }

    public AnalyticsLazyProvider(ComponentCallbacks callbacks, h2.b.c.n.a qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
    }
}
