/*
 * Click handler for the contest-type options. It keeps the fragment's selectedContestTypes in step
 * with each option's selected flag and refreshes the one changed row in rv_contest_type.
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

/*
 * Filter-chip tap handler: toggles the tapped option, adds its value to or
 * removes it from selectedFilterValues, and redraws that row.
 */
public final class FilterSelectionHandler extends Lambda implements Function3 {

    public final ContestFragmentBase fragment;

    public FilterSelectionHandler(ContestFragmentBase fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view, Object item, Object position) {
        View clickedView = (View)view;
        FilterOptions options = (FilterOptions)item;
        int itemPosition = ((Number)position).intValue();
        Intrinsics.checkNotNullParameter(clickedView, "view");
        Intrinsics.checkNotNullParameter(options, "item");
        // The flag flips first so that the check below sees the new state. An unselected option
        // becomes selected and its value is added; a selected option is cleared and its value
        // removed.
        options.setSelected(!options.isSelected());

        if (options.isSelected()) {
            this.fragment.selectedContestTypes.add(options.getValue());
        } else {
            this.fragment.selectedContestTypes.remove(options.getValue());
        }

        RecyclerView.Adapter adapter = ((RecyclerView)this.fragment.findCachedView(R.id.rv_contest_type)).getAdapter();
        // Only the tapped row is redrawn. With no adapter attached nothing is refreshed, although
        // the flag and the collection have already changed.
        if (adapter != null)
            adapter.notifyItemRangeChanged(itemPosition, 1, null);

        return Unit.INSTANCE;
    }
}
