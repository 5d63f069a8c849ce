/*
 * Calls AppUpdateHelper's network callbacks for request 49 directly and reads the outcome from its
 * static LiveData fields. A success whose nVersion is 0 sets the update type to NONE and
 * updateLiveData to false, even though bForceUpdate is true. An error sets startTimerLiveData to
 * true.
 */
package com.selbevo.sportsbuzz11.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonParser;
import com.selbevo.sportsbuzz11.api.ResponseError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The version answer (request 49) decides the update type the splash screen branches on: no update, and
 * a failed check (a newer forced or optional version: app.start.StartTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdateHelperTest {

    private final AppUpdateHelper helper = new AppUpdateHelper();

    @Before
    public void setUp() {
        // The field is static and Robolectric makes a new application for each test, so it is set
        // again before every test.
        AppUpdateHelper.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theInstalledVersionNeedsNoUpdate() {
        // Version 0 is not newer than the installed one, so the force flag has no effect and the
        // type stays NONE.
        helper.onSuccess(new JsonParser().parse("{\"data\":{\"nVersion\":0,\"bForceUpdate\":true}}"), 49, 200);
        assertEquals(AppUpdateHelper.UpdateType.NONE, AppUpdateHelper.updateTypeLiveData.getValue());
        assertFalse(AppUpdateHelper.updateLiveData.getValue());
    }

    @Test
    public void aFailedVersionCheckStartsTheSplashTimer() {
        // It is reset to false first, so the true read afterwards can only come from onError.
        AppUpdateHelper.startTimerLiveData.setValue(false);
        helper.onError(new ResponseError(), 49, 0);
        assertTrue(AppUpdateHelper.startTimerLiveData.getValue());
        assertFalse(helper.isUpdateDownloaded(RuntimeEnvironment.getApplication()));
    }
}
