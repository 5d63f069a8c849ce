package app.splash;

import android.view.View;

import app.signup.listener.SignUpFragment;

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
        // Opens sign-up with a one-entry bundle under key "0", using the same three true flags as
        // the login button.
        splashFragment.openFragment(new SignUpFragment(), true, true, true, v.i.b.f.d(new kotlin.Pair<>("0", "5550100100")));
    }
}
