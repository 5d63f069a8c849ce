package app.match.list;

import app.analytics.AnalyticsEvents;

import z1.v.b.i;
import z1.v.b.m;

public final class KoinServiceLookup extends i implements z1.v.a.a {
    public final h2.b.c.f scope;

    public KoinServiceLookup(h2.b.c.f koinComponent, h2.b.c.n.a qualifier, z1.v.a.a parameters) {
        super(0);
        this.scope = koinComponent;
    }

    @Override // z1.v.a.a
    public final Object a() {
        // AnalyticsEvents is fetched from the component's Koin instance on every call; nothing is
        // cached here.
        return this.scope.getKoin().a.c().a(m.a(AnalyticsEvents.class), null, null);
    }
}
