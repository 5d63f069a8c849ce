/*
 * Success callback for the dynamic-link lookup that a logged-out splash screen starts. It reads a
 * shareCode query parameter from the pending link and opens LoginFragment, passing the code on
 * when one is present.
 */
package app.splash;

import android.net.Uri;
import android.os.Bundle;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import app.login.ui.LoginFragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public final class DynamicLinkListener implements OnSuccessListener {
    public final SplashFragment fragment;

    public DynamicLinkListener(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        SplashFragment splashFragment = this.fragment;
        PendingDynamicLinkData dynamicLinkData = (PendingDynamicLinkData) obj;
        int i = SplashFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        MatchDetailModule.Companion.logDebugTag("DynamicLink, getDynamicLink:onSuccess, link= " + (dynamicLinkData == null ? null : dynamicLinkData.getLink()));
        String shareCode = null;
        // The data is null when the intent carries no dynamic link, and the link inside it may
        // also be null; in either case shareCode stays null.
        if (dynamicLinkData != null) {
            Uri link = dynamicLinkData.getLink();
            if (link != null) {
                shareCode = link.getQueryParameter("shareCode");
            }
        }
        if (shareCode != null) {
            LoginFragment loginFragment = new LoginFragment();
            Bundle bundle = new Bundle();
            // Example: a link ending in "?shareCode=AB12" produces a bundle that maps "77" to
            // "AB12", and all three flags are true.
            bundle.putString("77", shareCode);
            splashFragment.openFragment(loginFragment, true, true, true, bundle);
        } else {
            // With no code, all three flags are false and the bundle is empty, unlike the call
            // made by the login button.
            splashFragment.openFragment(new LoginFragment(), false, false, false, new Bundle());
        }
    }
}
