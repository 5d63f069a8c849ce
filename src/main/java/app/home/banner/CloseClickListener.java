package app.home.banner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the team picker dialog
 */
public final class CloseClickListener implements View.OnClickListener {
    public final TeamPickerDialog fragment;

    public CloseClickListener(TeamPickerDialog teamPickerDialog) {
        this.fragment = teamPickerDialog;
    }

    /**
     * The clicked view is ignored; the only effect is dismiss() on the dialog.
     */
    @Override
    public final void onClick(View view) {
        androidx.fragment.app.DialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }
}
