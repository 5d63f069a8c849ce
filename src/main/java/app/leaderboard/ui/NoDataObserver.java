/*
 * Shows the no-data layout on the leaderboard screen when the flag is true and hides it when the
 * flag is false.
 */
package app.leaderboard.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class NoDataObserver implements Observer<Boolean> {
    public final LeaderboardFragment fragment;

    public NoDataObserver(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean it) {
        LeaderboardFragment leaderboardFragment = this.fragment;
        // A null value leaves the layout as it is, neither showing nor hiding it.
        if (it != null) {
            it = it.booleanValue();
            View findCachedView = leaderboardFragment.findCachedView(R.id.layout_no_data);
            Intrinsics.checkNotNullExpressionValue(findCachedView, "layout_no_data");
            findCachedView.setVisibility(it ? 0 : 8);
        }
    }
}
