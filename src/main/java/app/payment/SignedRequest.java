/*
 * Data for one encrypted request: the payload, key and iv, plus the sandbox flag. Each instance
 * gets a fresh random requestId when it is built.
 */
package app.payment;

import java.util.UUID;

public class SignedRequest extends BaseRequest {
    public final String payload;
    public String requestId;
    public String key;
    public String iv;

    public SignedRequest(String payload,
                         String key,
                         String iv,
                         boolean isRequestInTestMode) {
        this.payload = payload;
        this.key = key;
        this.iv = iv;
        this.sandbox = isRequestInTestMode;
        // A random UUID string, so two requests with identical fields still carry different ids in
        // RequestParams.
        this.requestId = UUID.randomUUID().toString();
    }
}
