/*
 * Contract the sign-up presenter calls: one method reports errors with their two codes, the other
 * a registered user.
 */
package app.signup.view;

import com.selbevo.sportsbuzz11.api.model.sign_up.response.ResRegisterUser;

public interface SignUpView {
    void showError(String str, int i, int i2);

    void showRegisterSuccess(ResRegisterUser resRegisterUser);
}
