/*
 * Shared singleton success callback for a Task of Void that does nothing when the task succeeds.
 */
package app.login.ui;

import com.google.android.gms.tasks.OnSuccessListener;

public final class NoOpSuccessListener implements OnSuccessListener<Void> {
    public static final NoOpSuccessListener INSTANCE = new NoOpSuccessListener();

    @Override
    public final void onSuccess(Void unused) {
        // need no listener
    }
}
