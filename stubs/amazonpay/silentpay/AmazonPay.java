// Stands in for the Amazon Pay SDK's entry points (not served by any registry). There is no Amazon
// Pay here: every call answers its callback with an error on the main thread, so the app's
// "balance unavailable" and failure paths run. It also keeps the operation in progress, the custom
// tab the sign-in would open in, and counts the SDK's parse-failure metrics.
package amazonpay.silentpay;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class AmazonPay {

    public enum Operation {
        AUTHORIZE,
        GET_BALANCE,
        GET_CHARGE_STATUS
    }

    public enum Metric {
        AUTHORIZE_RESPONSE_PARSING_FAILED,
        PROCESS_CHARGE_RESPONSE_PARSING_FAILED
    }

    /** The custom tab the sign-in page opens in. */
    public static CustomTabsIntent customTabsIntent;

    private static Operation currentOperation;
    private static final Map<Metric, Integer> metrics = new EnumMap<>(Metric.class);

    private AmazonPay() {
    }

    /** Marks the operation as the one in progress. */
    public static void beginOperation(Context context, Operation operation) {
        currentOperation = operation;
        Log.d("AmazonPay", "begin " + operation + " for " + context.getPackageName());
    }

    /** Runs the operation: without Amazon Pay it fails, answered after the call returns. */
    public static void execute(Context context, Object request, final APayCallback callback, Operation operation) {
        currentOperation = operation;
        final APayError error = new APayError(APayError.ErrorType.APAY_ERROR,
                "Amazon Pay is not available (" + operation + ", " + request + ")");
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(error));
    }

    /** A redirect query's parameters; null when there is no query. */
    public static Map<String, String> parseQuery(String query) {
        if (query == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(Uri.decode(key), Uri.decode(value));
        }
        return map;
    }

    /** Counts a failure metric. */
    public static void recordMetric(Metric metric) {
        Integer count = metrics.get(metric);
        metrics.put(metric, count == null ? 1 : count + 1);
        Log.w("AmazonPay", metric + " during " + currentOperation);
    }
}
