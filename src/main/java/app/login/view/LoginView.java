package app.login.view;

import com.selbevo.sportsbuzz11.api.model.login.response.ResCheckExist;
import com.selbevo.sportsbuzz11.api.model.login.response.ResSendOtpSuccess;
import com.selbevo.sportsbuzz11.api.model.login.response.ResSocialLogin;
import com.selbevo.sportsbuzz11.api.model.login.response.ResVerifyEmailNumber;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResSocialVerify;

/**
 * What LoginPresenter reports to the login screens, one method a request code: OTP sent (6),
 * profile (9), social verify (18), OTP verified (46), social login (97), number checked (98), and
 * any failure with its request code and HTTP status.
 */
public interface LoginView {
    void onOtpSent(ResSendOtpSuccess resSendOtpSuccess);

    void onProfileLoaded(ResProfile resProfile);

    void onSocialVerified(ResSocialVerify resSocialVerify);

    void onEmailVerifyResponse(ResVerifyEmailNumber resVerifyEmailNumber);

    void onSocialLoginSuccess(ResSocialLogin resSocialLogin);

    void onCheckExistResult(ResCheckExist resCheckExist);

    void onRequestError(String errorMessage, int requestCode, int statusCode);
}
