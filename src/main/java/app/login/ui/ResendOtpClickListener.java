/*
 * Resend button handler for the OTP screen: it asks the owner's auth model for a new code, passing
 * fresh success and error handlers bound to the fragment, and then logs a resend analytics event.
 */
package app.login.ui;

import android.view.View;

import app.analytics.AnalyticsEvents;
import com.selbevo.sportsbuzz11.OtpPageEvents;

public final class ResendOtpClickListener implements View.OnClickListener {
    public final OtpVerificationFragment owner;

    @Override
    public final void onClick(View view) {
        OtpVerificationFragment owner = this.owner;
        owner.getAuthModel().request(new ResendOtpHandler(owner), new ResendOtpErrorHandler(owner));
        AnalyticsEvents prefStore = (AnalyticsEvents) owner.prefStore.getValue();
        // When the analytics value is null, only the event is skipped, because the request has
        // already been sent.
        if (prefStore != null) {
            prefStore.logOtpPageAction(OtpPageEvents.RESEND);
        }
    }

    public ResendOtpClickListener(OtpVerificationFragment owner) {
        this.owner = owner;
    }
}
