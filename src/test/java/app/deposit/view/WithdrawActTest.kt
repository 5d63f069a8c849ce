// Withdraw (WithdrawAct) as the wallet opens it with the winning balance (bank details added from it when missing), against the server stand-in.
package app.deposit.view

import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feature.SelectionDialog
import app.LoggedInTest
import app.call
import app.profile
import app.readyToWithdraw
import app.rotated
import app.start
import app.tap
import app.texts
import app.waitFor
import app.waitForText
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.WithdrawAct
import org.junit.*
import org.junit.Assert.*
import org.robolectric.*
import org.robolectric.shadows.ShadowDialog

/**
 * Each test opens WithdrawAct for the token LoggedInTest supplies. The fields below are set only
 * by openWithdraw, so every test calls it first.
 */
class WithdrawActTest : LoggedInTest() {
    private lateinit var screen: WithdrawAct
    private lateinit var amount: EditText
    private lateinit var proceed: TextView
    /**
     * Set from the server's profile after readyToWithdraw. Later checks derive their amounts from
     * it, such as winnings - 250 and winnings + 100.
     */
    private var winnings = 0.0

    /** Opens withdraw with an accepted PAN and, with [bank], bank details; the bank payout row is checked. */
    private fun openWithdraw(bank: Boolean) {
        readyToWithdraw(token, bank)
        // The balance is read after readyToWithdraw, so it is the balance the server holds when
        // the screen opens.
        winnings = profile(token)["nCurrentWinningBalance"].asDouble
        // The winnings go in as a string extra. It is the same value the assertions compare
        // against.
        val intent = Intent(RuntimeEnvironment.getApplication(), WithdrawAct::class.java).putExtra("62", winnings.toString())
        screen = start(WithdrawAct::class.java, intent)
        val rows = screen.findViewById<LinearLayout>(R.id.ll_withdraw_type)
        // The test waits for exactly one payout row showing "Bank transfer". Until then,
        // getChildAt(0) at the next step could be null.
        waitFor("the bank payout option") { rows.childCount == 1 && "Bank transfer" in texts(screen) }
        // Checking the radio button directly selects bank payout without a tap.
        rows.getChildAt(0).findViewById<RadioButton>(R.id.rb).isChecked = true
        amount = screen.findViewById(R.id.edt_withdraw_amount)
        proceed = screen.findViewById(R.id.btn_proceed_withdraw)
    }

    @Test
    fun aRotatedScreenClosesTheBankList() {
        openWithdraw(bank = false)
        screen.findViewById<TextView>(R.id.tv_view_add_bank_details).performClick()
        // waitFor hands back the lambda's non-null result. The isResumed filter keeps the test
        // from tapping a field on a form that is not yet on screen.
        val bankForm = waitFor("the bank details form") { screen.supportFragmentManager.fragments.filterIsInstance<BankDetailFragment>().firstOrNull()?.takeIf { it.isResumed } }
        tap(screen, R.id.edt_bank_detail_bank_name)
        waitFor("the bank list") { bankForm.childFragmentManager.findFragmentByTag(SelectionDialog.TAG)?.view }
        // the list has no choices or listener once rebuilt; the rotated screen starts again from its withdraw form
        val rotated = rotated(screen)
        val form = waitFor("the withdraw form") { rotated.supportFragmentManager.fragments.filterIsInstance<WithdrawFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // After recreation, the rebuilt WithdrawFragment holds no SelectionDialog under its tag.
        assertNull(form.childFragmentManager.findFragmentByTag(SelectionDialog.TAG))
    }

    @Test
    fun aUserWithoutBankDetailsAddsThemAndWithdrawsWithinTheWinnings() {
        openWithdraw(bank = false)
        val bankButton = screen.findViewById<TextView>(R.id.tv_view_add_bank_details)
        // Without bank details the button reads add_bank_details. The wait after submitting
        // expects view_bank_details, which shows that the form was saved.
        assertEquals(screen.getString(R.string.add_bank_details), bankButton.text.toString())
        bankButton.performClick()
        val form = waitFor("the bank details form") { screen.supportFragmentManager.fragments.filterIsInstance<BankDetailFragment>().firstOrNull()?.takeIf { it.isResumed } }
        tap(screen, R.id.edt_bank_detail_bank_name)
        val banks = waitFor("the bank list") {
            // childCount > 0 waits for rows to be laid out, because the next step reads the child
            // views themselves.
            form.childFragmentManager.findFragmentByTag(SelectionDialog.TAG)?.view?.findViewById<RecyclerView>(R.id.rv_selection)?.takeIf { it.childCount > 0 }
        }
        (0 until banks.childCount).map { banks.getChildAt(it).findViewById<TextView>(R.id.tv_selection_name) }.first { it.text.toString() == "HDFC Bank" }.performClick()
        mapOf(R.id.edt_bank_detail_bank_branch_name to "Pune", R.id.edt_bank_detail_bank_account_name to "Rohan Kale",
            R.id.edt_bank_detail_bank_account_number to "123456789012", R.id.edt_bank_detail_ifsc_code to "HDFC0001234")
            .forEach { (id, text) -> screen.findViewById<EditTextLayout>(id).editText.setText(text) }
        tap(screen, R.id.btn_submit_bank_details)
        waitFor("back on withdraw") { !form.isAdded && bankButton.text.toString() == screen.getString(R.string.view_bank_details) }
        // The server side must hold what was typed, not only the screen.
        val bank = call("GET", "api/user/bank-details/v1", token = token)["data"].asJsonObject
        assertEquals(listOf("HDFC Bank", "123456789012", "HDFC0001234"), listOf("sBankName", "sAccountNo", "sIFSC").map { bank[it].asString })

        // 250 is above the 200 minimum that the limits test expects to be refused below.
        amount.setText("250")
        proceed.performClick()
        // the success dialog by its title (the loading dialog shows first)
        val title = screen.getString(R.string.dialog_title_withdraw_success)
        // The dialog is matched by its title, so the loading dialog that shows first is not taken
        // for it.
        waitFor("the success dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { title in texts(it.window!!.decorView) } }
        val pending = call("GET", "api/user/pending-withdrawal/v1", token = token)["data"].asJsonObject
        assertEquals(250.0, pending["nAmount"].asDouble, 0.0)
        // A delta of 0.0 demands exact equality: the balance drops by exactly 250, for example
        // from 1000.0 to 750.0.
        assertEquals(winnings - 250, profile(token)["nCurrentWinningBalance"].asDouble, 0.0)
    }

    @Test
    fun anAmountIsNeededWithinTheLimitsAndTheWinnings() {
        openWithdraw(bank = true)
        proceed.isEnabled = true // the bank option enables it; the empty amount is checked on the tap
        proceed.performClick()
        // With an empty amount, the tap shows the enter_withdraw_amount message.
        screen.waitForText(screen.getString(R.string.enter_withdraw_amount))
        amount.setText("100")
        proceed.performClick()
        // 100 is below the minimum.
        screen.waitForText("Withdraw at least 200.")
        // winnings + 100 is truncated to an Int, so 1234.5 becomes 1334, still above the winnings.
        amount.setText((winnings + 100).toInt().toString())
        proceed.performClick()
        screen.waitForText("You can withdraw at most your winnings")
        // After three refusals there is no pending withdrawal. A missing data field and a JSON
        // null both pass.
        assertTrue(call("GET", "api/user/pending-withdrawal/v1", token = token)["data"]?.isJsonNull ?: true)
    }
}
