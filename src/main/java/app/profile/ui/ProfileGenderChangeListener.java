/*
 * Handles a change of the gender radio selection. It hides the keyboard and tells ProfileInfoAct
 * that its state changed by passing true to onStateChanged.
 */
package app.profile.ui;

import android.widget.RadioGroup;

import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct;

import app.ui.support.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileGenderChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ProfileInfoAct profileAct;

    public ProfileGenderChangeListener(ProfileInfoAct f) {

        this.profileAct = f;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ProfileInfoAct self = this.profileAct;
        int code = ProfileInfoAct.defaultCode;
        Intrinsics.checkNotNullParameter(self, "this$0");
        JsonUtils.hideKeyboard(self);
        self.onStateChanged(true);
    }
}
