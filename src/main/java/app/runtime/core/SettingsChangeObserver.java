/*
 * Defines a content observer with no Handler that marks the shared SettingsHolder.changed flag as
 * true on every change notification.
 */
package app.runtime.core;

import android.database.ContentObserver;

public final class SettingsChangeObserver extends ContentObserver {
    public SettingsChangeObserver() {
        super(null);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        SettingsHolder.changed.set(true);
    }
}
