/*
 * Opens ChangeEmailMobileAct for a result when the profile email control is tapped. It passes the
 * email field's current text under key "32" and true under key "33". The result comes back to
 * ProfileInfoAct with its emailRequestCode, so that code is how the activity recognises the
 * returned email edit.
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

public final class ProfileEmailEditListener implements View.OnClickListener {
    public final ProfileInfoAct profileAct;

    public ProfileEmailEditListener(ProfileInfoAct f) {

        this.profileAct = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileInfoAct self = this.profileAct;
        int code = ProfileInfoAct.defaultCode;
        Intrinsics.checkNotNullParameter(self, "this$0");
        // The unverified path and the path after it build the same bundle and launch the same
        // screen with the same request code. The email opens for editing whether or not it is
        // verified. The return only keeps the second copy from also running.
        if (!self.emailVerified) {
            Bundle bundle = new Bundle();
            EditTextLayout editTextLayout = (EditTextLayout) self.getCachedView(R.id.edt_profile_info_email);
            Intrinsics.checkNotNullExpressionValue(editTextLayout, "edt_profile_info_email");
            // The text is read from the EditTextLayout at tap time, so any unsaved edit in the
            // field is what the next screen receives.
            bundle.putString("32", editTextLayout.getText());
            bundle.putBoolean("33", true);
            self.launchActivityForResult(ChangeEmailMobileAct.class, self.emailRequestCode, bundle);
            return;
        }
        Bundle bundle = new Bundle();
        EditTextLayout editTextLayout = (EditTextLayout) self.getCachedView(R.id.edt_profile_info_email);
        Intrinsics.checkNotNullExpressionValue(editTextLayout, "edt_profile_info_email");
        bundle.putString("32", editTextLayout.getText());
        bundle.putBoolean("33", true);
        self.launchActivityForResult(ChangeEmailMobileAct.class, self.emailRequestCode, bundle);
    }
}
