package app.match.list;

import app.analytics.AnalyticsEvents;

import kotlin.jvm.internal.Lambda;
import z1.v.b.m;

public final class KoinServiceLookup extends i implements kotlin.jvm.functions.Function0 {
    public final h2.b.c.f scope;

    public KoinServiceLookup(h2.b.c.f koinComponent, h2.b.c.n.a qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.scope = koinComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object a() {
        // AnalyticsEvents is fetched from the component's Koin instance on every call; nothing is
        // cached here.
        return this.scope.getKoin().a.c().a(m.a(AnalyticsEvents.class), null, null);
    }
}
