/*
 * Click handler for ll_enter_login. It opens LoginFragment with all three flags true and an empty
 * bundle, so no share code is passed, unlike the dynamic-link path, which may carry one under key
 * "77".
 */
package app.splash;

import android.os.Bundle;
import android.view.View;

import app.login.ui.LoginFragment;

public final class LoginClickListener implements View.OnClickListener {
    public final SplashFragment fragment;

    public LoginClickListener(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onClick(View view) {
        SplashFragment splashFragment = this.fragment;
        int i = SplashFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        splashFragment.openFragment(new LoginFragment(), true, true, true, new Bundle());
    }
}
