package app.analytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the remote config the launcher and home read after a fetch: "leaderboard_page" (JSON with
 * an "enabled" string, read by LeaderboardConfigListener) and "migration" (the JSON of ResMigrate,
 * read by MigrationConfigListener). The in-app defaults show the leaderboard and ask for no
 * migration.
 */
public final class PackageUpdateTracker {
    public FirebaseRemoteConfig remoteConfig;

    /** Takes the remote config and sets the defaults that stand until a fetch brings others. */
    public final void initialize() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("leaderboard_page", "{\"enabled\":\"true\"}");
        defaults.put("migration", "{\"enabled\":false}");
        remoteConfig.setDefaultsAsync(defaults);
    }
}
