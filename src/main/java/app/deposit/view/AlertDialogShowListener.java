/*
 * Styles the two buttons of the given AlertDialog once it appears. Both buttons lose all-caps
 * text. The positive button takes text_color_blue, resolved through the fragment's context, and
 * the negative one turns black.
 */
package app.deposit.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Buttons are styled in onShow because AlertDialog.getButton returns null before the dialog is
 * shown.
 */
public final class AlertDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DepositFragment fragment;

    public AlertDialogShowListener(AlertDialog alertDialog, DepositFragment depositFragment) {
        this.dialog = alertDialog;
        this.fragment = depositFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        androidx.fragment.app.Fragment fragment = this.fragment;
        int i = DepositFragment.DEFAULT_FLAG;
        // Stops with an exception if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
        dialog.getButton(-1).setAllCaps(false);
        // The dialog must have both a positive and a negative button, since getButton returns null
        // for a missing one and these calls would then throw.
        dialog.getButton(-2).setAllCaps(false);
        // requireContext throws if the fragment is no longer attached, so the dialog must only be
        // shown while it is.
        dialog.getButton(-1).setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.text_color_blue));
        // -16777216 is 0xFF000000, opaque black.
        dialog.getButton(-2).setTextColor(-16777216);
    }
}
