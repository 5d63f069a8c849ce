package app.analytics;

import android.util.Log;

import kotlin.jvm.functions.Function1;

/**
 * Passes the raw "migration" config string to onMigration without parsing it.
 */
public final class MigrationConfigListener implements e.j.a.d.m.d {

    public final PackageUpdateTracker owner;
    public final l onMigration;

    public MigrationConfigListener(PackageUpdateTracker packageUpdateTracker, l onMigration) {
        this.owner = packageUpdateTracker;
        this.onMigration = onMigration;

    }
    @Override
    public final void a(e.j.a.d.m.i task) {
        PackageUpdateTracker owner = this.owner;
        l onMigration = this.onMigration;
        if (task.s()) {
            Object ok = task.o();

            // The cast requires o() to yield a non-null Boolean.
            Log.d("aaaaaaaaa", "Config params updated: " + ((Boolean)ok).booleanValue());

        } else {
            Log.d("aaaaaaaaa", "Config params failed");
        }

        String packageChange = owner.remoteConfig != null?owner.remoteConfig.b("migration"):null;
        // Logs the text "null" when the value is absent.
        Log.d("RESSSSS", String.valueOf(packageChange));
        // The callback runs only for a non-null value.
        if(packageChange!=null)
        {
            onMigration.invoke(packageChange);
        }
    }

}
