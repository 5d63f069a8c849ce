package app.ui.support;

import app.network.ProfileCache;

public final class ProfileCacheProvider extends z1.v.b.i implements z1.v.a.a {
    public final h2.b.c.f $component;

    public ProfileCacheProvider(h2.b.c.f component, h2.b.c.n.a qualifier, z1.v.a.a parameters) {
        super(0);
        this.$component = component;
    }

    /**
     * Looks up ProfileCache through the component's Koin; the qualifier and parameters given to
     * the constructor are not used.
     */
    @Override
    public final Object a() {
        return this.$component.getKoin().a.c().a(z1.v.b.m.a(ProfileCache.class), null, null);
    }
}
