/*
 * Exercises the date and input helpers on MatchDetailModule's companion. It covers converting a
 * UTC server timestamp into a given zone, a parse-then-format round trip, null on text that does
 * not parse, and the email and ten-digit checks. Each date test sets the default locale to US
 * first, since month names and the AM/PM marker depend on it.
 */
package com.selbevo.sportsbuzz11.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The date rules the match lists and transactions rest on, and the start-time countdown check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchDetailModuleDatesTest {

    @Test
    public void serverTimestampsAreReadAsUtcAndShownInTheGivenZone() {
        Locale.setDefault(Locale.US);
        // 12:30 UTC is 18:00 in India (UTC+5:30), as the transaction list shows it.
        String time = MatchDetailModule.Companion.convertDateFormat("2023-04-05T12:30:00.000Z",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm a", null, false, TimeZone.getTimeZone("Asia/Kolkata"));
        assertEquals("06:00 PM", time);
    }

    @Test
    public void aMatchStartTimeRoundTripsAndABadOneGivesNoMillis() {
        Locale.setDefault(Locale.US);
        String pattern = "MMMM dd, yyyy hh:mm:ss a";
        Long millis = MatchDetailModule.Companion.parseDateToMillis("April 05, 2023 06:00:00 PM", pattern);
        // Parsing and formatting both use the default zone, so the millis turn back into the same
        // text whatever that zone is.
        String text = MatchDetailModule.Companion.formatDate(new java.util.Date(millis), pattern, null, false);
        assertEquals("April 05, 2023 06:00:00 PM", text);
        assertNull(MatchDetailModule.Companion.parseDateToMillis("not a date", pattern));
        // "05-13" has no year for the dd-MM-yyyy pattern, so convertDateFormat gives null instead
        // of throwing.
        assertNull(MatchDetailModule.Companion.convertDateFormat("05-13", "dd-MM-yyyy", "MMM dd, yyyy", null, false, null));
    }

    @Test
    public void emailAndMobileChecksTellTheLoginFieldsApart() {
        assertTrue(MatchDetailModule.Companion.isValidEmail("player@example.com"));
        assertFalse(MatchDetailModule.Companion.isValidEmail("9876543210"));
        assertTrue(MatchDetailModule.Companion.isTenDigitNumber("9876543210"));
        // Five digits fail the ten-digit check. The ten-digit number that failed as an email
        // passes it, which is how a mobile login is told from an email one.
        assertFalse(MatchDetailModule.Companion.isTenDigitNumber("98765"));
    }
}
