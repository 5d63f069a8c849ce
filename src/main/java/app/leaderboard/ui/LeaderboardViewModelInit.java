package app.leaderboard.ui;

import v.q.m0;

import app.leaderboard.series.LeaderboardViewModel;

public final class LeaderboardViewModelInit extends z1.v.b.i implements z1.v.a.a {
    public final m0 owner;

    /**
     * qualifier and parameters are not kept. Only the owner is used to resolve the view model.
     */
    public LeaderboardViewModelInit(m0 owner, h2.b.c.n.a qualifier, z1.v.a.a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object a() {
        return e.l.a.a.e_2.X(this.owner, z1.v.b.m.a(LeaderboardViewModel.class), null, null);
    }
}
