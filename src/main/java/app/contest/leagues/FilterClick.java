/*
 * Opens the contest filter dialog. It logs the filter selection, then builds the dialog on first
 * use from the fragment's filter lists, active options and applied filters, plus a
 * FilterStateCallback. It shows the dialog through the child fragment manager with an empty tag,
 * then calls navigateWithTag with the dialog class's tag.
 */
package app.contest.leagues;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics.LogUtils;
import app.home.banner.ContestFragmentBase;

import com.selbevo.sportsbuzz11.MatchPageAction;

import java.util.ArrayList;

public final class FilterClick implements View.OnClickListener {
    public final ContestListFragment fragment;

    public FilterClick(ContestListFragment matchContestFragment) {
        this.fragment = matchContestFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContestListFragment fragment = this.fragment;
        fragment.getEventTracker().logMatchPageAction(MatchPageAction.FILTER_SELECTED);
        // The filter dialog is created once and reused
        if (fragment.filterDialog == null) {
            // The filter getters are read only here; later clicks reuse the stored dialog and pass
            // nothing new to it.
            fragment.filterDialog = new ContestFragmentBase(fragment.getEntryFeeFilters(),
                    fragment.getTeamCountFilters(), fragment.getPrizePoolFilters(),
                    fragment.getEntryTypeFilters(), fragment.getActiveFilterOptions(), fragment.appliedFilters,
                    new FilterStateCallback(fragment));
        }
        ContestFragmentBase dialog = fragment.filterDialog;
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        dialog.show(fragmentManager, "");
        String tag = LogUtils.getTag(ContestFragmentBase.class);
        fragment.navigateWithTag(tag, ContestFragmentBase.class);
    }
}
