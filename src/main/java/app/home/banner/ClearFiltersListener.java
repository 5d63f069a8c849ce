/*
 * Resets every contest filter on the owning fragment in one click. It empties the six
 * selected-value collections and the filtered contest list, marks each option in the five option
 * lists unselected, then asks the five filter RecyclerViews to redraw. It works on the same
 * fragment state that FilterToggleHandler writes and FilterItemBinder reads, so a rebound row
 * shows the cleared flag. The flags must be reset before the notify calls, or the redraw would
 * still show the old selections.
 */
package app.home.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.FilterOptions;

import java.util.ArrayList;

/**
 * Keeps the fragment whose public filter collections are cleared in place rather than replaced.
 */
public final class ClearFiltersListener implements View.OnClickListener {
	public final ContestFragmentBase owner;

	public ClearFiltersListener(ContestFragmentBase contestFragmentBase) {
		this.owner = contestFragmentBase;
	}

	@Override
	public final void onClick(View view) {
		ContestFragmentBase contestFragmentBase = this.owner;
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		contestFragmentBase.selectedFilterKeys.clear();
		contestFragmentBase.selectedEntryFees.clear();
		contestFragmentBase.selectedPrizePools.clear();
		contestFragmentBase.selectedTeamCounts.clear();
		contestFragmentBase.selectedContestTypes.clear();
		contestFragmentBase.selectedFilterTypes.clear();
		contestFragmentBase.filteredContests.clear();
		Iterable iterable = contestFragmentBase.entryFeeOptions;
		// Capacity comes from collectionSizeOrDefault: the option count when the iterable is a
		// Collection, otherwise 10. One Unit is added per option, so an empty option list skips
		// the loop and leaves this list empty.
		ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
		for (FilterOptions filterOptions : (Iterable<FilterOptions>) iterable) {
			// FilterItemBinder reads this flag for the row's selected background and its cancel
			// icon.
			filterOptions.setSelected(false);
			arrayList.add(unit);
		}
		Iterable iterable2 = contestFragmentBase.teamCountOptions;
		ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
		for (FilterOptions filterOptions2 : (Iterable<FilterOptions>) iterable2) {
			filterOptions2.setSelected(false);
			arrayList2.add(unit);
		}
		Iterable iterable3 = contestFragmentBase.prizePoolOptions;
		ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable3, 10));
		for (FilterOptions filterOptions3 : (Iterable<FilterOptions>) iterable3) {
			filterOptions3.setSelected(false);
			arrayList3.add(unit);
		}
		Iterable iterable4 = contestFragmentBase.contestTypeOptions;
		ArrayList arrayList4 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable4, 10));
		for (FilterOptions filterOptions4 : (Iterable<FilterOptions>) iterable4) {
			filterOptions4.setSelected(false);
			arrayList4.add(unit);
		}
		Iterable iterable5 = contestFragmentBase.generalFilterOptions;
		ArrayList arrayList5 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable5, 10));
		for (FilterOptions filterOptions5 : (Iterable<FilterOptions>) iterable5) {
			filterOptions5.setSelected(false);
			arrayList5.add(unit);
		}
		// The adapter may be null when none is attached, hence the check; notifyDataSetChanged
		// rebinds every row of that list so each shows its cleared flag.
		RecyclerView.Adapter adapter = ((RecyclerView) contestFragmentBase.findCachedView(R.id.rv_entry_fee_filter)).getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		RecyclerView.Adapter adapter2 = ((RecyclerView) contestFragmentBase.findCachedView(R.id.rv_no_of_teams)).getAdapter();
		if (adapter2 != null) {
			adapter2.notifyDataSetChanged();
		}
		RecyclerView.Adapter adapter3 = ((RecyclerView) contestFragmentBase.findCachedView(R.id.rv_prize_pool)).getAdapter();
		if (adapter3 != null) {
			adapter3.notifyDataSetChanged();
		}
		RecyclerView.Adapter adapter4 = ((RecyclerView) contestFragmentBase.findCachedView(R.id.rv_contest_type)).getAdapter();
		if (adapter4 != null) {
			adapter4.notifyDataSetChanged();
		}
		RecyclerView.Adapter adapter5 = ((RecyclerView) contestFragmentBase.findCachedView(R.id.rv_filter)).getAdapter();
		if (adapter5 != null) {
			adapter5.notifyDataSetChanged();
		}
	}
}
