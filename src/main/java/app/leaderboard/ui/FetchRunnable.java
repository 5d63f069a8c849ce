/*
 * Starts a leaderboard fetch. It sets the view model's loading flag, then launches the series-rank
 * coroutine in the view model's scope, so that work is cancelled when the view model is cleared.
 */
package app.leaderboard.ui;

import app.leaderboard.series.LeaderboardViewModel;
import app.leaderboard.series.SeriesRankCoroutineKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FetchRunnable implements Runnable {
    public final LeaderboardFragment fragment;

    public FetchRunnable(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LeaderboardFragment leaderboardFragment = this.fragment;
        LeaderboardViewModel viewModel = leaderboardFragment.getViewModel();
        // setValue is synchronous and allowed only on the main thread, so this runnable must run
        // there; observers see the loading state before the coroutine starts.
        viewModel.loadingLiveData.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SeriesRankCoroutineKt.SeriesRankCoroutine(viewModel, continuation));
    }
}
