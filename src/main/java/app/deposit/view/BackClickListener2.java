/*
 * Navigation click handler for DepositFragment that passes the tap to the hosting activity's back
 * handling, so leaving works the same way as the system back button.
 */
package app.deposit.view;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener2 implements View.OnClickListener {
    public final DepositFragment host;

    public BackClickListener2(DepositFragment depositFragment) {
        this.host = depositFragment;
    }

    @Override
    public final void onClick(View view) {
        DepositFragment depositFragment = this.host;
        int i = DepositFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(depositFragment, "this$0");
        ComponentActivity activity = depositFragment.getActivity();
        // getActivity returns null once the fragment is detached, and the tap is then ignored.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
