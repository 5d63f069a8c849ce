// Screens of the profile menu: KYC (KYCVerificationAct), language (ChangeLanguageAct), log out and
// the leaderboard (LeaderBoardShipAct), against the server stand-in.
package app.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.LoggedInTest
import app.homeTab
import app.row
import app.session
import app.started
import app.current
import app.match
import app.waitForText
import app.call
import app.crop
import app.tap
import app.rows
import app.readyToWithdraw
import app.start
import app.ui.support.JsonUtils.formatNumber
import app.waitFor
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.KYCVerificationAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.LeaderBoardShipAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.fragment.ChangeLanguageAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import org.junit.*
import org.junit.Assert.*
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Locale

/**
 * Each test runs as a logged-in user and checks a screen's result both on screen and on the
 * server, read through call with the same token.
 */
class ProfileMenuScreensTest : LoggedInTest() {
    @Test
    fun kycDocumentsCroppedAndSubmittedShowTheStatusTheServerGives() {
        val screen = start(KYCVerificationAct::class.java)
        // Each upload slot is tapped and answered in turn; every tap starts the cropper for a
        // result, which crop then completes.
        for (slot in listOf(R.id.iv_upload_pan, R.id.iv_upload_aadhar_front, R.id.iv_upload_aadhar_back)) {
            tap(screen, slot)
            // The started-for-result intent is taken from the shadow here, so each pass of the
            // loop needs a new cropper start to find.
            crop(screen, waitFor("the cropper") { shadowOf(screen).nextStartedActivityForResult })
        }
        // Submit is tapped only after all three images are cropped.
        tap(screen, R.id.btn_submit_kyc)
        // the stand-in reviews each document at once and accepts it
        val pan = { screen.findViewById<TextView>(R.id.tv_disclaimer_pan) }
        val aadhaar = { screen.findViewById<TextView>(R.id.tv_disclaimer_aadhaar) }
        // Both status labels must be shown with the verified text before the test goes on; only
        // the PAN's verified icon is checked after that.
        waitFor("the statuses") { listOf(pan(), aadhaar()).all { it.isShown && it.text.toString() == screen.getString(R.string.document_verified) } }
        assertEquals(View.VISIBLE, screen.findViewById<ImageView>(R.id.iv_verified_pan).visibility)
        // The server's KYC record is read back, and both documents must hold status "A".
        val held = call("GET", "api/user/kyc-detail/v1", token = token)["data"].asJsonObject
        assertEquals(listOf("A", "A"), listOf("oPan", "oAadhaar").map { held[it].asJsonObject["eStatus"].asString })
    }

    @Test
    fun withThePanAlreadyAcceptedOnlyTheAadhaarIsPickedAndSent() {
        // With bank = false the account is prepared without the bank step, and the PAN is expected
        // to be verified already when the screen opens.
        readyToWithdraw(token, bank = false)
        val screen = start(KYCVerificationAct::class.java)
        val aadhaar = { screen.findViewById<TextView>(R.id.tv_disclaimer_aadhaar) }
        // Waiting for the PAN label first ensures the screen has loaded the server's KYC state
        // before the Aadhaar slots are used.
        waitFor("the PAN's status") { screen.findViewById<TextView>(R.id.tv_disclaimer_pan).text.toString() == screen.getString(R.string.document_verified) }
        // Only the two Aadhaar slots are cropped; the PAN slot is left alone.
        for (slot in listOf(R.id.iv_upload_aadhar_front, R.id.iv_upload_aadhar_back)) {
            tap(screen, slot)
            crop(screen, waitFor("the cropper") { shadowOf(screen).nextStartedActivityForResult })
        }
        // Submit is enabled with just the Aadhaar images, because the accepted PAN needs no new
        // picture.
        assertTrue(screen.findViewById<View>(R.id.btn_submit_kyc).isEnabled)
        tap(screen, R.id.btn_submit_kyc)
        waitFor("the Aadhaar's status") { aadhaar().isShown && aadhaar().text.toString() == screen.getString(R.string.document_verified) }
        val held = call("GET", "api/user/kyc-detail/v1", token = token)["data"].asJsonObject
        // The PAN keeps its "A" status and the Aadhaar now has "A" too.
        assertEquals(listOf("A", "A"), listOf("oPan", "oAadhaar").map { held[it].asJsonObject["eStatus"].asString })
    }

