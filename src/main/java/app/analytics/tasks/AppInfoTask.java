/*
 * Builds a map describing one installed app for the analytics layer. It always holds fixed
 * platform and version entries, and adds version details from the app store's record when one
 * exists for the package.
 */
package app.analytics.tasks;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AppInfoTask implements Callable {
    public final AnalyticsHost owner;
    public final String packageName;

    public AppInfoTask(AnalyticsHost owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AnalyticsHost owner = this.owner;
        String packageName = this.packageName;
        AppStore appStore = owner.storage.store;
        ComponentChecks.checkInitialized(appStore);
        AppRecord appRecord = appStore.getRecord(packageName);
        final HashMap hashMap = new HashMap();
        hashMap.put("platform", "android");
        hashMap.put("package_name", packageName);
        owner.runtime.settings.getVersion();
        hashMap.put("gmp_version", 74029L);
        // With no stored record the map holds only the three keys above. app_version is also
        // skipped when the record's version name is null.
        if (appRecord != null) {
            String versionName = appRecord.getVersionName();
            if (versionName != null) {
                hashMap.put("app_version", versionName);
            }
            hashMap.put("app_version_int", appRecord.getVersionCode());
            hashMap.put("dynamite_version", appRecord.getDynamiteVersion());
        }
        return hashMap;
    }
}
