package app.payment;

import amazonpay.silentpay.APayError;

import android.os.Bundle;

/**
 * Receives either a result bundle or an error for a request.
 */
public interface PaymentCallback {
    /**
     * Called with the result bundle when the request succeeds.
     *
     * @param resultBundle
     *         - result information
     */
    void onSuccess(Bundle resultBundle);

    /**
     * Called when the request fails.
     *
     * @param error
     *         - error to process
     */
    void onError(APayError error);
}
