// Change e-mail (ChangeEmailMobileAct with its ContactInputFragment) as the profile screen (ProfileInfoAct)
// opens it, against the server stand-in's verification codes.
package app.profile

import android.content.Intent
import android.view.View
import app.LoggedInTest
import app.call
import app.profile
import app.start
import app.tap
import app.waitFor
import app.waitForText
import app.login.ui.ContactInputFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ChangeEmailMobileAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * Each test starts ProfileInfoAct with the server's profile, parsed into ResProfile by Gson. It
 * then starts ChangeEmailMobileAct from the intent that the profile screen sent for a result.
 */
class ChangeEmailMobileActTest : LoggedInTest() {
    /**
     * This is kept so that later steps can click the profile's fields and hand the change screen's
     * result back to it.
     */
    private lateinit var info: ProfileInfoAct
    /**
     * This is the request the profile screen made. Its intent both starts the change screen and is
     * passed to receiveResult.
     */
    private lateinit var sent: ShadowActivity.IntentForResult

    /** The profile screen as the Profile tab starts it; its e-mail field opens the change screen. */
    private fun openChangeEmail(): ChangeEmailMobileAct {
        // The whole response object is parsed, not only its data field.
        val held = call("GET", "api/user/profile/v1", token = token)
        info = start(ProfileInfoAct::class.java, Intent(RuntimeEnvironment.getApplication(), ProfileInfoAct::class.java)
            .putExtra("4", Gson().fromJson(held, ResProfile::class.java)))
        info.findViewById<EditTextLayout>(R.id.edt_profile_info_email).performClick()
        // The wait lasts until the e-mail field's click has started an activity for a result.
        sent = waitFor("the change screen") { shadowOf(info).nextStartedActivityForResult }
        assertEquals(ChangeEmailMobileAct::class.java.name, sent.intent.component?.className)
        // The change screen is started from that same intent, so it sees the extras the profile
        // screen put in.
        return start(ChangeEmailMobileAct::class.java, sent.intent)
    }

    private fun ChangeEmailMobileAct.emailField(): EditTextLayout {
        // The lookup returns null until a ContactInputFragment is attached in fm_container and has
        // a view.
        val input = waitFor("the contact input") { (supportFragmentManager.findFragmentById(R.id.fm_container) as? ContactInputFragment)?.view }
        return input.findViewById(R.id.edt_email)
    }

    private fun ChangeEmailMobileAct.sendCodeTo(email: String) {
        emailField().setText(email)
        tap(this, R.id.btn_contact_submit)
    }

    @Test
    fun aNewEmailVerifiedByItsCodeIsTheProfilesEmail() {
        val screen = openChangeEmail()
        // The field starts with the profile's current e-mail.
        assertEquals("rohan@example.com", screen.emailField().getText())
        screen.sendCodeTo("rohan.kale@example.com")
        waitFor("the code field") { screen.findViewById<View>(R.id.ll_otp).isShown }
        // The latest code the server issued for the new address is typed in.
        screen.findViewById<EditTextLayout>(R.id.edt_otp).setText(server.lastOtp("rohan.kale@example.com", "V"))
        tap(screen, R.id.btn_verify_otp)

        // The change screen finishing is the sign that verification succeeded.
        waitFor("the change screen closes") { screen.isFinishing }
        assertEquals("rohan.kale@example.com", profile(token)["sEmail"].asString)
        // The result is handed back manually, using the original intent, because Robolectric does
        // not deliver it on its own.
        shadowOf(info).receiveResult(sent.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        info.waitForText(info.getString(R.string.email_verified_successfully))
        // The profile field shows the new e-mail once the result is handled.
        assertEquals("rohan.kale@example.com", info.findViewById<EditTextLayout>(R.id.edt_profile_info_email).getText())
    }

    @Test
    fun aBadEmailATakenOneAWrongCodeAndAVerifiedMobileAreRefused() {
        val screen = openChangeEmail()
        screen.sendCodeTo("rohan.example.com")
        // An address without an @ is refused by the field itself.
        assertEquals(screen.getString(R.string.edit_text_layout_invalid),
            screen.emailField().findViewById<TextInputLayout>(R.id.til_custom_text).error?.toString())
        // The refusal is local, so the server issued no code.
        assertNull("no code sent", server.lastOtp("rohan.example.com", "V"))

        screen.sendCodeTo("meera@example.com")
        // An address held by another account is refused with the server's message.
        screen.waitForText("meera@example.com is already used by another account.")

        screen.sendCodeTo("rohan.kale@example.com")
        waitFor("the code field") { screen.findViewById<View>(R.id.ll_otp).isShown }
        // This picks a code that surely differs from the real one: if the real code is "000000",
        // "111111" is sent instead.
        val wrong = if (server.lastOtp("rohan.kale@example.com", "V") == "000000") "111111" else "000000"
        screen.findViewById<EditTextLayout>(R.id.edt_otp).setText(wrong)
        tap(screen, R.id.btn_verify_otp)
        screen.waitForText("The OTP is incorrect.")
        assertFalse(screen.isFinishing)
        // A wrong code leaves the screen open and the server's e-mail unchanged.
        assertEquals("rohan@example.com", profile(token)["sEmail"].asString)

        // the number logged in with is verified: it can't be changed here
        info.findViewById<EditTextLayout>(R.id.edt_profile_info_mobile).performClick()
        // Clicking the mobile field shows the contact-support message, and the assertion after it
        // confirms that no activity was started.
        info.waitForText(info.getString(R.string.contact_support_to_change_mobile))
        assertNull(shadowOf(info).nextStartedActivityForResult)
    }
}
