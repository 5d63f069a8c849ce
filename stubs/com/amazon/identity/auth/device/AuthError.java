// Stands in for Login with Amazon's AuthError (not served by any registry): the sign-in error an
// Amazon Pay authorization fails with, with its type.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {

    public enum ERROR_TYPE {
        ERROR_ACCESS_DENIED
    }

    private final ERROR_TYPE type;

    public AuthError(String message, ERROR_TYPE type) {
        super(message);
        this.type = type;
    }

    public ERROR_TYPE getType() {
        return type;
    }
}
