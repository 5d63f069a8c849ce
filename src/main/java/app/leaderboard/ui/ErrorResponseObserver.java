/*
 * On an error response for the leaderboard screen, clears the view model's loading flag and shows
 * the response message when it has one.
 */
package app.leaderboard.ui;

import androidx.lifecycle.Observer;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

public final class ErrorResponseObserver implements Observer<BaseResponse> {
    public final LeaderboardFragment fragment;

    public ErrorResponseObserver(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(BaseResponse t) {
        LeaderboardFragment leaderboardFragment = this.fragment;
        // postValue lets the flag be cleared from any thread; observers receive the value on the
        // main thread.
        leaderboardFragment.getViewModel().loadingLiveData.postValue(Boolean.FALSE);
        String message = t.getMessage();
        if (message != null) {
            leaderboardFragment.showErrorMessage(message);
        }
    }
}
