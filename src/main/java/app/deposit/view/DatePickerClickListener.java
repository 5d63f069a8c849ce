package app.deposit.view;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Opens the "from" date picker for the filter dialog. It is seeded with fromCalendar, and
 * DateSelectedFunction receives the chosen date.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final FilterDialog fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterDialog filterDialog = this.fragment;
        DatePickerDialog dialog = filterDialog.createDatePickerDialog(filterDialog.fromCalendar, new DateSelectedFunction(filterDialog));
        DatePicker datePicker = dialog.getDatePicker();
        Calendar calendar = filterDialog.toCalendar;
        // The latest selectable day is the chosen "to" date, or the current moment when none is
        // set. This keeps the start from falling after the end or in the future.
        datePicker.setMaxDate(calendar != null ? calendar.getTimeInMillis() : System.currentTimeMillis());
        dialog.show();
    }

    public DatePickerClickListener(FilterDialog filterDialog) {
        this.fragment = filterDialog;
    }
}
