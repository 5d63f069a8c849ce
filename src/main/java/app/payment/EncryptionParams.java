/*
 * String map of a SignedRequest's payload, key and iv, each stored under its own name.
 */
package app.payment;

import java.util.HashMap;

public class EncryptionParams extends HashMap<String, String> {
    public final SignedRequest request;

    public EncryptionParams(amazonpay.silentpay.c client,
                            SignedRequest request) {
        // request must not be null, because the puts below read its fields.
        this.request = request;
        put("payload", this.request.payload);
        put("key", this.request.key);
        put("iv", this.request.iv);
    }
}
