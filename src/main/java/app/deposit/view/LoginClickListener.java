package app.deposit.view;

import android.os.Bundle;
import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.InnerLoginAct;

import app.ui.base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the user to InnerLoginAct from the profile screen.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final ProfileFragment2 host;

    public LoginClickListener(ProfileFragment2 profileFragment2) {
        this.host = profileFragment2;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment2 profileFragment2 = this.host;
        int i = ProfileFragment2.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(profileFragment2, "this$0");
        // Mask 30 is 2+4+8+16, so the bundle, view and both flags take their declared defaults and
        // the values passed here are ignored.
        profileFragment2.launchActivity(InnerLoginAct.class);
    }
}
