/*
 * Reacts to a new leaderboard rank list by hiding the leaderboard RecyclerView when the list is
 * empty, then refreshing its adapter. The emitted list is only checked for emptiness; it is not
 * handed to the adapter, which is just told to redraw.
 */
package app.leaderboard.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardRank;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryListObserver implements Observer<ArrayList<LeaderboardRank>> {
    public final LeaderboardFragment fragment;

    public CategoryListObserver(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ArrayList<LeaderboardRank> it) {
        LeaderboardFragment leaderboardFragment = this.fragment;
        RecyclerView recyclerView = (RecyclerView) leaderboardFragment.findCachedView(R.id.rv_leaderboard);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_leaderboard");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty list hides the view entirely instead
        // of leaving a blank area.
        recyclerView.setVisibility(!it.isEmpty() ? 0 : 8);
        RecyclerView.Adapter adapter = ((RecyclerView) leaderboardFragment.findCachedView(R.id.rv_leaderboard)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
