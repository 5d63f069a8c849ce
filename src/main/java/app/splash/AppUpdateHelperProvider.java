/*
 * Zero-argument function that returns a new AppUpdateHelper on each call. SplashFragment passes
 * the stateless INSTANCE to lazy, so the function runs at most once per fragment.
 */
package app.splash;

import com.selbevo.sportsbuzz11.helper.AppUpdateHelper;

public final class AppUpdateHelperProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AppUpdateHelperProvider INSTANCE = new AppUpdateHelperProvider();

    public AppUpdateHelperProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AppUpdateHelper();
    }
}
