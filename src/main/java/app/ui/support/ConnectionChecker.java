package app.ui.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a usable network connection. The context is also used by callers
 * to read the "no internet" message.
 */
public final class ConnectionChecker {

    public final Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager != null ? manager.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
