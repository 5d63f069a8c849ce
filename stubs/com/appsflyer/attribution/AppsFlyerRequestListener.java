// Stands in for the AppsFlyer SDK's start-request callback, the type AppsFlyerLib.start takes.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String error);
}
