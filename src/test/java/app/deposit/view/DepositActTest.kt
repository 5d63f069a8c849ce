// Deposit (DepositAct) as the wallet opens it, against the server stand-in's limits.
package app.deposit.view

import android.widget.EditText
import android.widget.TextView
import app.profile.LoggedInTest
import app.profile.StandIn
import app.profile.shows
import app.profile.waitUntil
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class DepositActTest : LoggedInTest() {
    @Test
    fun theAmountMustBeWithinTheServersLimitsAndAValidOneGoesOnToThePaymentOptions() {
        val screen = Robolectric.buildActivity(DepositAct::class.java).setup().get()
        val form = screen.supportFragmentManager.findFragmentById(R.id.container_deposit) as DepositFragment
        waitUntil("the deposit limits") { form.validationData != null }
        val amount = form.requireView().findViewById<EditText>(R.id.edt_deposit_amount)
        val proceed = form.requireView().findViewById<TextView>(R.id.btn_proceed)

        proceed.performClick()
        waitUntil("the empty amount error") { screen.shows(screen.getString(R.string.add_deposit_amount)) }
        amount.setText("5")
        proceed.performClick()
        waitUntil("the minimum") { screen.shows("Add at least 10.") }
        amount.setText("20000")
        proceed.performClick()
        waitUntil("the maximum") { screen.shows("You can add at most 10000 at a time.") }
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.container_deposit) is DepositFragment)

        amount.setText("500")
        proceed.performClick()
        waitUntil("the payment options") {
            screen.supportFragmentManager.findFragmentById(R.id.container_deposit) is DepositOptionsFragment
        }
    }
}
