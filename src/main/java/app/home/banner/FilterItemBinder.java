/*
 * Binds one filter option row: it puts the option text in tv_filter, mirrors the option's selected
 * flag on the root layout, and shows the cancel icon only while the option is selected. It keeps
 * no state, so the single INSTANCE can be shared; arguments arrive as holder, position, item.
 */
package app.home.banner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.FilterOptions;

public final class FilterItemBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
	public static final FilterItemBinder INSTANCE = new FilterItemBinder();

	public FilterItemBinder() {
		super(3);
	}

	@Override
	public Object invoke(Object holder, Object position, Object item) {
		RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
		((Number) position).intValue();
		FilterOptions filterOptions = (FilterOptions) item;
		((TextView) viewHolder.itemView.findViewById(R.id.tv_filter)).setText(filterOptions.getOption());
		((LinearLayout) viewHolder.itemView.findViewById(R.id.root_ll)).setSelected(filterOptions.isSelected());
		View cancelView = (AppCompatImageView) viewHolder.itemView.findViewById(R.id.iv_cancel);
		boolean isSelected = filterOptions.isSelected();
		// 0 is View.VISIBLE and 4 is View.INVISIBLE, so an unselected row keeps the icon's space
		// and the label does not shift when toggled.
		int visibility = isSelected ? 0 : 4;
		cancelView.setVisibility(visibility);
		return kotlin.Unit.INSTANCE;
	}
}
