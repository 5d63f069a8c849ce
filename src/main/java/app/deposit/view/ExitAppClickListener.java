/*
 * Dialog button handler that closes the whole task: finishAffinity finishes the fragment's
 * activity and every activity below it in the same task that shares its affinity.
 */
package app.deposit.view;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ExitAppClickListener implements DialogInterface.OnClickListener {
    public final DepositFragment host;

    public ExitAppClickListener(DepositFragment depositFragment) {
        this.host = depositFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment2 = this.host;
        int i2 = DepositFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        // requireActivity throws if the fragment is detached when the button is pressed.
        ActivityCompat.finishAffinity(fragment2.requireActivity());
    }
}
