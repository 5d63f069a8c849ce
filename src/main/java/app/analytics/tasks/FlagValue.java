/*
 * Reads a flag through a ValueSupplier with fallbacks: a non-null override wins, a missing flag
 * context gives the default, and the main thread sees only the cached value. Off the main thread a
 * read first refreshes cachedValue for every flag in FlagRegistry.allFlags, writing each under the
 * shared static lock, then returns a fresh direct call to this flag's supplier.
 */
package app.analytics.tasks;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.CommonUtils2;

import java.util.List;

/**
 * A flag value read through a {@link ValueSupplier}, with a default and a cached value.
 */
public final class FlagValue {
    public static final Object sLock = new Object();
    public final String name;
    public final Object defaultValue;

    public final Object cacheLock = new Object();

    public volatile Object cachedValue = null;

    public final Object fallbackValue;
    public final ValueSupplier supplier;

    public FlagValue(String name, Object defaultValue, Object fallbackValue, ValueSupplier supplier) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.fallbackValue = fallbackValue;
        this.supplier = supplier;
    }

    public final Object get(Object override) {
        Object lock = FlagValue.sLock;
        // Synchronizes with writers holding the cache lock.
        synchronized (cacheLock) {}
        if (override != null) {
            return override;
        }
        if (CommonUtils2.flagContext == null) {
            return defaultValue;
        }
        synchronized (lock) {
            // The main thread never calls a supplier; until a worker read has filled this flag's
            // cache it gets defaultValue.
            if (ThreadChecks.isMainThread()) {
                return cachedValue == null ? defaultValue : cachedValue;
            }
        }
        try {
            // Refresh the cached value of every registered flag.
            for (FlagValue flag : (List<FlagValue>) FlagRegistry.allFlags) {
                if (ThreadChecks.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                // A flag with no supplier, or whose supplier throws IllegalStateException, gets
                // null cached, so main-thread reads fall back to its default.
                Object value = null;
                try {
                    ValueSupplier flagSupplier = flag.supplier;
                    if (flagSupplier != null) {
                        value = flagSupplier.get();
                    }
                } catch (IllegalStateException e) {
                    // Leaves the cached value empty.
                }
                synchronized (lock) {
                    flag.cachedValue = value;
                }
            }
        } catch (SecurityException e) {
            // Falls through to reading this flag directly.
        }
        ValueSupplier supplier = this.supplier;
        if (supplier == null) {
            return defaultValue;
        }
        // Only SecurityException and IllegalStateException map to defaultValue; any other runtime
        // exception from the supplier reaches the caller.
        try {
            return supplier.get();
        } catch (SecurityException e) {
            return defaultValue;
        } catch (IllegalStateException e) {
            return defaultValue;
        }
    }
}
