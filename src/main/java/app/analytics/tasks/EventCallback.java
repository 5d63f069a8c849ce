/*
 * Callback that receives an event's origin, name and parameter bundle.
 */
package app.analytics.tasks;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String origin, String name, Bundle params);
}
