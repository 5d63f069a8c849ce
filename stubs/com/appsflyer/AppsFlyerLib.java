// Stands in for the AppsFlyer SDK's AppsFlyerLib (attribution and in-app events), which no registry
// serves: it keeps the customer id and drops the events, since there is no AppsFlyer server here.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private boolean debugLog;
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        return this;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener requestListener) {
        if (debugLog) Log.d("AppsFlyer", "start (stand-in, nothing is sent)");
    }

    public void setDebugLog(boolean enabled) {
        this.debugLog = enabled;
    }

    public void setCustomerUserId(String id) {
        this.customerUserId = id;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (debugLog) Log.d("AppsFlyer", "event " + eventName + " " + eventValues + " for " + customerUserId);
    }
}
