/*
 * Click listener tied to a TeamPickerDialog: it reports cancellation to the dialog's listener
 * first, then dismisses the dialog, so the listener runs before the dialog closes.
 */
package app.home.banner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PickerCloseListener implements View.OnClickListener {
    public final TeamPickerDialog owner;

    public PickerCloseListener(TeamPickerDialog teamPickerDialog) {
        this.owner = teamPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        TeamPickerDialog teamPickerDialog = this.owner;
        Intrinsics.checkNotNullParameter(teamPickerDialog, "this$0");
        teamPickerDialog.listener.onCancel();
        teamPickerDialog.dismiss();
    }
}
