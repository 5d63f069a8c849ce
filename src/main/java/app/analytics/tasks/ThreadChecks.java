/*
 * Reports whether the calling thread runs on Android's main looper.
 */
package app.analytics.tasks;

import android.os.Looper;

public final class ThreadChecks {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
