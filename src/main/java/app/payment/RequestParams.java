/*
 * String map for a signed request: the optional auth token, the request's generated requestId, and
 * its sandbox flag as text.
 */
package app.payment;

import java.util.HashMap;

public class RequestParams extends HashMap<String, String> {
    public final String authToken;
    public final SignedRequest request;

    public RequestParams(amazonpay.silentpay.c client,
                         String token,
                         SignedRequest request) {
        authToken = token;
        this.request = request;
        // A null token leaves out the authToken key entirely, whereas AuthTokenParams stores it as
        // a null value.
        if (authToken != null) {
            put("authToken", authToken);
        }
        put("requestId", request.requestId);
        put("isSandbox", String.valueOf(request.sandbox));
    }
}
