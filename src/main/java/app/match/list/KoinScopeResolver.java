package app.match.list;

import app.ui.support.SessionPreferences;

import z1.v.b.i;
import z1.v.b.m;

public final class KoinScopeResolver extends i implements z1.v.a.a {
    public final h2.b.c.f scope;
    public final z1.v.a.a parametersProvider;

    public KoinScopeResolver(h2.b.c.f koinComponent, h2.b.c.n.a qualifier, z1.v.a.a parameters) {
        super(0);
        this.scope = koinComponent;
        this.parametersProvider = parameters;
    }

    @Override // z1.v.a.a
    public final Object a() {
        h2.b.c.a koin = this.scope.getKoin();
        z1.v.a.a parameters = this.parametersProvider;
        // SessionPreferences is looked up through the component's Koin instance on every call,
        // with the stored parameters provider passed along.
        return koin.a.c().a(m.a(SessionPreferences.class), null, parameters);
    }
}
