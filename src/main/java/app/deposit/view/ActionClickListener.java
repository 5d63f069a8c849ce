/*
 * Click handler that tells its ProfileFragment2 to open the withdrawal flow when the view is
 * tapped; the fragment reference is its only state.
 */
package app.deposit.view;

import android.view.View;

import app.AppConstants;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final ProfileFragment2 host;

    public ActionClickListener(ProfileFragment2 profileFragment2) {
        this.host = profileFragment2;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment2 profileFragment2 = this.host;
        int i = ProfileFragment2.ZERO_INDEX;
        // Kotlin null check on the captured fragment; a null host throws here, before
        // openWithdrawal runs.
        Intrinsics.checkNotNullParameter(profileFragment2, "this$0");
        int i2 = AppConstants.FLAG;
        profileFragment2.openWithdrawal();
    }
}
