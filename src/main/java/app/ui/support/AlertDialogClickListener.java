/*
 * Passes a click on an Android dialog button to an AlertDialogListener. onClick ignores which
 * dialog and which button fired and always calls onConfirmed on the stored listener.
 */
package app.ui.support;

import android.content.DialogInterface;

public final class AlertDialogClickListener implements DialogInterface.OnClickListener {
    public final AlertDialogListener listener;

    public AlertDialogClickListener(AlertDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertDialogListener $alertDialogListener = this.listener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($alertDialogListener, "$alertDialogListener");
        $alertDialogListener.onConfirmed();
    }
}
