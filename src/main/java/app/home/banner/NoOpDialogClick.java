/*
 * Shared dialog click listener whose onClick only reads PaymentDialog.DEFAULT_ZERO and discards
 * it, so a click changes no state.
 */
package app.home.banner;

import android.content.DialogInterface;

public final class NoOpDialogClick implements DialogInterface.OnClickListener {
	public static final NoOpDialogClick INSTANCE;
	
	static {
		NoOpDialogClick instance = new NoOpDialogClick();
		INSTANCE = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int defaultZero = PaymentDialog.DEFAULT_ZERO;
	}
}
