/*
 * Updates the leaderboard list screen when a new list arrives: it sets the no-data layout and the
 * list's visibility, then fully refreshes the adapter. It combines the list with the view model's
 * series-loading flag, which must be non-null when this runs.
 */
package app.leaderboard.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ListObserver implements Observer<ArrayList<?>> {
    public final LeaderboardListFragment fragment;

    public ListObserver(LeaderboardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ArrayList<?> it) {
        LeaderboardListFragment leaderboardListFragment = this.fragment;
        View findCachedView = leaderboardListFragment.findCachedView(R.id.layout_no_data);
        Intrinsics.checkNotNullExpressionValue(findCachedView, "layout_no_data");
        Object value = leaderboardListFragment.getViewModel().seriesLoading.getValue();
        Intrinsics.checkNotNull(value);
        // The nested ternary shows the no-data layout only when series are not loading and the
        // list is empty. For example, loading false with an empty list gives 1, and 1 != 0 picks 0
        // (VISIBLE). Loading true gives 0, which picks 8 (GONE).
        findCachedView.setVisibility((((Boolean) value).booleanValue() || !it.isEmpty() ? 0 : 1) != 0 ? 0 : 8);
        leaderboardListFragment = this.fragment;
        RecyclerView recyclerView = (RecyclerView) leaderboardListFragment.findCachedView(R.id.rv_leaderboard_list);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_leaderboard_list");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The list itself is hidden whenever it is empty, whatever the loading flag says.
        recyclerView.setVisibility(!it.isEmpty() ? 0 : 8);
        RecyclerView.Adapter adapter = ((RecyclerView) leaderboardListFragment.findCachedView(R.id.rv_leaderboard_list)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
