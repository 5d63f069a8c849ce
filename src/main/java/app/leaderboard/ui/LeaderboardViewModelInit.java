package app.leaderboard.ui;

import v.q.m0;

import app.leaderboard.series.LeaderboardViewModel;

public final class LeaderboardViewModelInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final m0 owner;

    /**
     * qualifier and parameters are not kept. Only the owner is used to resolve the view model.
     */
    public LeaderboardViewModelInit(m0 owner, h2.b.c.n.a qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object a() {
        return e.l.a.a.e_2.X(this.owner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LeaderboardViewModel.class), null, null);
    }
}
