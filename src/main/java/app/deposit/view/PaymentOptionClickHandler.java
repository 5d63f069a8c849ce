/*
 * Row click handler for the payment options list, called with the clicked view, its PaymentOptions
 * item and the position. Disabled options ignore all clicks. A click on the row root makes the
 * item the fragment's selectedPaymentOption and redraws the list so the selection shows. A click
 * on the delink button opens a confirmation dialog: its yes button runs UnlinkDialogClickListener
 * and its cancel button does nothing.
 */
package app.deposit.view;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.PaymentOptions;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOptionClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public final DepositOptionsFragment fragment;

    public PaymentOptionClickHandler(DepositOptionsFragment depositOptionsFragment) {
        super(3);
        this.fragment = depositOptionsFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        PaymentOptions paymentOptions = (PaymentOptions) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(paymentOptions, "depositType");
        if (paymentOptions.isEnable()) {
            int id = view.getId();
            // Ids other than root and btn_delink fall through with no effect.
            if (id != R.id.btn_delink) {
                if (id == R.id.root) {
                    DepositOptionsFragment depositOptionsFragment = this.fragment;
                    depositOptionsFragment.selectedPaymentOption = paymentOptions;
                    RecyclerView.Adapter adapter = ((RecyclerView) depositOptionsFragment.findViewCached(R.id.rv_deposit_types)).getAdapter();
                    if (adapter != null) {
                        // A full refresh redraws both the old and the new selected rows.
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                DepositOptionsFragment depositOptionsFragment2 = this.fragment;
                DepositOptionsFragment.Companion companion = DepositOptionsFragment.Companion;
                AlertDialog.Builder builder = new AlertDialog.Builder(depositOptionsFragment2.requireContext());
                // delink confirmation dialog: message, "yes" and "cancel" buttons
                builder.setMessage(R.string.amazonpay_delink_message);
                UnlinkDialogClickListener positiveListener = new UnlinkDialogClickListener(depositOptionsFragment2);
                builder.setPositiveButton(R.string.yes, positiveListener);
                NoOpDialogClickListener negativeListener = NoOpDialogClickListener.INSTANCE;
                builder.setNegativeButton(R.string.cancel, negativeListener);
                // Cancelable, so a back press closes the dialog without delinking.
                builder.setCancelable(true);
                builder.create().show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
