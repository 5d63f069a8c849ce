/*
 * Error callback for the login screen: invoked with a message string, it first hides the
 * fragment's progress indicator and then shows the message to the user.
 */
package app.login.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginErrorHandler extends Lambda implements Function1 {
    public final LoginFragment loginFragment;

    public LoginErrorHandler(LoginFragment loginFragment) {
        super(1);
        this.loginFragment = loginFragment;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        this.loginFragment.hideProgress();
        this.loginFragment.showErrorMessage(str);
        return Unit.INSTANCE;
    }
}
