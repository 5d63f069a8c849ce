// Stands in for the Cashfree payment gateway SDK's checkout callback (not served by any registry):
// a finished payment to verify, or a failed one with its error.
package com.cashfree.pg.core.api.callback;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface CFCheckoutResponseCallback {
    void onPaymentVerify(String orderId);

    void onPaymentFailure(CFErrorResponse response, String orderId);
}
