// Stands in for the Truecaller SDK (not served by any registry): why no profile was shared.
package com.truecaller.android.sdk;

public class TrueError {
    /** The user declined to share the profile. */
    public static final int ERROR_TYPE_USER_DENIED = 2;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
