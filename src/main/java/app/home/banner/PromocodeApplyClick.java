/*
 * Handles the confirm click of the payment dialog: with an amount still payable it starts a KYC
 * detail fetch, otherwise it hands the applied code back, records its use and closes the dialog.
 */
package app.home.banner;

import android.view.View;

import com.selbevo.sportsbuzz11.api.model.profile.Promocode;

import app.analytics.AppsFlyerTracker;
import app.profile.api.callbacks.ContestNavigator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PromocodeApplyClick implements View.OnClickListener {
	public final PaymentDialog fragment;
	
	public PromocodeApplyClick(PaymentDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		PaymentDialog dialog = this.fragment;
		Intrinsics.checkNotNullParameter(
			dialog,
			"this$0"
		);
		// While anything is left to pay, the dialog navigates away instead of returning a code.
		Pair amounts = dialog.calculatePayable();
		
		// Only the first value of the pair, the payable amount, is used; any amount above zero,
		// e.g. 0.01, takes the KYC branch, while zero or less reaches the callback.
		double payable = ((Number) amounts.getFirst()).doubleValue();
		
		if (payable > 0) {
			((ContestNavigator) dialog.teamAdapterLazy.getValue())
				.
				fetchKycDetail(

				PaymentDialog.class
				);
		} else {
			Function1<String, Unit> callback = dialog.onSelected;
			if (callback != null) {
				Promocode applied = dialog.appliedPromocode;
				
				// The callback receives null when no promo code is applied.
				callback.invoke(applied != null ? applied.getCode() : null);
			}

			// Usage is tracked with the "join" label only when an applied promo code has a
			// non-null code.
			Promocode promocode = dialog.appliedPromocode;
			if (promocode != null) {
				String code = promocode.getCode();
				if (code != null) {
					((AppsFlyerTracker) dialog.configLazy.getValue()).trackPromoUsed(code, "join");
				}
			}

			dialog.dismiss();
		}
	}
}
