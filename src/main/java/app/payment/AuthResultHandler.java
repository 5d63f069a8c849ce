/*
 * Receives the token Message and either resumes the payment flow or reports a failure through
 * failureIntent. A "TOKEN" entry is Base64-encoded and appended to redirectUri as the authToken
 * query parameter. The resulting URL is then opened through SilentPayFlow.openUrl with both
 * intents. An "AUTH_ERROR" entry is reported as an AUTH_ERROR, and a message with neither key as
 * an APAY_ERROR. Each outcome is logged to TokenSession before it is acted on.
 */
package app.payment;

import amazonpay.silentpay.APayError;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.amazon.identity.auth.device.AuthError;

import java.util.HashMap;

public final class AuthResultHandler
        implements Handler.Callback {

    public final Context context;
    public final String redirectUri;
    public final pay.launch.browser.PageLauncher listener;
    public final PendingIntent successIntent;
    public final PendingIntent failureIntent;

    public AuthResultHandler(final String redirectUri, final pay.launch.browser.PageLauncher listener,
                             Context context, final PendingIntent failureIntent, final PendingIntent successIntent) {
        this.redirectUri = redirectUri;
        this.listener = listener;
        this.context = context;
        this.successIntent = successIntent;
        this.failureIntent = failureIntent;
    }

    // Continues the flow with the fetched token, or reports the failure
    @Override
    public boolean handleMessage(final Message msg) {

        // The token is checked first, so a message holding both keys takes the success branch.
        if (msg.getData().containsKey("TOKEN")) {

            unnamed.TokenSession.logEvent(amazonpay.silentpay.i.a.TOKEN_FETCH_SUCCESSFUL);

            final String token = msg.getData().getString("TOKEN");

            final Uri uri = SilentPayFlow.appendQueryParameters(Uri.parse(redirectUri), new HashMap<String, String>() {
                {
                    // Base64.DEFAULT wraps long output with line breaks and ends it with a
                    // newline, and these become part of the parameter value.
                    put("authToken", Base64.encodeToString(token.getBytes(), Base64.DEFAULT));
                }
            });

            SilentPayFlow.openUrl(listener, context, failureIntent, successIntent, uri.toString());
        } else if (msg.getData().containsKey("AUTH_ERROR")) {

            unnamed.TokenSession.logEvent(amazonpay.silentpay.i.a.TOKEN_FETCH_FAILED);
            SilentPayFlow.reportError(context, failureIntent, APayError.ErrorType.AUTH_ERROR, (AuthError) msg.getData().getSerializable("AUTH_ERROR"));
        } else {
            unnamed.TokenSession.logEvent(amazonpay.silentpay.i.a.TOKEN_FETCH_FAILED);
            SilentPayFlow.reportError(context, failureIntent, APayError.ErrorType.APAY_ERROR, new RuntimeException("Unable to authenticate user"));
        }
        // Returning true tells the Handler that the message is fully handled, on every branch.
        return true;
    }
}
