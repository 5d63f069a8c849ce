/*
 * Defines a task that reports an activity start to the owner's profile host listener. It passes a
 * new e.j.a.d.e.b built from the activity, together with the elapsedTime inherited from BaseTask.
 */
package app.runtime.core;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

public final class ActivityStartedTask extends BaseTask {
    public final Activity activity;
    public final ActivityHost owner;

    public ActivityStartedTask(ActivityHost owner, Activity activity) {
        super(owner.profileHost, true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override // app.runtime.core.BaseTask
    public final void execute() throws RemoteException {
        ActivityListener listener = this.owner.profileHost.listener;
        // The listener is looked up at execution time, and a missing one throws
        // NullPointerException with "null reference".
        Objects.requireNonNull(listener, "null reference");
        Activity activity = this.activity;
        listener.onActivityStarted(new e.j.a.d.e.b<>(activity), elapsedTime);
    }
}
