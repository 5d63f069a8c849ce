/*
 * Keeps a day, a zero-based month and a year together with their dd-MM-yyyy text, starting from
 * the current date. toApiDate converts that text to the API timestamp pattern on demand.
 */
package app.ui.form;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.Calendar;
import java.util.Locale;

public final class DateHolder {

    public String date = "";
    public int day, month, year;

    public DateHolder() {
        Calendar objCalendar = Calendar.getInstance();
        setDate(
            objCalendar.get(Calendar.DATE),objCalendar.get(Calendar.MONTH),
            objCalendar.get(Calendar.YEAR)
        );
    }

    public final String toApiDate() {
        // An empty date yields an empty string without calling the converter.
        if (date.length() > 0) {
            return MatchDetailModule.Companion.convertDateFormat(
                date, "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", null,
                false, null
            );
        } else return "";
    }

    public final void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
        String _day = String.format(Locale.US, "%02d", this.day);
        // Calendar months are zero-based
        String _month = String.format(Locale.US, "%02d", this.month+ 1);
        // Example: day 5 and month 0 give the prefix "05-01-", followed by the unpadded year.
        date = _day + "-" + _month + "-" + this.year;
    }
}
