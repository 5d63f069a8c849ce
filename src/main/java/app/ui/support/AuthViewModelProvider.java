package app.ui.support;

import app.ui.form.BooleanHolder;

public final class AuthViewModelProvider extends z1.v.b.i implements z1.v.a.a {
    public final h2.b.c.f $component;

    public AuthViewModelProvider(h2.b.c.f component, h2.b.c.n.a qualifier, z1.v.a.a parameters) {
        super(0);
        this.$component = component;
    }

    /**
     * Looks up BooleanHolder through the component's Koin; the qualifier and parameters given to
     * the constructor are not used.
     */
    @Override
    public final Object a() {
        return this.$component.getKoin().a.c().a(z1.v.b.m.a(BooleanHolder.class), null, null);
    }
}
