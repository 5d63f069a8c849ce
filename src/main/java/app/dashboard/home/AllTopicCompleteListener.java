/*
 * Completion listener for the "All" topic subscription made on login; it reads the task's success
 * flag and does nothing more.
 */
package app.dashboard.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AllTopicCompleteListener implements OnCompleteListener<Void> {
    public static final AllTopicCompleteListener INSTANCE = new AllTopicCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {
        task.isSuccessful();
    }
}
