package app.match.list;

import app.ui.support.SessionPreferences;

import kotlin.jvm.internal.Lambda;
import z1.v.b.m;

public final class KoinScopeResolver extends i implements kotlin.jvm.functions.Function0 {
    public final h2.b.c.f scope;
    public final kotlin.jvm.functions.Function0 parametersProvider;

    public KoinScopeResolver(h2.b.c.f koinComponent, h2.b.c.n.a qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.scope = koinComponent;
        this.parametersProvider = parameters;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object a() {
        h2.b.c.a koin = this.scope.getKoin();
        kotlin.jvm.functions.Function0 parameters = this.parametersProvider;
        // SessionPreferences is looked up through the component's Koin instance on every call,
        // with the stored parameters provider passed along.
        return koin.a.c().a(m.a(SessionPreferences.class), null, parameters);
    }
}
