/*
 * Updates the payment dialog once a promocode is chosen. It shows the applied code, hides the
 * apply button, and shows a discount row only when the code carries a discount. It then stores the
 * code on the dialog and refreshes the dialog's wallet balance and join button.
 */
package app.home.banner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.Promocode;

import app.deposit.view.PromocodeDialog;
import app.ui.support.JsonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PromocodeAppliedListener implements PromocodeDialog.PromocodeSelectListener {
    public final PaymentDialog fragment;

    public PromocodeAppliedListener(PaymentDialog paymentDialog) {
        this.fragment = paymentDialog;
    }

    @Override
    public void onPromocodeSelected(Promocode promocode, String message) {
        ((TextView)this.fragment.findCachedView(R.id.tv_applied_promocode)).setText(this.fragment.getString(
                R.string.promocode_applied, promocode == null ? null : promocode.getCode()));
        LinearLayout layout = (LinearLayout)this.fragment.findCachedView(R.id.ll_promocode_applied);
        Intrinsics.checkNotNullExpressionValue(layout, "ll_promocode_applied");
        layout.setVisibility(View.VISIBLE);
        TextView applyPromocode = (TextView)this.fragment.findCachedView(R.id.btn_apply_promocode);
        Intrinsics.checkNotNullExpressionValue(applyPromocode, "btn_apply_promocode");
        applyPromocode.setVisibility(View.GONE);
        TextView discountTv = (TextView)this.fragment.findCachedView(R.id.tv_discount);

        // discountText stays null when either the promocode or its discount is null. Otherwise it
        // is the discount passed through JsonUtils.formatNumber, shown with the rs_amount_no_space
        // string.
        String discountText = null;
        if (promocode != null) {
            Double discount = promocode.getDiscount();
            if (discount != null) {
                discountText = JsonUtils.formatNumber(discount);
            }
        }
        // With no discount, tv_discount is left unchanged and ll_discount is set to GONE.
        if (discountText != null) {
            discountTv.setText(this.fragment.getString(R.string.rs_amount_no_space, discountText));
        }
        LinearLayout discountLl = (LinearLayout)this.fragment.findCachedView(R.id.ll_discount);
        Intrinsics.checkNotNullExpressionValue(discountLl, "ll_discount");
        discountLl.setVisibility(discountText != null ? View.VISIBLE : View.GONE);
        PaymentDialog paymentDialog = this.fragment;
        // Stored before the two update calls, so both run while appliedPromocode holds the new
        // code, which may be null.
        paymentDialog.appliedPromocode = promocode;
        paymentDialog.updateWalletBalance();
        fragment.updateJoinButton();
    }
}
