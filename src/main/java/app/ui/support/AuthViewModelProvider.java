package app.ui.support;

import app.ui.form.BooleanHolder;

public final class AuthViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final h2.b.c.f $component;

    public AuthViewModelProvider(h2.b.c.f component, h2.b.c.n.a qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.$component = component;
    }

    /**
     * Looks up BooleanHolder through the component's Koin; the qualifier and parameters given to
     * the constructor are not used.
     */
    @Override
    public final Object a() {
        return this.$component.getKoin().a.c().a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BooleanHolder.class), null, null);
    }
}
