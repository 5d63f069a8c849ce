/*
 * Receives the date chosen in the profile date-of-birth picker. It stores the date in the
 * activity's dobHelper, then writes the helper's date text into the date-of-birth field.
 */
package app.profile.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDobDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ProfileInfoAct profileAct;

    public ProfileDobDateSetListener(ProfileInfoAct f) {

        this.profileAct = f;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        ProfileInfoAct self = this.profileAct;
        int code = ProfileInfoAct.defaultCode;
        Intrinsics.checkNotNullParameter(self, "this$0");
        // requireNonNull throws at once if dobHelper is null, before setDate is reached.
        Objects.requireNonNull(self.dobHelper);
        // setDate takes day first, then month, then year. The month arrives zero-based from
        // DatePickerDialog and is passed on unchanged; the field text is read from dobHelper.date
        // after this call.
        self.dobHelper.setDate(dayOfMonth, month, year);
        ((EditTextLayout) self.getCachedView(R.id.edt_profile_info_dob)).setText(self.dobHelper.date);
    }
}
