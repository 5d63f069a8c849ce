package app.deposit.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selbevo.sportsbuzz11.R;

/**
 * Styles the dialog's buttons once it appears. Both lose all-caps, the positive button takes
 * text_color_blue and the negative one turns black.
 */
public final class DepositDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DepositFragment fragment;

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        androidx.fragment.app.Fragment host = this.fragment;
        int i = DepositFragment.DEFAULT_FLAG;
        // AlertDialog buttons can be fetched only after the dialog is shown, which is why this
        // runs in onShow. -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
        alertDialog.getButton(-1).setAllCaps(false);
        alertDialog.getButton(-2).setAllCaps(false);
        alertDialog.getButton(-1).setTextColor(androidx.core.content.ContextCompat.getColor(host.requireContext(), R.color.text_color_blue));
        // -16777216 is 0xFF000000, opaque black.
        alertDialog.getButton(-2).setTextColor(-16777216);
    }

    public DepositDialogShowListener(AlertDialog alertDialog, DepositFragment depositFragment) {
        this.dialog = alertDialog;
        this.fragment = depositFragment;
    }
}
