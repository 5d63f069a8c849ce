package app.splash;

import com.selbevo.sportsbuzz11.helper.AppUpdateHelper;

/**
 * Creates a new AppUpdateHelper on each call, for SplashFragment's appUpdateHelper delegate.
 */
public final class AppUpdateHelperProvider extends z1.v.b.i implements z1.v.a.a {
    public static final AppUpdateHelperProvider INSTANCE = new AppUpdateHelperProvider();

    public AppUpdateHelperProvider() {
        super(0);
    }

    @Override
    public Object a() {
        return new AppUpdateHelper();
    }
}
