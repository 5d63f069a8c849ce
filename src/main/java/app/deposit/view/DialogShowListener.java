/*
 * Styles an AlertDialog's buttons once it is shown, since getButton returns null before the dialog
 * is created.
 */
package app.deposit.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.selbevo.sportsbuzz11.R;

/**
 * Implementation class for DialogInterface.OnShowListener interface
 * Defines behaviour of AlertDialog just after it is shown to user
 * */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final DepositFragment fragment;

    public DialogShowListener(AlertDialog alertDialog, DepositFragment fragment) {
        this.dialog = alertDialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, and both keep their
        // text case as written.
        alertDialog.getButton(-1).setAllCaps(false);
        alertDialog.getButton(-2).setAllCaps(false);
        alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_color_blue));
        // -16777216 is the ARGB int 0xFF000000, opaque black, while the positive button takes the
        // blue color resource.
        alertDialog.getButton(-2).setTextColor(-16777216);
    }
}
