/*
 * Starts Koin with AppDeclaration on the Robolectric application before each test and stops it
 * after, so every test gets a fresh container. The get helper resolves a binding from a Java class
 * and asserts that the result is non-null and of that type. One test resolves every listed
 * binding, checks the implementation behind two of them, and resolves two bindings that need an
 * activity as a parameter. The other tests check that a single is shared and that CountryHelper
 * maps ids to names.
 */
package app.sports.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.selbevo.sportsbuzz11.analytics.ScreenTracker;
import com.selbevo.sportsbuzz11.helper.CountryHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.DefinitionParametersKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.analytics.AnalyticsEvents;
import app.analytics.AppsFlyerTracker;
import app.analytics.AppsFlyerTrackerImpl;
import app.analytics.FirebaseEventLogger;
import app.leaderboard.series.LeaderboardViewModel;
import app.more.ui.viewmodel.ComplaintViewState;
import app.network.ApiRequestManager;
import app.network.ProfileCache;
import app.network.RetrofitClient;
import app.network.ServiceModules;
import app.repository.AuthRepository;
import com.selbevo.sportsbuzz11.ui.dialog.LoadingDialog;
import app.ui.form.BooleanHolder;
import app.ui.support.AnalyticsTracker;
import app.ui.support.ConnectionChecker;
import app.ui.support.SessionPreferences;
import kotlin.jvm.internal.Reflection;

/** Koin started the way the application starts it, and every binding of the app's module resolves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDeclarationTest {

    private Koin koin;

    @Before
    public void startKoin() {
        Application application = RuntimeEnvironment.getApplication();
        // Each test gets a new GlobalContext; Koin refuses to start while another instance is
        // started, so the stop after each test is needed.
        koin = ContextFunctionsKt.startKoin(new GlobalContext(), new AppDeclaration(application)).getKoin();
    }

    @After
    public void stopKoin() {
        // Without this, the next test's startKoin would find Koin already started.
        ContextFunctionsKt.stopKoin();
    }

    private Object get(Class<?> type) {
        // Koin takes a KClass, so the Java class is converted; a null qualifier and null
        // parameters ask for the default binding.
        Object value = koin.get(Reflection.getOrCreateKotlinClass(type), null, null);
        assertNotNull(type.getSimpleName(), value);
        // isInstance catches a binding that returns the wrong type for the requested key.
        assertTrue(type.getSimpleName(), type.isInstance(value));
        return value;
    }

    @Test
    public void everyBindingResolves() {
        get(Gson.class);
        get(BooleanHolder.class);
        get(FirebaseAnalytics.class);
        get(ScreenTracker.class);
        get(AnalyticsTracker.class);
        // The tracker is resolved by its interface, and the binding must give the
        // AppsFlyerTrackerImpl implementation.
        assertTrue(get(AppsFlyerTracker.class) instanceof AppsFlyerTrackerImpl);
        get(CountryHelper.class);
        get(ProfileCache.class);
        get(SessionPreferences.class);
        get(ConnectionChecker.class);
        get(RetrofitClient.class);
        get(ServiceModules.class);
        get(ApiRequestManager.class);
        // AnalyticsEvents is resolved by its interface too, and the binding must give
        // FirebaseEventLogger.
        assertTrue(get(AnalyticsEvents.class) instanceof FirebaseEventLogger);
        get(LeaderboardViewModel.class);
        get(ComplaintViewState.class);
        // the bindings that take the screen's activity as a parameter
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // These bindings take the activity as a parameter; the lambda supplies
        // parametersOf(activity) when Koin asks for the definition's parameters.
        assertNotNull(koin.get(Reflection.getOrCreateKotlinClass(LoadingDialog.class), null, () -> DefinitionParametersKt.parametersOf(activity)));
        assertNotNull(koin.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, () -> DefinitionParametersKt.parametersOf(activity)));
    }

    @Test
    public void singlesAreShared() {
        // Two lookups return the very same object, so BooleanHolder is bound as a single.
        assertSame(get(BooleanHolder.class), get(BooleanHolder.class));
    }

    @Test
    public void countryHelperNamesTheIdsOfItsDirectory() {
        // get returns Object, so the result is cast before its lookup methods are used.
        CountryHelper helper = (CountryHelper) get(CountryHelper.class);
        org.junit.Assert.assertEquals("India", helper.getCountryName("1"));
        org.junit.Assert.assertEquals("Maharashtra", helper.getStateName("14"));
        // An unknown city id yields an empty string rather than null or an exception.
        org.junit.Assert.assertEquals("", helper.getCityName("no such id"));
        // State id "3" is restricted and "14" is not, so the flag depends on the id.
        assertTrue(helper.isStateRestricted("3"));
        org.junit.Assert.assertFalse(helper.isStateRestricted("14"));
    }
}
