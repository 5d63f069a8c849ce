package app.home.banner;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that only calls dismiss() on the payment dialog; no state is saved first.
 */
public final class DismissClick implements View.OnClickListener {
	public final PaymentDialog fragment;
	
	public DismissClick(PaymentDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		DialogFragment dialog = this.fragment;
		Intrinsics.checkNotNullParameter(
			dialog,
			"this$0"
		);
		dialog.dismiss();
	}
}
