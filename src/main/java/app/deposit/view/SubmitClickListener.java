/*
 * Click handler that closes PromocodeDialog through hideKeyboardAndDismiss, so the keyboard is
 * hidden as the dialog is dismissed.
 */
package app.deposit.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
    public final PromocodeDialog host;

    public SubmitClickListener(PromocodeDialog promocodeDialog) {
        this.host = promocodeDialog;
    }

    @Override
    public final void onClick(View view) {
        PromocodeDialog promocodeDialog = this.host;
        Intrinsics.checkNotNullParameter(promocodeDialog, "this$0");
        promocodeDialog.hideKeyboardAndDismiss();
    }
}
