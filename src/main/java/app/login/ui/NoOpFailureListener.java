/*
 * Shared singleton failure callback for Tasks API results that ignores every exception it
 * receives.
 */
package app.login.ui;

import com.google.android.gms.tasks.OnFailureListener;

public final class NoOpFailureListener implements OnFailureListener {
    public static final NoOpFailureListener INSTANCE = new NoOpFailureListener();

    @Override
    public final void onFailure(Exception exception) {
        // need no listener
    }
}
