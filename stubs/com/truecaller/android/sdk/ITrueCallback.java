// Stands in for the Truecaller SDK (not served by any registry): the callback a screen registers
// to receive the shared profile.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
