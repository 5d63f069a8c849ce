// Paying a deposit (DepositAct: the amount, then DepositOptionsFragment's payment options) through the
// Cashfree stand-in, which never completes a payment, against the server stand-in's balance.
package app.deposit.view

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.LoggedInTest
import app.profile
import app.start
import app.texts
import app.waitFor
import app.waitForText
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Both tests read the deposit balance from the server before paying and again after the failure,
 * and expect it unchanged.
 */
class DepositPaymentTest : LoggedInTest() {
    /** The payment options for a deposit of 500, as the amount screen goes on to them. */
    private fun openOptions(): Pair<DepositAct, DepositOptionsFragment> {
        val screen = start(DepositAct::class.java)
        val form = screen.supportFragmentManager.findFragmentById(R.id.container_deposit) as DepositFragment
        // The amount can only be validated once the limits have arrived.
        waitFor("the deposit limits") { form.validationData != null }
        form.requireView().findViewById<EditText>(R.id.edt_deposit_amount).setText("500")
        form.requireView().findViewById<View>(R.id.btn_proceed).performClick()
        val options = waitFor("the payment options") { screen.supportFragmentManager.findFragmentById(R.id.container_deposit) as? DepositOptionsFragment }
        // The options fragment is current before its list is shown, so the list is awaited too.
        waitFor("the options list") { options.view?.findViewById<View>(R.id.rv_deposit_types)?.isShown }
        return screen to options
    }

    /** Taps the option row named [name]. */
    private fun DepositOptionsFragment.pick(name: String) {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_deposit_types)
        // The row's position is its index in the fragment's own option list.
        val at = paymentOptions.indexOfFirst { it.name == name }
        // Rows off screen have no view holder, so the list is scrolled first. The holder lookup
        // then waits until the row is bound.
        list.scrollToPosition(at)
        waitFor("the $name row") { list.findViewHolderForAdapterPosition(at) }.itemView.findViewById<View>(R.id.root).performClick()
    }

    /**
     * Returns the texts of the latest showing dialog once they include the failure title.
     */
    private fun DepositAct.failureShown() = waitFor("the failure dialog") {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }
            ?.takeIf { getString(R.string.dialog_deposit_title_failure) in it }
    }

    @Test
    fun aPaymentThatDoesNotCompleteShowsTheFailureAndLeavesTheBalance() {
        val before = profile(token)["nCurrentDepositBalance"].asString
        val (screen, options) = openOptions()
        // The three options and their order as offered for this deposit.
        assertEquals(listOf("Cards and net banking", "UPI", "Amazon Pay"), options.paymentOptions.map { it.name })

        options.pick("Cards and net banking")
        options.requireView().findViewById<View>(R.id.btn_proceed).performClick()

        val dialog = screen.failureShown()
        // The failure message names the amount, ₹500.
        assertTrue(dialog.toString(), dialog.any { "Your deposit of ₹500 could not be completed." in it })
        assertEquals(before, profile(token)["nCurrentDepositBalance"].asString)
    }

    @Test
    fun noOptionPickedIsRefusedAndUpiFailsToo() {
        val before = profile(token)["nCurrentDepositBalance"].asString
        val (screen, options) = openOptions()
        // Proceeding with no option picked asks for one and starts no payment.
        options.requireView().findViewById<View>(R.id.btn_proceed).performClick()
        screen.waitForText(screen.getString(R.string.please_select_deposit_type))

        options.pick("UPI")
        options.requireView().findViewById<View>(R.id.btn_proceed).performClick()
        // UPI ends in the same failure dialog, and the balance is again unchanged.
        screen.failureShown()
        assertEquals(before, profile(token)["nCurrentDepositBalance"].asString)
    }
}
