/*
 * Payment settings made of a merchant id, checked by PaymentHelper.validateNotNull before it is
 * stored, and the inherited sandbox flag.
 */
package app.payment;

public class PaymentConfig extends BaseRequest {
    public String merchantId;

    public PaymentConfig(String merchantId,
                         boolean isRequestInTestMode) {
        PaymentHelper.validateNotNull(merchantId, "merchantId");
        this.merchantId = merchantId;
        this.sandbox = isRequestInTestMode;
    }
}
