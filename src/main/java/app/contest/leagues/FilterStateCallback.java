/*
 * Runs after the contest filters change. It counts the filter groups that have at least one chosen
 * value and stores whether any are active on the host fragment. It then reapplies filtering and
 * sorting, redraws the contest list, toggles the filter dot and refreshes the empty state. The
 * flag is set before applyFiltersAndSort runs, and the empty state is updated last, after the list
 * and the dot.
 */
package app.contest.leagues;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.Filtered;

import app.home.banner.ContestFragmentBase;

import java.util.Collection;
import java.util.Iterator;

public final class FilterStateCallback implements ContestFragmentBase.FilterListener {
    public final ContestListFragment host;

    public FilterStateCallback(ContestListFragment matchContestFragment) {
        super();
        this.host = matchContestFragment;

    }

    @Override
    public void onFilterUpdated() {

        // Check how many type of filters applied
        Collection<Filtered> localCollection = host.appliedFilters;
        boolean isCollection = localCollection instanceof Collection;

        int appliedFiltersAmount;
        // An empty collection skips the loop, and groups whose list is empty are not counted; for
        // example, three groups of which one has two chosen values give a count of one.
        if (isCollection && localCollection.isEmpty()) {
            appliedFiltersAmount = 0;
        } else {
            Iterator<Filtered> localIterator = localCollection.iterator();
            appliedFiltersAmount = 0;

            while (localIterator.hasNext()) {
                Filtered filter = localIterator.next();
                // The negative check only trips if the counter wraps past the int maximum, in
                // which case Kotlin's index overflow error is thrown.
                if (!filter.getList().isEmpty() && ++appliedFiltersAmount < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }

        host.filterEnabled = appliedFiltersAmount > 0;

        host.applyFiltersAndSort();
        RecyclerView.Adapter adapter = ((RecyclerView) host.findCachedViewById(R.id.rv_contests)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (host.filterEnabled) {
            View filterDot = host.findCachedViewById(R.id.filter_dot);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterDot, "filter_dot");
            filterDot.setVisibility(View.VISIBLE);
        } else {
            View filterDot = host.findCachedViewById(R.id.filter_dot);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterDot, "filter_dot");
            filterDot.setVisibility(View.GONE);
        }


        host.updateEmptyState();
    }
}
