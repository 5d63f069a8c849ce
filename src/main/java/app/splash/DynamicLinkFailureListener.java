package app.splash;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

/**
 * Stateless, so one shared instance is used. A failed lookup is only logged and opens no screen.
 */
public final class DynamicLinkFailureListener implements e.j.a.d.m.e_2 {
    public static final DynamicLinkFailureListener INSTANCE = new DynamicLinkFailureListener();

    @Override
    public final void e(Exception exc) {
        int i = SplashFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "e");
        MatchDetailModule.Companion.logErrorTag("DynamicLink, getDynamicLink:onFailure: " + exc.getMessage());
    }
}
