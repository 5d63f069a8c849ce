/*
 * Styles an AlertDialog's two buttons once it is shown: both keep mixed-case text, the positive
 * button gets the app's blue text colour and the negative button black.
 */
package app.deposit.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonStyleShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public ButtonStyleShowListener(AlertDialog alertDialog, DepositFragment depositFragment) {
        this.dialog = alertDialog;
        this.host = depositFragment;
    }

    public final DepositFragment host;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        Fragment fragment2 = this.host;
        int i = DepositFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        alertDialog.getButton(-1).setAllCaps(false);
        alertDialog.getButton(-2).setAllCaps(false);
        // requireContext throws if the fragment is no longer attached when the dialog appears.
        alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(fragment2.requireContext(), R.color.text_color_blue));
        // MEASURED_STATE_MASK is 0xFF000000, which as a colour is opaque black.
        alertDialog.getButton(-2).setTextColor(ViewCompat.MEASURED_STATE_MASK);
    }
}
