package app.deposit.view;

import android.content.DialogInterface;

/**
 * Shared, stateless dialog button listener that dismisses the dialog whichever button was pressed.
 * INSTANCE lets every dialog reuse one copy.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = ProfileFragment2.DEFAULT_FLAG;
        dialogInterface.dismiss();
    }
}
