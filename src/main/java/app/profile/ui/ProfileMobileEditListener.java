/*
 * Handles taps on the profile mobile control. An unverified number opens ChangeEmailMobileAct for
 * a result under phoneRequestCode, with the field text under key "0" and true under key "33". A
 * verified number cannot be changed here; instead the activity shows an error message.
 */
package app.profile.ui;

import android.os.Bundle;
import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ChangeEmailMobileAct;
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileMobileEditListener implements View.OnClickListener {
    public final ProfileInfoAct profileAct;

    public ProfileMobileEditListener(ProfileInfoAct f) {

        this.profileAct = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileInfoAct self = this.profileAct;
        int code = ProfileInfoAct.defaultCode;
        Intrinsics.checkNotNullParameter(self, "this$0");
        // The mobile number uses key "0" where the email listener uses "32", while both pass true
        // under "33".
        if (!self.phoneVerified) {
            Bundle bundle = new Bundle();
            EditTextLayout editTextLayout = (EditTextLayout) self.getCachedView(R.id.edt_profile_info_mobile);
            Intrinsics.checkNotNullExpressionValue(editTextLayout, "edt_profile_info_mobile");
            bundle.putString("0", editTextLayout.getText());
            bundle.putBoolean("33", true);
            self.launchActivityForResult(ChangeEmailMobileAct.class, self.phoneRequestCode, bundle);
            return;
        }
        // Unlike the email control, which opens the edit screen in both states, a verified mobile
        // number only produces this support message through showErrorMessage.
        String string = self.getString(R.string.contact_support_to_change_mobile);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.conta\u2026support_to_change_mobile)");
        self.showErrorMessage(string);
    }
}
