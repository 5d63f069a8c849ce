/*
 * Forwards network callbacks to the SignUpView. A success tagged with request code 5 is cast to
 * ResRegisterUser and shown as a registration, and every error is passed on with its message and
 * both codes.
 */
package app.signup.presenter;


import com.selbevo.sportsbuzz11.api.ResponseError;
import com.selbevo.sportsbuzz11.api.model.sign_up.response.ResRegisterUser;

import app.network.ResponseListener;
import app.signup.view.SignUpView;

public final class SignUpPresenter implements ResponseListener<Object> {
    public SignUpView view;

    public SignUpPresenter(SignUpView signUpView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signUpView, "signUpView");
        this.view = signUpView;
    }

    @Override
    public void onSuccess(Object obj, int i, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "responseModel");
        // Successes with any other code are ignored, and a code-5 body must be a ResRegisterUser
        // for the cast to hold.
        if (i == 5) {
            this.view.showRegisterSuccess((ResRegisterUser) obj);
        }
    }

    @Override
    public void onError(ResponseError responseError, int i, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseError, "error");
        SignUpView signUpView = this.view;
        String message = responseError.getMessage();
        // A null message is replaced so the view never receives null.
        if (message == null) {
            message = "";
        }
        signUpView.showError(message, i, i2);
    }
}