    /** The home screen on its Profile tab, with the menu's [title] row tapped. */
    private fun fromTheMenu(title: Int): HomeAct {
        // Home is opened on its Profile tab before the menu is searched.
        val home = homeTab(R.string.tab_title_profile)
        // The menu list fills asynchronously; takeIf yields null until the adapter has rows, so
        // waitFor keeps trying until then.
        val options = waitFor("the profile menu") { home.findViewById<RecyclerView>(R.id.rv_profile_option)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // The row is found by its title text, so row order does not matter; indexOfFirst gives -1
        // if no row matches.
        val index = rows(options).indexOfFirst { home.getString(title) in it }
        // The click goes to the row's ll_main view rather than to the row itself.
        options.row(index).findViewById<View>(R.id.ll_main).performClick()
        return home
    }

    /** Picks [language] on the language screen that [home]'s menu opened, says Yes, and hands the choice back to [home], which rebuilds itself. */
    private fun pickLanguage(home: HomeAct, language: Int): ChangeLanguageAct {
        // The language screen is the activity that the menu row started.
        val screen = started(ChangeLanguageAct::class.java)
        val rows = screen.findViewById<LinearLayout>(R.id.ll_languages)
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text.toString() == screen.getString(language) }.performClick()
        // Picking a language shows a confirmation dialog, and its positive button applies the
        // choice.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the screen closes") { screen.isFinishing }
        // The screen must finish with RESULT_OK before its result is handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result is delivered to home by hand, using the language screen's own intent and its
        // result code and data.
        shadowOf(home).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Home destroys itself to rebuild in the new language; later lookups must go through
        // current to reach the new instance.
        waitFor("home rebuilt") { home.isDestroyed }
        return screen
    }

    @Test
    fun theLanguagePickedFromTheMenuBecomesTheAppsLanguage() {
        // The default locale is saved because a language change can alter the JVM-wide default,
        // which would carry into later tests; the finally block restores it.
        val default = Locale.getDefault()
        try {
            pickLanguage(fromTheMenu(R.string.profile_option_change_language), R.string.language_hindi)
            // home is rebuilt in Hindi; a new start keeps it, for home, its profile menu, and the screens opened after
            current(HomeAct::class.java).waitForText("प्रोफ़ाइल")
            // a new process starts in the device's language
            Locale.setDefault(default)
            // Locale and qualifiers are set back to US English, as a new process would start, so
            // the Hindi texts that follow must come from the saved choice.
            RuntimeEnvironment.setQualifiers("+en-rUS")
            val home = fromTheMenu(R.string.profile_option_change_language)
            // The menu title and a balance label both appear in Hindi, so the home screen and its
            // tab both use the saved choice.
            listOf("भाषा बदलें", "कुल बैलेंस").forEach { home.waitForText(it) }
            // Match details opened from the new home also shows Hindi, so the choice reaches
            // screens opened later.
            start(MatchDetailAct::class.java, Intent(home, MatchDetailAct::class.java)
                .putExtras(MatchDetailAct.createArgs(match("CRICKET", "m-cri-3"), "CRICKET"))).waitForText("कॉन्टेस्ट बनाएं")
            // English brings the app's texts back
            pickLanguage(home, R.string.language_english).waitForText("भाषा बदलें")
            // After English is picked, the rebuilt home shows the English tab title again.
            current(HomeAct::class.java).waitForText("Profile")
        } finally {
            // Runs even if an assertion fails, so the changed default never leaks.
            Locale.setDefault(default)
        }
    }

    @Test
    fun logOutEndsTheSessionAndTheProfileTabAsksToLogIn() {
        // The log-out row opens a confirmation dialog, and its positive button confirms.
        val home = fromTheMenu(R.string.logout)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The session ends asynchronously, so the test polls isLoggedIn until it is false.
        waitFor("the session to end") { !session.isLoggedIn() }
        // The Profile tab then shows its log-in prompt; the safe call gives null until the view
        // exists, so waitFor keeps trying.
        waitFor("the login prompt") { home.findViewById<View>(R.id.layout_do_login)?.isShown }
    }

    @Test
    fun eachLeaderboardTabListsThatPeriodsRanks() {
        val screen = start(LeaderBoardShipAct::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv_leaderboard)
        // Each tab pairs with the eType value the server takes: W for the week, M for the month, A
        // for all time.
        for ((tab, period) in listOf(R.id.tv_tab_week to "W", R.id.tv_tab_month to "M", R.id.tv_tab_all to "A")) {
            // The server's board for the period is fetched first; each expected row is rank, user
            // name and "₹ " followed by the formatted winnings.
            val board = call("GET", "api/user/leadership-board/v1?eType=$period", token = token)["data"].asJsonArray.map { it.asJsonObject }
            val expected = board.map { listOf(it["nRank"].asString, it["sUsername"].asString, "₹ " + it["nWinnings"].asDouble.formatNumber()) }
            screen.findViewById<TextView>(tab).performClick()
            // The list must equal the expected rows exactly and in order, which also proves the
            // previous period's rows were replaced.
            waitFor("the $period board") { rows(list) == expected }
            assertTrue(screen.findViewById<TextView>(tab).isSelected)
            // Only the all-time board must have rows, so at least one comparison is against a
            // non-empty list.
            if (period == "A") assertTrue(expected.isNotEmpty())
        }
        // After the loop the all-time tab is selected and the week tab is not, so only one tab is
        // selected at a time.
        assertFalse(screen.findViewById<TextView>(R.id.tv_tab_week).isSelected)
    }
}
