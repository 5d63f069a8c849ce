/*
 * Click handler that sends a back press to the ProfileInfoAct it was built with, so an on-screen
 * back control behaves like the system back key.
 */
package app.profile.ui;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileBackListener implements View.OnClickListener {
    public final ProfileInfoAct profileAct;

    public ProfileBackListener(ProfileInfoAct f) {

        this.profileAct = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileInfoAct self = this.profileAct;

        int code = ProfileInfoAct.defaultCode;
        // A null activity given to the constructor makes this check fail before onBackPressed
        // runs.
        Intrinsics.checkNotNullParameter(self, "this$0");
        self.onBackPressed();
    }
}
