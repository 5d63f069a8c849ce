/*
 * String map of request parameters holding an auth token and the config's sandbox flag.
 */
package app.payment;

import java.util.HashMap;

public class AuthTokenParams extends HashMap<String, String> {
    public final String authToken;
    public final PaymentConfig config;

    public AuthTokenParams(amazonpay.silentpay.c client,
                           String token,
                           PaymentConfig config) {
        authToken = token;
        this.config = config;
        // A null token is kept as a null value, since HashMap allows nulls.
        put("authToken", authToken);
        // String.valueOf turns the flag into the text "true" or "false".
        put("isSandbox", String.valueOf(config.sandbox));
    }
}
