/*
 * Opens the promo-code dialog as a child of the payment dialog, passing the total entry amount,
 * the match key, the team count and a listener bound to the payment dialog.
 */
package app.home.banner;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.deposit.view.PromocodeDialog;
import app.ui.support.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PayoutInfoClick implements View.OnClickListener {
	public final PaymentDialog fragment;
	
	public PayoutInfoClick(PaymentDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		PaymentDialog dialog = this.fragment;
		Intrinsics.checkNotNullParameter(
			dialog,
			"this$0"
		);
		// The total is the per-team entry fee times the number of selected teams, e.g. 25 for each
		// of 3 teams gives 75 before formatting.
		String amount = JsonUtils.formatNumber(dialog.entryFee * dialog.selectedTeams.size());

		PromocodeDialog promocodeDialog = new PromocodeDialog(

			amount,
			dialog.matchKey,

			dialog.selectedTeams.size(),
			
			new PromocodeAppliedListener(dialog)
		);

		FragmentManager manager = dialog.getChildFragmentManager();
		Intrinsics.checkNotNullExpressionValue(
			manager,
			"childFragmentManager"
		);
		promocodeDialog.show(manager, promocodeDialog.screenTag);
	}
}
