/*
 * Click handler for btn_let_s_play. It ignores the clicked view and calls openHome, which starts
 * HomeAct and finishes the splash activity, with no login check on this path.
 */
package app.splash;

import android.view.View;

public final class LetsPlayClickListener implements View.OnClickListener {
    public final SplashFragment fragment;

    public LetsPlayClickListener(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onClick(View view) {
        SplashFragment splashFragment = this.fragment;
        int i = SplashFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        splashFragment.openHome();
    }
}
