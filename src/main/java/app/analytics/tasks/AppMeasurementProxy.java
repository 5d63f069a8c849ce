/*
 * Declares the calls a measurement backend offers: switching data collection, setting and reading
 * user properties, reading app and instance ids and the current screen, initializing from a Bundle
 * and logging events.
 */
package app.analytics.tasks;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy {
    void setDataCollectionEnabled(String enable);

    long getCurrentTime();

    void setConditionalUserProperty(String name, String string, Bundle params);

    List getUserProperties(String name, String string);

    Map getUserPropertyMap(String name, String string, boolean flag);

    String getGmpAppId();

    String getAppIdOrigin();

    void setMinimumSessionDuration(String time);

    String getAppInstanceId();

    String getCurrentScreenName();

    int getMaxUserProperties(String flag);

    void initialize(Bundle params);

    void logEvent(String type, String name, Bundle params);
}
