// Edit profile (ProfileInfoAct) as the Profile tab opens it, against the server stand-in.
package app.profile

import android.app.DatePickerDialog
import android.content.Intent
import android.widget.TextView
import app.LoggedInTest
import app.call
import app.profile
import app.start
import app.ui.form.DateHolder
import app.waitFor
import com.google.gson.Gson
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct
import org.junit.Assert.*
import org.junit.*
import org.robolectric.*
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/**
 * Every test runs as the logged-in user after the profile has been filled in through the server's
 * update route, so the screen opens with known values instead of an empty profile.
 */
class ProfileInfoActTest : LoggedInTest() {
    /**
     * Runs before each test, so each one starts from the same stored birth date, gender, place
     * ids, pin code and address.
     */
    @Before
    fun fillInTheProfile() {
        // a user who has filled in the profile before (India, Arunachal Pradesh, Itanagar), the date as the app sends it
        val dob = DateHolder().apply { setDate(21, 7, 1995) }.toApiDate()
        // The date goes through DateHolder's own toApiDate, so the stored value has the format the
        // screen sends. The city field's expected text in the first test depends on city id "4"
        // stored here.
        call("PUT", "api/user/profile/v1", mapOf("dDob" to dob, "eGender" to "M", "iCountryId" to "1",
            "iStateId" to "2", "iCityId" to "4", "nPinCode" to "791111", "sAddress" to "1 Hill Road"), token)
    }

    /** The screen as the Profile tab starts it: the profile from the stand-in under "4". */
    private fun open(): ProfileInfoAct {
        // The profile is read back from the server rather than built by hand, so the extra holds
        // exactly what the server returns after the setup's update.
        val profile = call("GET", "api/user/profile/v1", token = token)
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileInfoAct::class.java)
            .putExtra("4", Gson().fromJson(profile, ResProfile::class.java))
        return start(ProfileInfoAct::class.java, intent)
    }

    /**
     * Fields are EditTextLayout wrappers: getText reads the wrapper's value, while editText is the
     * inner view the tests type into.
     */
    private fun ProfileInfoAct.field(id: Int) = findViewById<EditTextLayout>(id)

    @Test
    fun aChangedNameIsSavedToTheServer() {
        val screen = open()
        // The prefilled values are checked first, so the later save is known to start from the
        // server's profile.
        assertEquals("Rohan Kale", screen.field(R.id.edt_profile_info_full_name).getText())
        assertEquals("Itanagar", screen.field(R.id.edt_profile_info_city).getText())
        val save = screen.findViewById<TextView>(R.id.btn_save)

        screen.field(R.id.edt_profile_info_full_name).editText.setText("Rohan S Kale")
        // Save turns on only after a change, as the next test shows, so this proves the edited
        // name was noticed.
        assertTrue(save.isEnabled)
        save.performClick()

        // Saving goes to the server asynchronously, so the test waits for the screen to finish
        // before reading the toast and the profile.
        waitFor("the screen closes after saving") { screen.isFinishing }
        assertEquals(screen.getString(R.string.profile_update_success), ShadowToast.getTextOfLatestToast())
        assertEquals("Rohan S Kale", profile(token)["sName"].asString)
        // The pin code is checked as well, so that saving a new name is shown not to lose the
        // other fields stored in setup.
        assertEquals("791111", profile(token)["nPinCode"].asString)
    }

    @Test
    fun saveNeedsAChangeAndANameAndTheBirthDatePickerSpans18To80Years() {
        val screen = open()
        val save = screen.findViewById<TextView>(R.id.btn_save)
        val name = screen.field(R.id.edt_profile_info_full_name).editText
        name.setText("Rohan Kale")
        // Typing the name the profile already holds counts as no change, so save stays off.
        assertFalse("nothing changed", save.isEnabled)
        name.setText("")
        // An empty name keeps save off even though it differs from the stored name.
        assertFalse("empty name", save.isEnabled)

        screen.field(R.id.edt_profile_info_dob).performClick()
        // datePicker is the screen's dialog field, cast to DatePickerDialog to read the picker's
        // limits.
        val picker = (screen.datePicker as DatePickerDialog).datePicker
        val year = Calendar.getInstance().get(Calendar.YEAR)
        fun yearOf(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.YEAR)
        // Only the years are compared: with current year Y the picker's latest date falls in Y-18
        // and its earliest in Y-80, so day and month limits go untested.
        assertEquals(year - 18, yearOf(picker.maxDate))
        assertEquals(year - 80, yearOf(picker.minDate))
        // The picker opens on the stored birth year, not on the current date.
        assertEquals(1995, picker.year)
    }
}
