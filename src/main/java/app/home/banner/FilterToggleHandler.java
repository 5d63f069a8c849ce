/*
 * Handles a tap on an entry-fee filter row: it flips the option's selected flag, adds or removes
 * the option's value in the owner's selectedEntryFees to match, and refreshes only that row of
 * rv_entry_fee_filter. Arguments arrive as view, item, position, unlike FilterItemBinder's holder,
 * position, item.
 */
package app.home.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.FilterOptions;

public final class FilterToggleHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
	public final ContestFragmentBase owner;

	public FilterToggleHandler(ContestFragmentBase contestFragmentBase) {
		super(3);
		this.owner = contestFragmentBase;
	}

	@Override
	public Object invoke(Object target, Object item, Object position) {
		View view = (View) target;
		FilterOptions filterOptions = (FilterOptions) item;
		int intValue = ((Number) position).intValue();
		// Flipping first lets the branch read the new state: an unselected option becomes selected
		// and its value is added.
		filterOptions.setSelected(!filterOptions.isSelected());
		if (filterOptions.isSelected()) {
			this.owner.selectedEntryFees.add(filterOptions.getValue());
		}
		else {
			this.owner.selectedEntryFees.remove(filterOptions.getValue());
		}
		RecyclerView.Adapter adapter = ((RecyclerView) this.owner.findCachedView(R.id.rv_entry_fee_filter)).getAdapter();
		if (adapter != null) {
			// Rebinds just the tapped row; the null payload asks for a full bind of it.
			adapter.notifyItemRangeChanged(intValue, 1, null);
		}
		return kotlin.Unit.INSTANCE;
	}
}
