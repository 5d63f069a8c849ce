/*
 * Handles completion of a config task for the owning PackageUpdateTracker by logging the outcome
 * and then passing the owner's "migration" config string to onMigration.
 */
package app.analytics;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MigrationConfigListener implements OnCompleteListener<Boolean> {

    public final PackageUpdateTracker owner;
    public final Function1 onMigration;

    public MigrationConfigListener(PackageUpdateTracker packageUpdateTracker, Function1 onMigration) {
        this.owner = packageUpdateTracker;
        this.onMigration = onMigration;

    }
    @Override
    public final void onComplete(Task<Boolean> task) {
        PackageUpdateTracker owner = this.owner;
        Function1 onMigration = this.onMigration;
        if (task.isSuccessful()) {
            Object ok = task.getResult();

            // The cast requires getResult() to yield a non-null Boolean.
            Log.d("aaaaaaaaa", "Config params updated: " + ((Boolean)ok).booleanValue());

        } else {
            Log.d("aaaaaaaaa", "Config params failed");
        }

        // Read regardless of task success. The string is passed through without parsing, and
        // onMigration runs only when remoteConfig exists and the value is non-null.
        String packageChange = owner.remoteConfig != null?owner.remoteConfig.getString("migration"):null;
        Log.d("RESSSSS", String.valueOf(packageChange));
        if(packageChange!=null)
        {
            onMigration.invoke(packageChange);
        }
    }

}
