/*
 * Dialog button handler that, whichever button index arrives, opens the KYC verification screen
 * from the payment dialog, passing under "isProfileFilled" whether the profile view model reports
 * the profile as filled at click time.
 */
package app.home.banner;

import android.content.DialogInterface;

import androidx.core.os.BundleKt;

import app.ui.base.BaseDialogFragment;
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.KYCVerificationAct;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class KycDialogClick implements DialogInterface.OnClickListener {
	public final PaymentDialog fragment;
	
	public KycDialogClick(PaymentDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		PaymentDialog dialog = this.fragment;
		Intrinsics.checkNotNullParameter(
			dialog,
			"this$0"
		);
		dialog.launchActivity(

			KYCVerificationAct.class,
		
			BundleKt.bundleOf(
				new Pair<>(
					"isProfileFilled",

					dialog.getProfileViewModel().isProfileFilled()
					
				)
			)
		);
	}
}
