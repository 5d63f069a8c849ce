package app.deposit.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selbevo.sportsbuzz11.R;

/**
 * Styles the dialog's buttons when it appears on the profile screen. Both lose all-caps, the
 * positive button gets text_color_blue and the negative one gets black.
 */
public final class WithdrawDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final ProfileFragment2 fragment;

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        androidx.fragment.app.Fragment host = this.fragment;
        int i = ProfileFragment2.DEFAULT_FLAG;
        // Buttons exist only once the dialog is shown, which is why this runs in onShow. -1 is
        // BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
        alertDialog.getButton(-1).setAllCaps(false);
        alertDialog.getButton(-2).setAllCaps(false);
        alertDialog.getButton(-1).setTextColor(androidx.core.content.ContextCompat.getColor(host.requireContext(), R.color.text_color_blue));
        // -16777216 is 0xFF000000, opaque black.
        alertDialog.getButton(-2).setTextColor(-16777216);
    }

    public WithdrawDialogShowListener(AlertDialog alertDialog, ProfileFragment2 profileFragment2) {
        this.dialog = alertDialog;
        this.fragment = profileFragment2;
    }
}
