package app.deposit.view;

import android.content.DialogInterface;

/**
 * Shared, stateless dialog button listener whose onClick takes no action. INSTANCE is the single
 * copy for any dialog that needs a button with no extra work.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = ProfileFragment2.DEFAULT_FLAG;
    }
}
