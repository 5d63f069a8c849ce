// The start jobs as the app joins them: the launcher, the update prompt and token expiry.
package app.start

import android.view.View
import app.AppTest
import app.inBackground
import app.launch
import app.session
import app.start
import app.started
import app.tap
import app.texts
import app.waitFor
import app.splash.SplashFragment
import app.ui.download.DownloadFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper
import com.selbevo.sportsbuzz11.main.SplashAct
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * Extends AppTest rather than LoggedInTest; the last test writes its own session values.
 */
class StartTest : AppTest() {

    /**
     * The update sheet is a DownloadFragment among the child fragments of the SplashFragment in
     * fm_container, and it counts only while its dialog is showing, so null means no prompt is
     * visible. The cast fails if the container holds another fragment.
     */
    private fun updateSheet(splash: SplashAct): DownloadFragment? =
        (splash.supportFragmentManager.findFragmentById(R.id.fm_container) as SplashFragment)
            .childFragmentManager.fragments.filterIsInstance<DownloadFragment>().firstOrNull { it.dialog?.isShowing == true }

    @Test
    fun launcherShowsItsChoicesAndLetsPlayOpensHomeWithTheServersMatches() {
        val splash = launch()
        // All three choices must show before the tap, so the button exists.
        waitFor("the splash's choices") { texts(splash).containsAll(listOf("Let's play", "New here? Sign up", "Already have an account? Log in")) }

        tap(splash, R.id.btn_let_s_play)

        // Home is the activity that the splash started.
        val home = started(HomeAct::class.java)
        // the stand-in's upcoming cricket matches, CHE vs MUM first
        waitFor("the stand-in's matches") { texts(home).containsAll(listOf("Premier T20 2026", "CHE", "MUM", "DEL")) }
        // The splash finishes after opening home, so back does not return to it.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aNewerVersionOnTheServerPromptsAndTheDownloadedUpdateIsOfferedToInstall() {
        // The server reports version 2 with bForceUpdate false, and the test expects a prompt that
        // can be put off.
        server.setData("appVersion", """{"nVersion": 2, "bForceUpdate": false, "sFileName": "sportsbuzz11-2.apk"}""")
        val splash = launch()
        waitFor("the update prompt") { updateSheet(splash) != null }
        val sheet = updateSheet(splash)!!
        val window = sheet.dialog!!.window!!.decorView
        assertTrue(texts(window).contains("Update available"))
        // Because the update is not forced, the later button is visible.
        assertEquals(View.VISIBLE, sheet.findCachedViewById(R.id.btn_later).visibility)

        // the user leaves the app while the file the server named downloads; back in it, the install is offered
        inBackground(splash) {
            // The update is tapped inside inBackground, so the download runs while the app is in
            // the background.
            sheet.findCachedViewById(R.id.btn_update).performClick()
            // The helper's shared LiveData status is polled until it reads DOWNLOADED.
            waitFor<Boolean>("the download") { AppUpdateHelper.updateStatusLiveData.value == AppUpdateHelper.UpdateStatus.DOWNLOADED }
        }
        // After the app returns to the foreground, the same kind of sheet must show "Update
        // ready".
        waitFor("the install prompt") { updateSheet(splash)?.let { texts(it.dialog!!.window!!.decorView).contains("Update ready") } == true }
        // The download is saved as update/update.apk in the cache, and its content must begin with
        // the text served for version 2.
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "update/update.apk")
        assertTrue(file.readText().startsWith("SportsBuzz11 update, version 2"))
    }

    @Test
    fun aForcedUpdateCannotBePutOff() {
        server.setData("appVersion", """{"nVersion": 2, "bForceUpdate": true, "sFileName": "sportsbuzz11-2.apk"}""")
        val splash = launch()
        waitFor("the update prompt") { updateSheet(splash) != null }
        val sheet = updateSheet(splash)!!
        // A forced update hides the later button, and the sheet cannot be cancelled.
        assertEquals(View.GONE, sheet.findCachedViewById(R.id.btn_later).visibility)
        assertFalse(sheet.isCancelable)
    }

    @Test
    fun anUnauthorizedAnswerWipesTheSessionAndRestartsTheSplash() {
        // a session token the server does not know (expired)
        session.saveAuthToken("expired-token")
        // A user id is set as well, so that its clearing can be checked.
        session.setUserId("u-rohan")

        // Opening home with the unknown token draws an unauthorized answer from the server.
        start(HomeAct::class.java)

        // The app reacts by starting the splash again.
        val splash = started(SplashAct::class.java)
        assertFalse(session.isLoggedIn())
        // The user id is cleared to an empty string, not just the token.
        assertEquals("", session.userId)
        waitFor("the logged-out choices") { texts(splash).contains("Already have an account? Log in") }
    }
}
