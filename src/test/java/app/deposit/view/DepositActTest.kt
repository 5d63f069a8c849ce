// Deposit (DepositAct) as the wallet opens it, against the server stand-in's limits.
package app.deposit.view

import android.widget.EditText
import android.widget.TextView
import app.LoggedInTest
import app.start
import app.waitForText
import app.waitFor
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct
import org.junit.*
import org.junit.Assert.*

class DepositActTest : LoggedInTest() {
    // Each invalid amount keeps the form in place with a message, and a valid one replaces it with
    // the payment options.
    @Test
    fun theAmountMustBeWithinTheServersLimitsAndAValidOneGoesOnToThePaymentOptions() {
        val screen = start(DepositAct::class.java)
        // The amount form is the fragment hosted in container_deposit when the screen starts.
        val form = screen.supportFragmentManager.findFragmentById(R.id.container_deposit) as DepositFragment
        // The limits are fetched after start, and validation needs them before any tap.
        waitFor("the deposit limits") { form.validationData != null }
        val amount = form.requireView().findViewById<EditText>(R.id.edt_deposit_amount)
        val proceed = form.requireView().findViewById<TextView>(R.id.btn_proceed)

        // An empty amount is refused first.
        proceed.performClick()
        screen.waitForText(screen.getString(R.string.add_deposit_amount))
        // 5 is below the minimum of 10.
        amount.setText("5")
        proceed.performClick()
        screen.waitForText("Add at least 10.")
        // 20000 is above the per-deposit maximum of 10000.
        amount.setText("20000")
        proceed.performClick()
        screen.waitForText("You can add at most 10000 at a time.")
        // None of the refusals leaves the amount form.
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.container_deposit) is DepositFragment)

        // 500 lies within the 10 to 10000 range, so the form gives way to the payment options.
        amount.setText("500")
        proceed.performClick()
        waitFor("the payment options") {
            screen.supportFragmentManager.findFragmentById(R.id.container_deposit) is DepositOptionsFragment
        }
    }
}
