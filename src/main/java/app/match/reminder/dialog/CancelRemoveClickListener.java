/*
 * Cancel button handler for RemoveReminderDialog: it only dismisses the dialog. The stored
 * reminder and its scheduled work stay in place, and the remove listener is never called.
 */
package app.match.reminder.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelRemoveClickListener implements View.OnClickListener {
    public final RemoveReminderDialog dialog;

    public CancelRemoveClickListener(RemoveReminderDialog removeReminderDialog) {
        this.dialog = removeReminderDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RemoveReminderDialog removeReminderDialog = this.dialog;
        Intrinsics.checkNotNullParameter(removeReminderDialog, "this$0");
        removeReminderDialog.dismiss();
    }
}
