/*
 * Click callback for the filter list: toggles a FilterOptions item, mirrors the choice into the
 * owning fragment's selectedFilterTypes, and redraws just that row.
 */
package app.home.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.FilterOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterItemClick extends Lambda implements Function3 {
	public final ContestFragmentBase fragment;
	
	public FilterItemClick(ContestFragmentBase fragment) {
		super(3);
		this.fragment = fragment;
	}
	
	@Override
	public Object invoke(Object viewObject, Object itemObject, Object positionObject) {
		View view = (View) viewObject;
		FilterOptions item = (FilterOptions) itemObject;
		int position = ((Number) positionObject).intValue();
		Intrinsics.checkNotNullParameter(
			view,
			"view"
		);
		Intrinsics.checkNotNullParameter(
			item,
			"item"
		);
		// The flag is flipped first and then read back, so selecting adds the item's value and
		// deselecting removes it again.
		item.setSelected(!item.isSelected());
		if (item.isSelected()) {
			fragment.selectedFilterTypes.add(item.getValue());
		} else {
			fragment.selectedFilterTypes.remove(item.getValue());
		}

		RecyclerView.Adapter adapter = ((RecyclerView) fragment.findCachedView(R
			.id.rv_filter)).getAdapter();
		// Without an adapter the collection still changes but no row is redrawn.
		if (adapter != null) {
			adapter.notifyItemChanged(position);
			return Unit.INSTANCE;
		} else {
			return Unit.INSTANCE;
		}
	}
}
