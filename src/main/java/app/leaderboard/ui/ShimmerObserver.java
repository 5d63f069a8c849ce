/*
 * Switches the leaderboard screen between its shimmer placeholder and the leaderboard list: true
 * shows the shimmer and hides the list, false does the reverse. Starting a load also hides the
 * no-data layout.
 */
package app.leaderboard.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShimmerObserver implements Observer<Boolean> {
    public final LeaderboardFragment fragment;

    public ShimmerObserver(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean it) {
        LeaderboardFragment leaderboardFragment = this.fragment;
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) leaderboardFragment.findCachedView(R.id.shimmer_leaderboard);
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "shimmer_leaderboard");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The value must be non-null; it is unboxed here and below, after the null check.
        shimmerFrameLayout.setVisibility(it.booleanValue() ? 0 : 8);
        leaderboardFragment = this.fragment;
        RecyclerView recyclerView = (RecyclerView) leaderboardFragment.findCachedView(R.id.rv_leaderboard);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_leaderboard");
        recyclerView.setVisibility(!it.booleanValue() ? 0 : 8);
        // Only the start of loading touches the no-data layout. When loading ends it is left
        // alone, so whatever code sets it after the data arrives keeps control of it.
        if (it.booleanValue()) {
            leaderboardFragment = this.fragment;
            View findCachedView = leaderboardFragment.findCachedView(R.id.layout_no_data);
            Intrinsics.checkNotNullExpressionValue(findCachedView, "layout_no_data");
            findCachedView.setVisibility(8);
        }
    }
}
