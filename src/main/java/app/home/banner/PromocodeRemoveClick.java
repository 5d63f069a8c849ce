/*
 * Undoes an applied promo code in the payment dialog: clears its text, hides the applied and
 * discount rows, shows the apply button again, drops the stored code and then recomputes the
 * wallet balance and join button.
 */
package app.home.banner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class PromocodeRemoveClick implements View.OnClickListener {
	public final PaymentDialog fragment;
	
	public PromocodeRemoveClick(PaymentDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		PaymentDialog dialog = this.fragment;
		Intrinsics.checkNotNullParameter(
			dialog,
			"this$0"
		);
		((TextView) dialog.findCachedView(R
			.id.tv_applied_promocode)).setText(null);
		Object target = (LinearLayout) dialog.findCachedView(R
			.id.ll_promocode_applied);
		// Each cached-view lookup is checked non-null, so a missing view throws before the later
		// steps run.
		Intrinsics.checkNotNullExpressionValue(
			target,
			"ll_promocode_applied"
		);
		((LinearLayout) target).setVisibility(8);
		target = (TextView) dialog.findCachedView(R
			.id.btn_apply_promocode);
		Intrinsics.checkNotNullExpressionValue(
			target,
			"btn_apply_promocode"
		);
		((View) target).setVisibility(0);
		target = (LinearLayout) dialog.findCachedView(R
			.id.ll_discount);
		Intrinsics.checkNotNullExpressionValue(
			target,
			"ll_discount"
		);
		((LinearLayout) target).setVisibility(8);
		// Cleared before the two updates, which therefore run with no applied code.
		dialog.appliedPromocode = null;
		dialog.updateWalletBalance();
		dialog.updateJoinButton();
	}
}
