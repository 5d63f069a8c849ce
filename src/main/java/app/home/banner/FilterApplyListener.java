/*
 * Handles the filter sheet's apply button. It rebuilds the sheet's selected filter list from its
 * five filter objects, tells the optional listener that the filters changed, and closes the sheet.
 * tempFilters serves as a staging list: it is filled in a fixed order and then copied into
 * selectedFilters.
 */
package app.home.banner;

import android.util.Log;
import android.view.View;

import com.selbevo.sportsbuzz11.api.model.home.Filtered;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FilterApplyListener implements View.OnClickListener {
    public final ContestFragmentBase owner;

    public FilterApplyListener(ContestFragmentBase contestFragmentBase) {
        this.owner = contestFragmentBase;
    }

    @Override
    public final void onClick(View view) {
        ContestFragmentBase contestFragmentBase = this.owner;
        Intrinsics.checkNotNullParameter(contestFragmentBase, "this$0");
        // Both lists are emptied first, so repeated taps do not stack duplicates. If any filter
        // below is still uninitialised, the handler throws after this point and leaves the lists
        // empty or only partly filled.
        contestFragmentBase.selectedFilters.clear();
        (contestFragmentBase.tempFilters).clear();

        ArrayList<Filtered> tempFilters = contestFragmentBase.tempFilters;
        Filtered filter = contestFragmentBase.entryFilter;
        if (filter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entryFilter");
            throw null;
        }
        // The order is fixed: entry, number of teams, prize pool, contest type, then league type.
        // After a tap that succeeds, selectedFilters holds these five in that order.
        tempFilters.add(filter);
        filter = contestFragmentBase.noOfTeamsFilter;
        if (filter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noOfTeamsFilter");
            throw null;
        }
        tempFilters.add(filter);
        filter = contestFragmentBase.prizePoolFilter;
        if (filter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prizePoolFilter");
            throw null;
        }
        tempFilters.add(filter);
        filter = contestFragmentBase.contestTypeFilter;
        if (filter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contestTypeFilter");
            throw null;
        }
        tempFilters.add(filter);
        filter = contestFragmentBase.leagueTypeFilter;
        if (filter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leagueTypeFilter");
            throw null;
        }
        tempFilters.add(filter);

        // selectedFilters is refilled with the same objects, not copies, and only after all five
        // checks have passed.
        contestFragmentBase.selectedFilters.addAll(contestFragmentBase.tempFilters);
        Log.e("SELECTED LIST", "clickListener: " + contestFragmentBase.selectedFilters);
        ContestFragmentBase.FilterListener filterListener = contestFragmentBase.filterListener;

        // The listener is optional, but dismiss() runs either way.
        if (filterListener != null) {
            filterListener.onFilterUpdated();

        }
        contestFragmentBase.dismiss();
    }
}
