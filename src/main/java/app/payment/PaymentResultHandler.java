/*
 * Implements PaymentCallback for process-charge results. onError passes the error and its o field
 * to PaymentHelper.sendError with the completion intent. onSuccess reads a JSON string from the
 * bundle to look for a pay URL. A URL containing auth_sp? is launched through
 * SdkUtils.runWithAuthorization with a PayUrlAuthCallback, and any other URL goes straight to
 * PaymentHelper.launchPayUrl. With no URL, the whole bundle goes back through the completion
 * intent. Launching and sending both hold the PaymentHelper class lock.
 */
package app.payment;

import amazonpay.silentpay.APayError;
import amazonpay.silentpay.ProcessChargeResponse;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import support.SdkUtils;
import v.d.b.e_2;

/**
 * Handles results from process charge requests. If the response carries a pay URL, that URL is
 * opened. Otherwise the result is sent to the completion intent.
 */
public final class PaymentResultHandler implements PaymentCallback {
    public final PendingIntent completionIntent;
    public final PendingIntent errorIntent;
    public final Context context;
    public final e_2 environment;

    public PaymentResultHandler(
            final Context context,
            final PendingIntent completionIntent,
            final PendingIntent errorIntent,
            final e_2 environment) {
        this.context = context;
        this.completionIntent = completionIntent;
        this.errorIntent = errorIntent;
        this.environment = environment;
    }

    @Override
    public void onError(APayError error) {
        PaymentHelper.sendError(context, completionIntent, error.o, error);
    }

    @Override
    public void onSuccess(Bundle extras) {
        String approvalUrl = null;
        // Parsing holds the ProcessChargeResponse class lock, so it is serialized with any other
        // code that synchronizes on that class.
        synchronized (ProcessChargeResponse.class) {
            try {
                // For example, a value of {"response":{"payUrl":"abc"}} sets approvalUrl to "abc".
                // A missing key, a missing response object or a missing payUrl leaves it null.
                if (extras.containsKey("PROCESS_CHARGE_RESPONSE")) {
                    JSONObject obj = new JSONObject(extras.getString("PROCESS_CHARGE_RESPONSE"));
                    if (obj.has("response")) {
                        JSONObject response = obj.getJSONObject("response");
                        if (response.has("payUrl")) {
                            // The text null in any letter case counts as no URL, so such a
                            // response falls through to the completion intent.
                            if (response.getString("payUrl") != null
                                    && !response.getString("payUrl")
                                    .equalsIgnoreCase("null")) {
                                approvalUrl = response.getString("payUrl");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON the failure is logged and recorded as a metric. approvalUrl
                // stays null, so the bundle is still sent to the completion intent.
                SdkUtils.log("ProcessChargeResponse",
                        "Error while parsing get balance response");
                SdkUtils.recordMetric(amazonpay.silentpay.i.a.PROCESS_CHARGE_RESPONSE_PARSING_FAILED);
            }
        }
        if (approvalUrl != null) {
            synchronized (PaymentHelper.class) {
                // This is a substring test anywhere in the URL, not a prefix match.
                if (!approvalUrl.contains("auth_sp?")) {
                    PaymentHelper.launchPayUrl(this.environment, this.context, this.completionIntent, this.errorIntent, approvalUrl);
                } else {
                    // URLs that need authorization are opened through a callback
                    SdkUtils.runWithAuthorization(this.context,
                            new PayUrlAuthCallback(approvalUrl, this.environment, this.context, this.completionIntent, this.errorIntent));
                }
            }
        } else {
            synchronized (PaymentHelper.class) {
                try {
                    Intent intent = new Intent();
                    intent.putExtras(extras);
                    SdkUtils.recordApiCompletion(amazonpay.silentpay.e_2.a.PROCESS_CHARGE);
                    // Result code -1 is Activity.RESULT_OK. The intent carries every extra from
                    // the received bundle, and the completion is recorded before sending.
                    completionIntent.send(context, -1, intent);
                } catch (PendingIntent.CanceledException e) {
                    // A canceled PendingIntent is only logged, so no result reaches the caller.
                    SdkUtils.logException("PaymentsManager", "Unable to start completionIntent", e);
                }
            }
        }
    }
}
