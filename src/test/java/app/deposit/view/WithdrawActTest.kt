// Withdraw (WithdrawAct) as the wallet opens it with the winning balance, against the server stand-in.
package app.deposit.view

import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.LoggedInTest
import app.call
import app.profile
import app.readyToWithdraw
import app.start
import app.texts
import app.waitFor
import app.waitForText
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.WithdrawAct
import org.junit.*
import org.junit.Assert.*
import org.robolectric.*
import org.robolectric.shadows.ShadowDialog

class WithdrawActTest : LoggedInTest() {
    private lateinit var screen: WithdrawAct
    private lateinit var amount: EditText
    private lateinit var proceed: TextView
    private var winnings = 0.0

    @Before
    fun openWithdraw() {
        readyToWithdraw(token)
        winnings = profile(token)["nCurrentWinningBalance"].asDouble
        val intent = Intent(RuntimeEnvironment.getApplication(), WithdrawAct::class.java).putExtra("62", winnings.toString())
        screen = start(WithdrawAct::class.java, intent)
        val rows = screen.findViewById<LinearLayout>(R.id.ll_withdraw_type)
        waitFor("the bank payout option") { rows.childCount == 1 && "Bank transfer" in texts(screen) }
        rows.getChildAt(0).findViewById<RadioButton>(R.id.rb).isChecked = true
        amount = screen.findViewById(R.id.edt_withdraw_amount)
        proceed = screen.findViewById(R.id.btn_proceed_withdraw)
    }

    @Test
    fun aWithdrawalWithinTheWinningsBecomesPending() {
        amount.setText("250")
        proceed.performClick()
        // the success dialog by its title (the loading dialog shows first)
        val title = screen.getString(R.string.dialog_title_withdraw_success)
        waitFor("the success dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { title in texts(it.window!!.decorView) } }
        val pending = call("GET", "api/user/pending-withdrawal/v1", token = token)["data"].asJsonObject
        assertEquals(250.0, pending["nAmount"].asDouble, 0.0)
        assertEquals(winnings - 250, profile(token)["nCurrentWinningBalance"].asDouble, 0.0)
    }

    @Test
    fun anAmountIsNeededWithinTheLimitsAndTheWinnings() {
        proceed.isEnabled = true // the bank option enables it; the empty amount is checked on the tap
        proceed.performClick()
        screen.waitForText(screen.getString(R.string.enter_withdraw_amount))
        amount.setText("100")
        proceed.performClick()
        screen.waitForText("Withdraw at least 200.")
        amount.setText((winnings + 100).toInt().toString())
        proceed.performClick()
        screen.waitForText("You can withdraw at most your winnings")
        assertTrue(call("GET", "api/user/pending-withdrawal/v1", token = token)["data"]?.isJsonNull ?: true)
    }
}
