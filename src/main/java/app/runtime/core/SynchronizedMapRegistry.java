/*
 * Keeps a static map of registry entries that is shared by every caller.
 */
package app.runtime.core;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class SynchronizedMapRegistry implements ValueSource {
    public static final Map registry = new v.f.a();

    public static void clearAll() {
        // Locking on the class object orders clearAll against any other code that synchronizes on
        // SynchronizedMapRegistry.class.
        synchronized (SynchronizedMapRegistry.class) {
            Map map = registry;
            Iterator it = ((v.f.a) map).values().iterator();
            if (it.hasNext()) {
                Objects.requireNonNull((SynchronizedMapRegistry) it.next());
                throw null;
            } else {
                ((v.f.h) map).clear();
            }
        }
    }

    @Override // app.runtime.core.ValueSource
    public final Object get(String key) {
        throw null;
    }
}
