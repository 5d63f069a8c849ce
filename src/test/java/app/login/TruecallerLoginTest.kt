// The Truecaller login, from the launcher, against the
// server stand-in (the Truecaller stand-in shares the number in sportsbuzz11.truecaller.phone).
package app.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.AppTest
import app.call
import app.launch
import app.session
import app.started
import app.tap
import app.texts
import app.waitFor
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.SplashAct
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.truecaller.android.sdk.TruecallerSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class TruecallerLoginTest : AppTest() {

    @After
    fun noTruecallerProfile() {
        System.clearProperty(TruecallerSDK.PHONE_PROPERTY)
        System.clearProperty(TruecallerSDK.NAME_PROPERTY)
    }

    /** The launcher's "Log in" screen. */
    private fun loginScreen(): SplashAct = launch().also { tap(it, R.id.ll_enter_login) }

    /** The login screen's Truecaller button, as the phone shares [phone] (or declines, with none). */
    private fun truecaller(phone: String?, name: String = ""): SplashAct {
        if (phone == null) System.clearProperty(TruecallerSDK.PHONE_PROPERTY) else System.setProperty(TruecallerSDK.PHONE_PROPERTY, phone)
        System.setProperty(TruecallerSDK.NAME_PROPERTY, name)
        return loginScreen().also { tap(it, R.id.btn_true_caller_login) }
    }

    private fun type(splash: SplashAct, id: Int, text: String) {
        waitFor("field ${splash.resources.getResourceEntryName(id)}") { splash.findViewById<View>(id)?.isShown }
        val view = splash.findViewById<View>(id)
        (if (view is EditTextLayout) view.editText else view as EditText).setText(text)
    }

    private fun profile() = call("GET", "api/user/profile/v1", token = session.authToken)["data"].asJsonObject

    private fun logged(tag: String, event: String) = ShadowLog.getLogsForTag(tag).any { it.msg.startsWith("event $event ") }

    @Test
    fun truecallerLogsARegisteredNumberInThroughTheServer() {
        val splash = truecaller("+919000000001")
        started(HomeAct::class.java)
        assertTrue(splash.isFinishing)
        // the server knows the session the app keeps
        assertEquals("Rohan Kale", profile()["sName"].asString)
        // the login reached the analytics stand-ins: the page on Firebase, the login on AppsFlyer
        assertTrue(logged("FirebaseAnalytics", "login_initiated"))
        assertTrue(logged("AppsFlyer", "af_login"))
    }

    @Test
    fun truecallerWithANewNumberSignsUpWithTheSharedProfileAndADeclineShowsTheFailure() {
        // no account for the number: sign-up, the shared name filled in
        val splash = truecaller("+919876500003", "Kiran")
        waitFor("the sign-up screen") { splash.findViewById<View>(R.id.btn_sign_up_)?.isShown }
        assertTrue(texts(splash).contains("Kiran"))
        type(splash, R.id.edt_sign_up_referral_code, "ROHAN11")
        splash.findViewById<CheckBox>(R.id.ck_bx_above_18_yrs).isChecked = true
        splash.findViewById<CheckBox>(R.id.ck_bx_terms_condition).isChecked = true
        tap(splash, R.id.btn_sign_up_)
        started(HomeAct::class.java)
        // the account holds the shared number, verified by the signed profile
        val held = profile()
        assertEquals(listOf("Kiran", "9876500003", "true"), listOf("sName", "sMobNum", "bIsMobVerified").map { held[it].asString })
        // the sign-up event carries the code typed
        val event = ShadowLog.getLogsForTag("FirebaseAnalytics").last { it.msg.startsWith("event sign_up ") }.msg
        listOf("name=Kiran", "mobile=+919876500003", "referral_code=ROHAN11").forEach { assertTrue(event, event.contains(it)) }

        // the user declines to share: the screen says so and stays on the login
        val declined = truecaller(null)
        waitFor("the failure") { texts(declined).contains("failure") }
        assertTrue(declined.findViewById<View>(R.id.btn_login).isShown)
    }
}
