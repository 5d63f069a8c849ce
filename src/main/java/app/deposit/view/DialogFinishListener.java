/*
 * Dialog button handler that finishes the deposit screen's host activity, whichever button it is
 * attached to.
 */
package app.deposit.view;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogFinishListener implements DialogInterface.OnClickListener {
    public final DepositFragment fragment;

    public DialogFinishListener(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DepositFragment depositFragment = this.fragment;
        int defaultFlag = DepositFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(depositFragment, "this$0");
        // requireActivity throws if the fragment is no longer attached, unlike the null check used
        // by the back click handler.
        depositFragment.requireActivity().finish();
    }
}
