/*
 * Toggles the leaderboard list screen between its series-loading state and its loaded state from a
 * boolean flag. While series load, the series row and the list are hidden and the shimmer is
 * shown; once loading ends, they flip back. The no-data layout is then shown only if the view
 * model's series list is null or empty. The flag must be non-null, because it is unboxed before
 * the null check.
 */
package app.leaderboard.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesVisibilityObserver implements Observer<Boolean> {
    public final LeaderboardListFragment fragment;

    public SeriesVisibilityObserver(LeaderboardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean it) {
        LeaderboardListFragment leaderboardListFragment = this.fragment;
        LinearLayout linearLayout = (LinearLayout) leaderboardListFragment.findCachedView(R.id.ll_series);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_series");
        boolean noDataVisible = false;
        // 0 is View.VISIBLE and 8 is View.GONE.
        linearLayout.setVisibility(!it ? 0 : 8);
        leaderboardListFragment = this.fragment;
        RecyclerView recyclerView = (RecyclerView) leaderboardListFragment.findCachedView(R.id.rv_leaderboard_list);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_leaderboard_list");
        recyclerView.setVisibility(!it.booleanValue() ? 0 : 8);
        leaderboardListFragment = this.fragment;
        LinearLayout linearLayout2 = (LinearLayout) leaderboardListFragment.findCachedView(R.id.shimmer_leaderboard_list);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "shimmer_leaderboard_list");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        linearLayout2.setVisibility(it.booleanValue() ? 0 : 8);
        leaderboardListFragment = this.fragment;
        View findCachedView = leaderboardListFragment.findCachedView(R.id.layout_no_data);
        Intrinsics.checkNotNullExpressionValue(findCachedView, "layout_no_data");
        // Series are checked only after loading ends, so an empty list during loading never shows
        // the no-data layout. For example, false with an empty list shows it, while true always
        // hides it.
        if (!it) {
            Collection collection = (Collection) leaderboardListFragment.getViewModel().seriesList.getValue();
            if (collection == null) {
                noDataVisible = true;
            } else if (collection.isEmpty()) {
                noDataVisible = true;
            }
        }
        findCachedView.setVisibility(noDataVisible ? 0 : 8);
    }
}
