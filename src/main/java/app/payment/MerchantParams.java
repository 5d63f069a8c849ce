/*
 * String map holding only the merchant id of a PaymentConfig, under the key merchantId.
 */
package app.payment;

import java.util.HashMap;

public class MerchantParams extends HashMap<String, String> {
    public final PaymentConfig config;

    public MerchantParams(amazonpay.silentpay.c client,
                                      PaymentConfig config) {
        this.config = config;
        put("merchantId", config.merchantId);
    }
}
