/*
 * Application class that wires process-wide services: it publishes itself through a static
 * instance, installs MultiDex, hooks token expiry on RetrofitClient, starts Koin with
 * AppDeclaration and initialises AppsFlyer. The instance field is only set in onCreate, so before
 * that getInstance returns null and getAndroidId fails with a NullPointerException.
 */
package com.selbevo.sportsbuzz11;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerLib;
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper;
import com.selbevo.sportsbuzz11.main.SplashAct;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.common.base.AppBaseApplication;
import app.sports.core.AppDeclaration;
import app.sports.core.AppsFlyerListener;
import app.ui.support.SessionPreferences;
import app.network.TokenExpiryListener;
import app.network.RetrofitClient;

import java.util.Objects;

import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;

public final class SelbeVo extends AppBaseApplication {

    public static SelbeVo instance;

    public static final SelbeVo getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can load during startup.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate, so code reached from the superclass's onCreate still sees
        // null.
        instance = this;
        if (!Objects.equals("production", "production")) {
            FirebaseAnalytics.getInstance(this.getApplicationContext()).setAnalyticsCollectionEnabled(false);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        }

        // On expiry the stored session is cleared before the splash screen is launched, so the
        // splash screen starts with no stored session.
        RetrofitClient.tokenExpiryListener = new TokenExpiryListener() {
            @Override
            public void onTokenExpired() {
                SessionPreferences preferences = new SessionPreferences(SelbeVo.this.getApplicationContext());
                preferences.clearSession();
                Intent intent = new Intent(SelbeVo.this.getApplicationContext(), SplashAct.class);
                Log.e("abcd", "onUnauthorize: ");
                intent.addFlags(268435456);
                intent.addFlags(32768);
                SelbeVo.this.startActivity(intent);
            }
        };
        AppDeclaration appDeclaration = new AppDeclaration(this);
        ContextFunctionsKt.startKoin(new GlobalContext(), appDeclaration);

        // AppsFlyer is initialised with the key before start is called with the same key and an
        // AppsFlyerListener.
        AppsFlyerLib.getInstance().init("YOUR_KEY", null, this.getApplicationContext());
        AppsFlyerLib.getInstance().setDebugLog(true);
        AppsFlyerLib.getInstance().start(this, "YOUR_KEY", new AppsFlyerListener());
        AppUpdateHelper.application = this;
    }

    public static final String getAndroidId() {
        SelbeVo app = getInstance();
        ContentResolver resolver = app.getApplicationContext().getContentResolver();
        String name = "android_id";
        String androidId = Settings.Secure.getString(resolver, name);
        // Settings may return null; callers always get a string, empty in that case.
        return androidId != null ? androidId : "";
    }

    /** Stops the Koin that onCreate starts (an emulated process, such as a test's, ends this way). */
    @Override
    public void onTerminate() {
        super.onTerminate();
        ContextFunctionsKt.stopKoin();
    }
}
