/*
 * A stateless three-argument binder for a filter option row. It reads the FilterOptions passed in,
 * writes the text, selection state and icon visibility into the holder's views, and returns Unit
 * to its Kotlin caller.
 */
package app.home.banner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.FilterOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/*
 * Binds a filter chip: its label, its selected state and the cancel icon
 * shown only while selected.
 */
public final class FilterChipBinder extends Lambda implements Function3 {

    /**
     * Holds no state, so one shared instance serves every row.
     */
    public static final FilterChipBinder INSTANCE = new FilterChipBinder();

    public FilterChipBinder() {
        super(3);
    }

    @Override
    public Object invoke(Object holder, Object position, Object option) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder)holder;
        ((Number)position).intValue();
        FilterOptions item = (FilterOptions)option;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((TextView)viewHolder.itemView.findViewById(R.id.tv_filter)).setText(item.getOption());
        ((LinearLayout)viewHolder.itemView.findViewById(R.id.root_ll)).setSelected(item.isSelected());
        // Each view is found by id on every bind; nothing is cached in the holder.
        AppCompatImageView ivCancel = (AppCompatImageView)viewHolder.itemView.findViewById(R.id.iv_cancel);
        Intrinsics.checkNotNullExpressionValue(ivCancel, "viewHolder.itemView.iv_cancel");
        // INVISIBLE rather than GONE keeps the icon's space, so a chip does not change width when
        // toggled. A selected option shows the icon and an unselected one hides it.
        ivCancel.setVisibility(!item.isSelected() ? View.INVISIBLE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
