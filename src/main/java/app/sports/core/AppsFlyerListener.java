// Receives the outcome of the AppsFlyer start request made at launch; it only logs it.
package app.sports.core;

import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

public final class AppsFlyerListener implements AppsFlyerRequestListener {

    @Override
    public void onSuccess() {
        Log.d("AppsFlyer", "Launch sent successfully");
    }

    @Override
    public void onError(int code, String error) {
        Log.d("AppsFlyer", "Launch failed to be sent: " + code + " " + error);
    }
}
