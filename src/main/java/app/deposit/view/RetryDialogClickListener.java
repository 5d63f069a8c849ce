/*
 * Dialog button handler that runs DepositFragment's location permission check again, so the user
 * can retry from the dialog.
 */
package app.deposit.view;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public final DepositFragment host;

    public RetryDialogClickListener(DepositFragment depositFragment) {
        this.host = depositFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DepositFragment depositFragment = this.host;
        int i2 = DepositFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(depositFragment, "this$0");
        depositFragment.checkLocationPermission();
    }
}
