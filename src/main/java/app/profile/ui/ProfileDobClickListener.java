/*
 * Opens a date picker for the profile date of birth when the loaded profile has a user. The dialog
 * starts at the day, month and year held in the activity's dobHelper and sends the chosen date to
 * ProfileDobDateSetListener. Its range is limited relative to today. The dialog is stored in the
 * activity's datePicker field, and every later step reads it back from there.
 */
package app.profile.ui;

import android.app.DatePickerDialog;
import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct;

import java.util.Calendar;

import app.ui.support.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDobClickListener implements View.OnClickListener {
    public final ProfileInfoAct profileAct;

    public ProfileDobClickListener(ProfileInfoAct f) {

        this.profileAct = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileInfoAct self = this.profileAct;
        int code = ProfileInfoAct.defaultCode;
        Intrinsics.checkNotNullParameter(self, "this$0");
        JsonUtils.hideKeyboard(self);
        // When getUser returns null, the tap does nothing: no dialog is built and the keyboard
        // stays hidden.
        if (self.getResProfile().getUser() != null) {
            // DatePickerDialog takes a zero-based month (0 to 11), the same form onDateSet hands
            // back. dobHelper.month must therefore hold that form, or the picker opens one month
            // off.
            self.datePicker = new DatePickerDialog(self, new ProfileDobDateSetListener(self), self.dobHelper.year, self.dobHelper.month, self.dobHelper.day);
            // Allowed birth dates lie between 80 and 18 years ago
            Calendar max = Calendar.getInstance();
            // Field 1 is Calendar.YEAR. If today falls in year Y, max becomes the same day and
            // time in Y-18 and min the same day and time in Y-80; only the year changes.
            max.set(1, max.get(1) - 18);
            Calendar min = Calendar.getInstance();
            min.set(1, min.get(1) - 80);
            DatePickerDialog datePickerDialog = self.datePicker;
            if (datePickerDialog != null) {
                // The limits go onto the DatePicker embedded in the dialog, using the millisecond
                // values of the two Calendar instances above.
                datePickerDialog.getDatePicker().setMaxDate(max.getTimeInMillis());
                DatePickerDialog datePickerDialog2 = self.datePicker;
                if (datePickerDialog2 != null) {
                    datePickerDialog2.getDatePicker().setMinDate(min.getTimeInMillis());
                    DatePickerDialog datePickerDialog3 = self.datePicker;
                    if (datePickerDialog3 != null) {
                        // The dialog is shown only when isShowing is false. Each null branch below
                        // raises the uninitialized-property exception in place of showing.
                        if (!datePickerDialog3.isShowing()) {
                            DatePickerDialog datePickerDialog4 = self.datePicker;
                            if (datePickerDialog4 != null) {
                                datePickerDialog4.show();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("datePickerDialog");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("datePickerDialog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("datePickerDialog");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("datePickerDialog");
                throw null;
            }
        }
    }
}
