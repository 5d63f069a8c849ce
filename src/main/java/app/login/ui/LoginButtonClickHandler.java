package app.login.ui;

import app.login.presenter.LoginPresenter;
import com.selbevo.sportsbuzz11.api.model.enums.AuthType;
import com.selbevo.sportsbuzz11.api.model.enums.LoginType;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sends a login (mobile number or, switched, e-mail) with the field's text. The String argument passes unchanged
 * as sendLogin's fourth argument. It requires loginModel assigned and the view created, or it
 * throws.
 */
public final class LoginButtonClickHandler extends Lambda implements Function1 {
    public final LoginFragment loginFragment;

    public LoginButtonClickHandler(LoginFragment loginFragment) {
        super(1);
        this.loginFragment = loginFragment;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        LoginFragment loginFragment = this.loginFragment;
        LoginPresenter presenter = loginFragment.loginModel;
        EditTextLayout editTextLayout = (EditTextLayout) loginFragment.findCachedView(com.selbevo.sportsbuzz11.R.id.edt_mobile_number);
        presenter.sendLogin(editTextLayout.getText(), editTextLayout.isEmail ? LoginType.EMAIL : LoginType.MOBILE, AuthType.LOGIN, str, this.loginFragment.getClass());
        return Unit.INSTANCE;
    }
}
