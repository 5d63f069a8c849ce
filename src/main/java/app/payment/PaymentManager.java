/*
 * Static state shared by payment operations. initialize takes an Activity context and an
 * operation. It records the operation's start time, makes it the current one, gets the SdkClient
 * for the context, and creates the shared amazonpay.silentpay.i instance if the weak reference
 * holds none. It then hands that instance to SdkUtils.metricsRecorder. Passing a non-Activity
 * context logs and throws IllegalArgumentException before any field changes.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import support.SdkUtils;
import v.d.b.e_2;

public final class PaymentManager {
    public static Set<String> pendingUrls;
    /**
     * Start times in epoch milliseconds, one per operation. Calling initialize again for the same
     * operation overwrites its earlier time.
     */
    public static Map<amazonpay.silentpay.e_2.a, Long> lastRequestTimes =
            Collections.synchronizedMap(new HashMap<amazonpay.silentpay.e_2.a, Long>());
    public static amazonpay.silentpay.e_2.a currentMerchant;
    public static SdkClient sdkClient;
    public static e_2 environment;

    /**
     * Records the start time of the given operation and sets up the shared clients.
     *
     * @param appContext
     *         - must be an Activity context
     * @param merchant
     *         - operation being started, also kept as the current one
     */
    public static void initialize(Context appContext, final amazonpay.silentpay.e_2.a merchant) {
        PaymentHelper.validateNotNull(appContext, "Context");
        if (!(appContext instanceof Activity)) {
            SdkUtils.log("ValidationHelper",
                    "Application Context was passed");
            throw new IllegalArgumentException("Do not pass ApplicationContext. Pass activity context instead.");
        }
        // The time is taken only after the Activity check passes, so a rejected call leaves this
        // map and currentMerchant unchanged.
        lastRequestTimes.put(merchant, System.currentTimeMillis());
        currentMerchant = merchant;
        sdkClient = SdkClient.getInstance(appContext);
        // A new instance is made only when the weak reference holds none; otherwise the existing
        // one is reused.
        if (amazonpay.silentpay.i.b.get() == null) {
            amazonpay.silentpay.i.b = new WeakReference<amazonpay.silentpay.i>
                    (new amazonpay.silentpay.i(appContext));
        }
        SdkUtils.metricsRecorder = amazonpay.silentpay.i.b.get();
    }
}
