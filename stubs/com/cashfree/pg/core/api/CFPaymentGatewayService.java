// Stands in for the Cashfree payment gateway SDK's gateway service (not served by any registry).
// There is no Cashfree here, so a payment never completes: doPayment reports a failure for the
// order to the checkout callback, and the app's error and status paths run.
package com.cashfree.pg.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;

public final class CFPaymentGatewayService {

    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();

    private CFCheckoutResponseCallback checkoutCallback;

    private CFPaymentGatewayService() {
    }

    public static CFPaymentGatewayService getInstance() {
        return INSTANCE;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) {
        this.checkoutCallback = callback;
    }

    public void doPayment(Context context, CFPayment payment) {
        final CFCheckoutResponseCallback callback = checkoutCallback;
        if (callback == null) {
            return;
        }
        CFSession session = payment == null ? null : payment.getSession();
        final String orderId = session == null ? null : session.getOrderId();
        final CFErrorResponse error = new CFErrorResponse("FAILED", "payment_unavailable",
                "Payments through Cashfree are not available.");
        // Answered on the main thread after the call returns, as a real checkout answers later.
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentFailure(error, orderId));
    }
}
