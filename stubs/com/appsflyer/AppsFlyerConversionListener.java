// Stands in for the AppsFlyer SDK's conversion-data callback, the type AppsFlyerLib.init takes
// (the app passes none).
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
