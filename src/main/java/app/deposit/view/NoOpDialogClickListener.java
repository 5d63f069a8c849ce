package app.deposit.view;

import android.content.DialogInterface;

/**
 * A button handler that reacts to the click only by reading a static field, so one shared
 * stateless instance serves every dialog.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PaymentOptionsFragCompanion paymentOptionsFragCompanion = DepositOptionsFragment.sInstance;
    }
}
