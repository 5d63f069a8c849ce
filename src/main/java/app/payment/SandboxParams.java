/*
 * String map like RequestParams but without requestId. It holds the optional auth token, isMock
 * set to "false", and the request's sandbox flag.
 */
package app.payment;

import java.util.HashMap;

public class SandboxParams extends HashMap<String, String> {
    public final String authToken;
    public final SignedRequest request;

    public SandboxParams(amazonpay.silentpay.c client,
                         String token,
                         SignedRequest request) {
        this.authToken = token;
        this.request = request;
        if (this.authToken != null) {
            put("authToken", this.authToken);
        }
        // isMock is always the text "false" here, whatever the request holds.
        put("isMock", String.valueOf(false));
        put("isSandbox", String.valueOf(this.request.sandbox));
    }
}
