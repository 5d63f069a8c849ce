/*
 * Styles an alert dialog's buttons once it is shown, when getButton first returns them. Positive
 * and negative labels keep their own case. Positive is tinted text_color_blue, negative a fixed
 * colour.
 */
package app.dashboard.home;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.selbevo.sportsbuzz11.R;

public final class KycDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final androidx.fragment.app.Fragment fragment;

    public KycDialogShowListener(AlertDialog dialog, androidx.fragment.app.Fragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface di) {
        // -1 and -2 are the DialogInterface BUTTON_POSITIVE and BUTTON_NEGATIVE constants.
        dialog.getButton(-1).setAllCaps(false);
        dialog.getButton(-2).setAllCaps(false);
        dialog.getButton(-1).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_color_blue));
        // -16777216 is 0xFF000000 as an ARGB int, which is opaque black.
        dialog.getButton(-2).setTextColor(-16777216);
    }
}
