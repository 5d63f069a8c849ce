package app.login.ui;

import android.content.ComponentCallbacks;

import app.analytics.AppsFlyerTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves AppsFlyerTracker with no qualifier or parameters. onSocialLoginSuccess casts the value
 * to this type. The qualifier and valueProvider arguments are ignored.
 */
public final class LoginFragmentUserSessionProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;
    @Override
    public final Object invoke() {
        return e.l.a.a.e_2.R(this.$this_inject).a.c().a(Reflection.getOrCreateKotlinClass(AppsFlyerTracker.class), (h2.b.c.n.a)null, (Function0)null);
    }

    public LoginFragmentUserSessionProvider(ComponentCallbacks componentCallbacks, h2.b.c.n.a qualifier, Function0 valueProvider) {
        super(0);
        this.$this_inject = componentCallbacks;
    }
}
