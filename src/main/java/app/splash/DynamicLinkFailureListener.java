/*
 * Failure callback for the splash screen's Firebase Dynamic Links lookup. It only logs the
 * exception message as an error, so no screen is opened on this path.
 */
package app.splash;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.google.android.gms.tasks.OnFailureListener;

public final class DynamicLinkFailureListener implements OnFailureListener {
    public static final DynamicLinkFailureListener INSTANCE = new DynamicLinkFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        int i = SplashFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "e");
        MatchDetailModule.Companion.logErrorTag("DynamicLink, getDynamicLink:onFailure: " + exc.getMessage());
    }
}
