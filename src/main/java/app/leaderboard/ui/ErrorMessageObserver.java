/*
 * Handles an error response on the leaderboard list screen: it shows the response message when
 * there is one, then hides the loading shimmer so the screen does not stay in its loading state.
 */
package app.leaderboard.ui;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageObserver implements Observer<BaseResponse> {
    public final LeaderboardListFragment fragment;

    public ErrorMessageObserver(LeaderboardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(BaseResponse t) {
        LeaderboardListFragment leaderboardListFragment = this.fragment;
        String message = t.getMessage();
        if (message != null) {
            leaderboardListFragment.showErrorMessage(message);
        }
        leaderboardListFragment = this.fragment;
        LinearLayout linearLayout = (LinearLayout) leaderboardListFragment.findCachedView(R.id.shimmer_leaderboard_list);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "shimmer_leaderboard_list");
        // This runs even when the message is null, so an error without a message still ends the
        // shimmer.
        linearLayout.setVisibility(8);
    }
}
