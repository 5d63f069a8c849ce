/*
 * Turns the filter dialog's checkboxes and date range into exactly one FilterState and reports it
 * to whoever set onFilterApplied.
 */
package app.deposit.view;

import android.view.View;
import android.widget.CheckBox;

import com.selbevo.sportsbuzz11.R;

import java.util.Calendar;

/**
 * Builds a FilterState from the dialog's controls, hands it to onFilterApplied, then calls
 * dismiss() on the dialog.
 */
public final class FilterApplyListener implements View.OnClickListener {
    public final FilterDialog fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterState state;
        FilterDialog dialog = this.fragment;
        // The checkboxes are tested in the order week, month, year, so if several are checked the
        // earliest one wins.
        if (((CheckBox) dialog.findViewCached(R.id.rb_this_week)).isChecked()) {
            state = FilterState.ThisWeek.INSTANCE;
        } else if (((CheckBox) dialog.findViewCached(R.id.rb_this_month)).isChecked()) {
            state = FilterState.ThisMonth.INSTANCE;
        } else if (((CheckBox) dialog.findViewCached(R.id.rb_this_year)).isChecked()) {
            state = FilterState.ThisYear.INSTANCE;
        } else {
            Calendar calendar = dialog.fromCalendar;
            // With no preset checked and neither date set, the result is All.
            if (calendar == null && dialog.toCalendar == null) {
                state = FilterState.All.INSTANCE;
            } else {
                // Custom carries a pair of epoch milliseconds, with a null side for an unset end.
                // For example, only a "from" date gives (from, null).
                Long from = calendar != null ? Long.valueOf(calendar.getTimeInMillis()) : null;
                Calendar calendar2 = dialog.toCalendar;
                state = new FilterState.Custom(new kotlin.Pair<>(from, calendar2 != null ? Long.valueOf(calendar2.getTimeInMillis()) : null));
            }
        }
        kotlin.jvm.functions.Function1<FilterState, kotlin.Unit> onFilterApplied = dialog.onFilterApplied;
        // onFilterApplied is optional. Without it the selection is dropped, but the dialog still
        // closes.
        if (onFilterApplied != null) {
            onFilterApplied.invoke(state);
        }
        dialog.dismiss();
    }

    public FilterApplyListener(FilterDialog filterDialog) {
        this.fragment = filterDialog;
    }
}
