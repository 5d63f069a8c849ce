/*
 * Click handler that sends a back press to the withdraw screen's host activity, leaving what
 * happens next to that activity's back handling.
 */
package app.deposit.view;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener3 implements View.OnClickListener {
    public final WithdrawFragment fragment;

    public BackClickListener3(WithdrawFragment withdrawFragment) {
        this.fragment = withdrawFragment;
    }

    @Override
    public final void onClick(View view) {
        WithdrawFragment withdrawFragment = this.fragment;
        int defaultCode = WithdrawFragment.DEFAULT_CODE3;
        Intrinsics.checkNotNullParameter(withdrawFragment, "this$0");
        // A detached fragment has no activity, and then the click does nothing.
        ComponentActivity activity = withdrawFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
