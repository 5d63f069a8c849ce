/*
 * Switches the leaderboard list screen between loading and loaded states from a boolean flag.
 * While loading, pull-to-refresh is disabled, the list is hidden and the shimmer placeholder is
 * shown; when loading ends, all three flip back.
 */
package app.leaderboard.ui;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingObserver implements Observer<Boolean> {
    public final LeaderboardListFragment fragment;

    public LoadingObserver(LeaderboardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean it) {
        LeaderboardListFragment leaderboardListFragment = this.fragment;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) leaderboardListFragment.findCachedView(R.id.swipe_refresh_layout);
        // Disabling swipe refresh while loading keeps the gesture from starting another load. The
        // value must be non-null, because it is unboxed here.
        swipeRefreshLayout.setEnabled(!it);
        leaderboardListFragment = this.fragment;
        RecyclerView recyclerView = (RecyclerView) leaderboardListFragment.findCachedView(R.id.rv_leaderboard_list);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_leaderboard_list");
        recyclerView.setVisibility(!it.booleanValue() ? 0 : 8);
        leaderboardListFragment = this.fragment;
        LinearLayout linearLayout = (LinearLayout) leaderboardListFragment.findCachedView(R.id.shimmer_leaderboard_list);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "shimmer_leaderboard_list");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        linearLayout.setVisibility(it.booleanValue() ? 0 : 8);
    }
}
