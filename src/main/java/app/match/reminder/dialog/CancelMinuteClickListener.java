/*
 * Click handler for the minute sheet's cancel button: it closes the MinuteSelectDialog without
 * scheduling any reminder.
 */
package app.match.reminder.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelMinuteClickListener implements View.OnClickListener {
    /**
     * This is the sheet the button belongs to; it is set once in the constructor.
     */
    public final MinuteSelectDialog sheet;

    public CancelMinuteClickListener(MinuteSelectDialog minuteSelectDialog) {
        this.sheet = minuteSelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MinuteSelectDialog minuteSelectDialog = this.sheet;
        Intrinsics.checkNotNullParameter(minuteSelectDialog, "this$0");
        // The selection listener is not called on cancel.
        minuteSelectDialog.dismiss();
    }
}
