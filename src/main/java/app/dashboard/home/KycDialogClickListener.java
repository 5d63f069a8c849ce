/*
 * Dialog button handler in the wallet balance dialog that opens KYC verification. It passes
 * whether the profile is filled under the "isProfileFilled" key, read from the dialog's profile
 * view model when the click happens.
 */
package app.dashboard.home;

import android.content.DialogInterface;

import androidx.core.os.BundleKt;

import app.ui.base.BaseDialogFragment;

import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.KYCVerificationAct;

import kotlin.Pair;

public final class KycDialogClickListener implements DialogInterface.OnClickListener {

    public final WalletBalanceDialog fragment;

    public KycDialogClickListener(WalletBalanceDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button given this listener opens the same screen.
        fragment.launchActivity(KYCVerificationAct.class,
                BundleKt.bundleOf(new Pair<>("isProfileFilled", fragment.profileViewModel.getValue().isProfileFilled())));
    }
}
