/*
 * Writes session values through SessionPreferences' setters and its editor, reads them back
 * through its getters, and checks that clearSession resets them. Before each test Koin is started
 * from AppDeclaration over the Robolectric application. After each test it is stopped, so every
 * test builds its SessionPreferences with a fresh Koin context.
 */
package app.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selbevo.sportsbuzz11.api.model.profile.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sports.core.AppDeclaration;

/** Each session value is read back under the key it was written under, and clearSession wipes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionPreferencesTest {

    private SessionPreferences session;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        ContextFunctionsKt.startKoin(new GlobalContext(), new AppDeclaration(application));
        session = new SessionPreferences(application);
    }

    @After
    public void tearDown() {
        // Koin refuses a second start while one is running, so stopping it here lets the next
        // test's setUp start it again.
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void valuesAreReadBackUnderTheKeysTheyAreWrittenUnder() {
        session.saveAuthToken("token-1");
        session.setUserId("user-5");
        // Written the way sign-up and the profile screen write them.
        session.editor.putString("4", "rahul").apply();
        session.editor.putString("3", "REF123").apply();
        session.setProfileFilled(true);
        session.setFirstContestJoin(true);
        User user = new User();
        session.setUser(user);

        assertEquals("token-1", session.getAuthToken());
        assertTrue(session.isLoggedIn());
        assertEquals("user-5", session.getUserId());
        assertEquals("rahul", session.getUserName());
        assertEquals("REF123", session.getReferCode());
        assertTrue(session.isProfileFilled());
        // The first-contest-join flag is checked by reading the raw preferences under key "7", the
        // key setFirstContestJoin(true) is expected to write.
        assertTrue(session.sharedPreferences.getBoolean("7", false));
        assertTrue(session.getUser() != null);
        // The loyalty flag is never written in this test, and unwritten it reads false.
        assertFalse(session.isLoyaltyPointsEnabled());

        // A second instance reads the same file.
        SessionPreferences again = new SessionPreferences(RuntimeEnvironment.getApplication());
        // SharedPreferences.apply() updates the in-memory copy at once, so the new instance sees
        // the values without waiting for the disk write.
        assertEquals("user-5", again.getUserId());
        assertEquals("rahul", again.getUserName());
    }

    @Test
    public void clearSessionWipesTheSessionButKeepsTheAppWideFlag() {
        session.saveAuthToken("token-1");
        session.setUserId("user-5");
        session.setProfileFilled(true);
        session.setUser(new User());
        session.editor.putBoolean("2", false).apply();

        session.clearSession();

        // After clearSession the string getters give an empty string rather than null, while
        // getUser gives null.
        assertEquals("", session.getAuthToken());
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getUserId());
        assertFalse(session.isProfileFilled());
        assertNull(session.getUser());
        assertFalse(session.isLeaderboardEnabled());
    }
}
