/*
 * Click handler for the team picker dialog that calls the dialog listener's onConfirm() and then
 * dismisses the dialog, so the callback runs while the dialog is still shown.
 */
package app.home.banner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles click listeners for clear team selection in team picker dialog
 */
public final class ClearSelectionClickListener implements View.OnClickListener {
    public final TeamPickerDialog fragment;

    public ClearSelectionClickListener(TeamPickerDialog teamPickerDialog) {
        this.fragment = teamPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        TeamPickerDialog fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.listener.onConfirm();
        fragment.dismiss();
    }
}
