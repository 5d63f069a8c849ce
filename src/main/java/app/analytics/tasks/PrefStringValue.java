/*
 * Lazily reads one SharedPreferences string, null when absent, on the first getValue and serves
 * the cached copy afterwards.
 */
package app.analytics.tasks;

import android.content.SharedPreferences;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.CommonUtils2;

/**
 * A string preference whose value is loaded once and then cached.
 */
public final class PrefStringValue  {
    public final String key;
    public boolean loaded;
    public String cachedValue;
    public final PreferenceStore store;

    public PrefStringValue(PreferenceStore store, String key) {
        this.store = store;
        CommonUtils2.checkNotEmpty(key);
        this.key = key;
    }

    public final String getValue() {
        // Once loaded, changes made to this preference other than through setValue are not seen.
        if (loaded) {
            return this.cachedValue;
        }

        loaded = true;
        cachedValue = this.store.getPreferences().getString(this.key, null);

        return this.cachedValue;
    }

    /**
     * Writes with apply, which updates the in-memory preferences at once and saves to disk
     * asynchronously, then refreshes the cache; loaded is left unchanged.
     */
    public final void setValue(String value) {
        SharedPreferences.Editor editor = this.store.getPreferences().edit();
        editor.putString(this.key, value);
        editor.apply();
        this.cachedValue = value;
    }
}
