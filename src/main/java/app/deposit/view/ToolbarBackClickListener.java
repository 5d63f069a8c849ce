/*
 * Toolbar back handler for WithdrawFragment that passes the tap to the hosting activity's
 * onBackPressed, the same path the system back button takes.
 */
package app.deposit.view;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final WithdrawFragment host;

    public ToolbarBackClickListener(WithdrawFragment withdrawFragment) {
        this.host = withdrawFragment;
    }

    @Override
    public final void onClick(View view) {
        WithdrawFragment withdrawFragment = this.host;
        int i = WithdrawFragment.DEFAULT_CODE3;
        Intrinsics.checkNotNullParameter(withdrawFragment, "this$0");
        ComponentActivity activity = withdrawFragment.getActivity();
        // A detached fragment has no activity, so the tap does nothing in that case.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
