package app.splash;

import android.os.Bundle;
import android.view.View;

import app.login.ui.LoginFragment;

public final class SignUpClickListener implements View.OnClickListener {
    public final SplashFragment fragment;

    public SignUpClickListener(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onClick(View view) {
        SplashFragment splashFragment = this.fragment;
        int i = SplashFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        // Sign-up starts with the number: the number typed and verified there reaches sign-up
        // under key "0" (OtpVerificationFragment), with the same three true flags as login.
        splashFragment.openFragment(new LoginFragment(), true, true, true, new Bundle());
    }
}
