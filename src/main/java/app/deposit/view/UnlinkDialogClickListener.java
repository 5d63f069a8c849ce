/*
 * Confirms unlinking Amazon: the dialog button shows progress and signs out through Amazon's
 * AuthorizationManager, and AmazonAuthCallback then reports the result to the same fragment.
 */
package app.deposit.view;

import android.content.DialogInterface;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;

import kotlin.jvm.internal.Intrinsics;

public final class UnlinkDialogClickListener implements DialogInterface.OnClickListener {
    public final DepositOptionsFragment host;

    public UnlinkDialogClickListener(DepositOptionsFragment depositOptionsFragment) {
        this.host = depositOptionsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DepositOptionsFragment depositOptionsFragment = this.host;
        PaymentOptionsFragCompanion paymentOptionsFragCompanion = DepositOptionsFragment.sInstance;
        Intrinsics.checkNotNullParameter(depositOptionsFragment, "this$0");
        // Progress is shown before the asynchronous sign-out, and AmazonAuthCallback hides it on
        // both success and error.
        depositOptionsFragment.showProgress();
        AuthorizationManager.signOut(depositOptionsFragment.requireContext(), new AmazonAuthCallback(depositOptionsFragment));
    }
}
