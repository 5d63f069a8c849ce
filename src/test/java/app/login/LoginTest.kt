// The login jobs as the app joins them: the OTP login and the sign-up of a new number with a
// referral code, from the launcher, with the codes the server stand-in sends.
package app.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.AppTest
import app.call
import app.launch
import app.session
import app.started
import app.tap
import app.texts
import app.waitFor
import com.google.android.material.textfield.TextInputLayout
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.SplashAct
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class LoginTest : AppTest() {

    /** The launcher's [entry] (log in or sign up), then the number typed on the login screen and Send OTP tapped. */
    private fun sendOtp(entry: Int, number: String): SplashAct {
        val splash = launch()
        tap(splash, entry)
        type(splash, R.id.edt_mobile_number, "+91$number")
        tap(splash, R.id.btn_login)
        return splash
    }

    private fun type(splash: SplashAct, id: Int, text: String) {
        waitFor("field ${splash.resources.getResourceEntryName(id)}") { splash.findViewById<View>(id)?.isShown }
        val view = splash.findViewById<View>(id)
        (if (view is EditTextLayout) view.editText else view as EditText).setText(text)
    }

    private fun verify(splash: SplashAct, code: String) {
        type(splash, R.id.otp_view, code)
        tap(splash, R.id.btn_verify_otp)
    }

    /** The server's answer to a GET with the app's session token. */
    private fun get(path: String) = call("GET", path, token = session.authToken)

    @Test
    fun theServersOtpLogsInAndAWrongOneShowsTheError() {
        val splash = sendOtp(R.id.ll_enter_login, "9000000001")
        waitFor("the OTP screen") { splash.findViewById<View>(R.id.otp_view)?.isShown }
        val otp = server.lastOtp("9000000001", "L")
        val wrong = otp.map { '0' + (it - '0' + 1) % 10 }.joinToString("")

        verify(splash, wrong)
        waitFor("the server's error") { texts(splash).contains("The OTP is incorrect.") }
        verify(splash, otp)

        started(HomeAct::class.java)
        assertTrue(splash.isFinishing)
        assertEquals("u-rohan", session.userId)
        // the server knows the session the app keeps
        assertEquals("Rohan Kale", get("api/user/profile/v1")["data"].asJsonObject["sName"].asString)
    }

    @Test
    fun aNewNumberSignsUpWithoutAReferralCodeAndIsLoggedIn() {
        val splash = sendOtp(R.id.ll_enter_sign_up, "9876500001")
        waitFor("the OTP screen") { splash.findViewById<View>(R.id.otp_view)?.isShown }
        verify(splash, server.lastOtp("9876500001", "L"))

        // no account yet: the sign-up screen; the referral code is optional
        type(splash, R.id.edt_sign_up_name, "Asha Rao")
        splash.findViewById<CheckBox>(R.id.ck_bx_above_18_yrs).performClick()
        splash.findViewById<CheckBox>(R.id.ck_bx_terms_condition).isChecked = true
        tap(splash, R.id.btn_sign_up_)

        started(HomeAct::class.java)
        val profile = get("api/user/profile/v1")["data"].asJsonObject
        assertEquals("Asha Rao", profile["sName"].asString)
        assertEquals("9876500001", profile["sMobNum"].asString)
        // the sign-up bonus alone
        assertEquals(25.0, profile["nCurrentBonus"].asDouble, 0.0)
        // the sign-up event carries what was sent
        val event = ShadowLog.getLogsForTag("FirebaseAnalytics").last { it.msg.startsWith("event sign_up ") }.msg
        listOf("name=Asha Rao", "mobile=+919876500001").forEach { assertTrue(event, event.contains(it)) }
        assertTrue(event, Regex("referral_code=[,}]").containsMatchIn(event))
    }

    @Test
    fun loginMistakesAreShownWithoutAskingTheServer() {
        // a number too short: the field says so and no OTP is sent
        val splash = sendOtp(R.id.ll_enter_login, "90000")
        val field = splash.findViewById<EditTextLayout>(R.id.edt_mobile_number)
        assertEquals("Please enter a valid value", (field.findViewById<TextInputLayout>(R.id.til_custom_text)).error.toString())
        assertNull(server.lastOtp("90000", "L"))

        // five digits of the code: the app asks for six, and the code stays valid on the server
        type(splash, R.id.edt_mobile_number, "+919000000002")
        tap(splash, R.id.btn_login)
        waitFor("the OTP screen") { splash.findViewById<View>(R.id.otp_view)?.isShown }
        val otp = server.lastOtp("9000000002", "L")
        verify(splash, otp.substring(1))
        waitFor("the app's error") { texts(splash).contains("Please enter the 6-digit OTP") }
        assertEquals(otp, server.lastOtp("9000000002", "L"))
    }

    @Test
    fun signUpMistakesShowTheirErrorsAndOpenNoAccount() {
        val splash = sendOtp(R.id.ll_enter_sign_up, "9876500002")
        waitFor("the OTP screen") { splash.findViewById<View>(R.id.otp_view)?.isShown }
        verify(splash, server.lastOtp("9876500002", "L"))
        type(splash, R.id.edt_sign_up_name, "Dev Shah")

        // the age box left unticked
        tap(splash, R.id.btn_sign_up_)
        waitFor("the age error") { texts(splash).contains("Please confirm that you are 18 years of age or older") }

        // a referral code nobody has: the server refuses it
        type(splash, R.id.edt_sign_up_referral_code, "NOSUCH1")
        splash.findViewById<CheckBox>(R.id.ck_bx_above_18_yrs).isChecked = true
        splash.findViewById<CheckBox>(R.id.ck_bx_terms_condition).isChecked = true
        tap(splash, R.id.btn_sign_up_)
        waitFor("the server's error") { texts(splash).contains("The referral code NOSUCH1 is not valid.") }
        assertTrue(splash.findViewById<TextView>(R.id.btn_sign_up_).isShown)
        assertEquals(401, get("api/user/profile/v1")["status"].asInt)
    }
}
