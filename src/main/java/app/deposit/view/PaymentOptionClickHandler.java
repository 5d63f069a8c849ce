package app.deposit.view;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.PaymentOptions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Three-argument callback for payment option rows. It receives the clicked view, the option and
 * its position; the position does not affect anything.
 */
public final class PaymentOptionClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public final DepositOptionsFragment fragment;

    public PaymentOptionClickHandler(DepositOptionsFragment depositOptionsFragment) {
        super(3);
        this.fragment = depositOptionsFragment;
    }

    @Override
    public Object f(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        PaymentOptions paymentOptions = (PaymentOptions) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(paymentOptions, "depositType");
        // Disabled options ignore every click, both row taps and the delink button.
        if (paymentOptions.isEnable()) {
            int id = view.getId();
            if (id != R.id.btn_delink) {
                // A tap on the row stores this option as the selection, then the list's adapter is
                // touched only if the list has one.
                if (id == R.id.root) {
                    DepositOptionsFragment depositOptionsFragment = this.fragment;
                    depositOptionsFragment.selectedPaymentOption = paymentOptions;
                    RecyclerView.e adapter = ((RecyclerView) depositOptionsFragment.findViewCached(R.id.rv_deposit_types)).getAdapter();
                    if (adapter != null) {
                        adapter.o.b();
                    }
                }
            } else {
                // The delink button asks for confirmation first. Only "yes" runs
                // UnlinkDialogClickListener; "cancel" is given NoOpDialogClickListener.
                DepositOptionsFragment depositOptionsFragment2 = this.fragment;
                DepositOptionsFragment.Companion companion = DepositOptionsFragment.Companion;
                v.b.c.h.a builder = new v.b.c.h.a(depositOptionsFragment2.requireContext());
                // delink confirmation dialog: message, "yes" and "cancel" buttons
                AlertController.b params = builder.a;
                params.f = params.a.getText(R.string.amazonpay_delink_message);
                UnlinkDialogClickListener positiveListener = new UnlinkDialogClickListener(depositOptionsFragment2);
                AlertController.b params2 = builder.a;
                params2.g = params2.a.getText(R.string.yes);
                AlertController.b params3 = builder.a;
                params3.h = positiveListener;
                NoOpDialogClickListener negativeListener = NoOpDialogClickListener.INSTANCE;
                params3.i = params3.a.getText(R.string.cancel);
                AlertController.b params4 = builder.a;
                params4.j = negativeListener;
                params4.k = true;
                builder.a().show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
