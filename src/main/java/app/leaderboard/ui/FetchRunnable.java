package app.leaderboard.ui;

import app.leaderboard.series.LeaderboardViewModel;
import app.leaderboard.series.SeriesRankCoroutine;

/**
 * TRUE goes to the shimmer flag before SeriesRankCoroutine is launched with the same view model.
 */
public final class FetchRunnable implements Runnable {
    public final LeaderboardFragment fragment;

    public FetchRunnable(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LeaderboardFragment leaderboardFragment = this.fragment;
        LeaderboardViewModel viewModel = leaderboardFragment.getViewModel();
        viewModel.shimmerVisible.j(Boolean.TRUE);
        e.l.a.a.e_2.j0(v.i.b.f.A(viewModel), null, null, new SeriesRankCoroutine(viewModel, null), 3, null);
    }
}
