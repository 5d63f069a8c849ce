/*
 * Lazy initializer that resolves an AnalyticsEvents from the Koin container of the given
 * component, with no qualifier and no injection parameters. LoginFragment wraps it in a Lazy
 * behind firebaseAnalytics$delegate and logs the start of a login through it in loadData.
 */
package app.login.ui;

import android.content.ComponentCallbacks;

import app.analytics.AnalyticsEvents;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LoginFragmentSessionProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;
    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.$this_inject).get(Reflection.getOrCreateKotlinClass(AnalyticsEvents.class), (Qualifier)null, (Function0)null);
    }

    /**
     * Only the component is stored; the qualifier and value provider are ignored.
     */
    public LoginFragmentSessionProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 valueProvider) {
        super(0);
        this.$this_inject = componentCallbacks;
    }
}
