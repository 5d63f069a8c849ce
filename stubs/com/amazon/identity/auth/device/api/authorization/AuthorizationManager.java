// Stands in for Login with Amazon's AuthorizationManager (not served by any registry). No Amazon
// account is ever signed in here, so signing out has nothing to undo and succeeds, answered on the
// main thread after the call returns.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public final class AuthorizationManager {

    private AuthorizationManager() {
    }

    public static void signOut(Context context, final Listener<Void, AuthError> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(null));
    }
}
