// Complaints (ComplaintsFeedbackAct, from the profile menu): the user's list from the stand-in, a new
// complaint sent to it, and the form's checks.
package app.complaint

import android.widget.EditText
import android.widget.TextView
import app.LoggedInTest
import app.start
import app.waitFor
import app.waitForText
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.more.ComplaintsFeedbackAct
import com.selbevo.sportsbuzz11.main.dashboard.more.fragments.ComplaintListFrag
import org.junit.Assert.assertTrue
import org.junit.Test

class ComplaintsFeedbackTest : LoggedInTest() {

    /**
     * The add button is tapped only once the list is in place, and the form counts as open when
     * its submit button exists.
     */
    private fun openForm(): ComplaintsFeedbackAct {
        val screen = start(ComplaintsFeedbackAct::class.java)
        waitForList(screen)
        screen.findViewById<TextView>(R.id.btn_add_complaint).performClick()
        waitFor("the new complaint form") { screen.findViewById<TextView>(R.id.btn_submit) != null }
        return screen
    }

    /**
     * Both conditions must hold: ComplaintListFrag fills the container and its add button has been
     * inflated.
     */
    private fun waitForList(screen: ComplaintsFeedbackAct) = waitFor("the complaint list") {
        screen.supportFragmentManager.findFragmentById(R.id.container_complaint) is ComplaintListFrag &&
            screen.findViewById<TextView>(R.id.btn_add_complaint) != null
    }

    /**
     * Each call overwrites the previous texts and taps submit again, so one open form serves every
     * check.
     */
    private fun ComplaintsFeedbackAct.fill(title: String, description: String) {
        findViewById<EditTextLayout>(R.id.edt_title).setText(title)
        findViewById<EditText>(R.id.edt_description).setText(description)
        findViewById<TextView>(R.id.btn_submit).performClick()
    }

    @Test
    fun aNewComplaintIsSentAndListed() {
        val screen = openForm()
        // The complaint type is picked before sending, as a user would do.
        screen.findViewById<android.widget.RadioButton>(R.id.rb_complaint).isChecked = true
        screen.fill("Winnings not credited", "My winnings from yesterday's contest are missing.")

        // After the success message, the screen goes back to the list.
        screen.waitForText("Your complaint has been sent.")
        waitForList(screen)
        // the list, loaded again from the server, holds the new complaint
        screen.waitForText("Winnings not credited")
    }

    @Test
    fun titleAndDescriptionLengthsAreChecked() {
        val screen = openForm()
        // "Bad" has 3 characters, under the minimum of 5.
        screen.fill("Bad", "Long enough description here.")
        screen.waitForText("Title can contain min 5 and max 60 characters")
        // 61 characters is one over the limit of 60.
        screen.fill("A".repeat(61), "Long enough description here.")
        screen.waitForText("Title can contain min 5 and max 60 characters")
        // "Too short" has 9 characters, one under the minimum of 10.
        screen.fill("Fine title", "Too short")
        screen.waitForText("Description can contain min 10 and max 250 characters")
        // nothing was sent: the form is still open
        assertTrue(screen.findViewById<TextView>(R.id.btn_submit).isShown)
    }
}
