/*
 * Confirm handler for the OTP screen. It checks the length of the entered code, shows progress and
 * passes the code to the login model with a login type and an auth type chosen from the fragment's
 * flags, and always logs a confirm event.
 */
package app.login.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsEvents;
import app.ui.support.JsonUtils;
import com.selbevo.sportsbuzz11.OtpPageEvents;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.AuthType;
import com.selbevo.sportsbuzz11.api.model.enums.LoginType;
import com.mukesh.OtpView;

import kotlin.text.StringsKt;

public final class VerifyOtpClickListener implements View.OnClickListener {
    public final OtpVerificationFragment owner;

    @Override
    public final void onClick(View view) {
        OtpVerificationFragment owner = this.owner;
        FragmentActivity hostActivity = owner.getActivity();
        if (hostActivity != null) {
            JsonUtils.hideKeyboard(hostActivity);
        }
        // The length is measured after trimming whitespace, and exactly 6 characters are needed.
        // For example, "12345 " trims to 5 and shows the invalid_otp error. The untrimmed text is
        // what gets sent later.
        if (StringsKt.trim((CharSequence) String.valueOf(((OtpView) owner.findCachedViewById(R.id.otp_view)).getText())).toString().length() != 6) {
            owner.showErrorMessage(owner.getString(R.string.invalid_otp));
        } else {
            owner.showProgress();
            // In the flow for changing the email or mobile, isEmailOtp picks EMAIL or MOBILE and
            // the auth type is VERIFICATIONS. mobileNumber is passed in both cases.
            if (owner.isChangeEmailMobile) {
                if (owner.isEmailOtp) {
                    owner.loginModel.verifyOtp(String.valueOf(((OtpView) owner.findCachedViewById(R.id.otp_view)).getText()),
                            owner.mobileNumber, LoginType.EMAIL, AuthType.VERIFICATIONS);
                } else {
                    owner.loginModel.verifyOtp(String.valueOf(((OtpView) owner.findCachedViewById(R.id.otp_view)).getText()),
                            owner.mobileNumber, LoginType.MOBILE, AuthType.VERIFICATIONS);
                }
            } else {
                String otp = String.valueOf(((OtpView) owner.findCachedViewById(R.id.otp_view)).getText());
                String mobileNumber = owner.mobileNumber;
                owner.loginModel.verifyOtp(otp, mobileNumber,
                        StringsKt.contains(mobileNumber, "@", false) ? LoginType.EMAIL : LoginType.MOBILE, AuthType.LOGIN);
            }
        }
        // This runs whether or not the code passed the length check, so invalid attempts are
        // logged as confirms too.
        AnalyticsEvents prefStore = (AnalyticsEvents) owner.prefStore.getValue();
        if (prefStore != null) {
            prefStore.logOtpPageAction(OtpPageEvents.CONFIRM);
        }
    }

    public VerifyOtpClickListener(OtpVerificationFragment owner) {
        this.owner = owner;
    }
}
