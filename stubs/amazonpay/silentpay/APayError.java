// Stands in for the Amazon Pay SDK's APayError (not served by any registry): an Amazon Pay call's
// failure, with its type and, for a sign-in failure, the Login with Amazon error.
package amazonpay.silentpay;

import android.content.Intent;

import com.amazon.identity.auth.device.AuthError;

public class APayError extends Exception {

    public enum ErrorType {
        AUTH_ERROR,
        APAY_ERROR
    }

    private final ErrorType type;
    private final AuthError authError;

    public APayError(ErrorType type, String message) {
        this(type, message, null);
    }

    public APayError(ErrorType type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
        this.authError = null;
    }

    public APayError(ErrorType type, AuthError authError) {
        super(authError.getMessage(), authError);
        this.type = type;
        this.authError = authError;
    }

    /** The sign-in error a return intent carries: its AUTH_ERROR_TYPE and ERROR_MESSAGE. */
    public static AuthError authErrorFrom(Intent intent) {
        AuthError.ERROR_TYPE type = AuthError.ERROR_TYPE.valueOf(intent.getStringExtra("AUTH_ERROR_TYPE"));
        return new AuthError(intent.getStringExtra("ERROR_MESSAGE"), type);
    }

    public ErrorType getType() {
        return type;
    }

    public AuthError getAuthError() {
        return authError;
    }
}
