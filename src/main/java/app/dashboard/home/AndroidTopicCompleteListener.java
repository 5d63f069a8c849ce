/*
 * Completion listener for the "Android" topic subscription made on login; it reads the task's
 * success flag and takes no further action.
 */
package app.dashboard.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AndroidTopicCompleteListener implements OnCompleteListener<Void> {
    public static final AndroidTopicCompleteListener INSTANCE = new AndroidTopicCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {
        task.isSuccessful();
    }
}
