// Transactions (TransactionsAct) as the profile menu opens it, against the server stand-in.
package app.profile

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.LoggedInTest
import app.call
import app.profile
import app.readyToWithdraw
import app.rotated
import app.start
import app.texts
import app.waitFor
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.TransactionsAct
import org.junit.*
import org.junit.Assert.*
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Each test starts with a pending withdrawal of 250 made directly on the server, then opens the
 * screen on that state.
 */
class TransactionsActTest : LoggedInTest() {
    private lateinit var screen: TransactionsAct

    @Before
    fun openWithAPendingWithdrawal() {
        // The account is prepared first so that the server accepts the withdrawal request.
        readyToWithdraw(token)
        call("POST", "api/user/withdraw/po-paytm/v1", mapOf("nAmount" to 250), token)
        screen = start(TransactionsAct::class.java)
        // The pending-withdrawal panel becoming visible shows the screen has loaded the server's
        // state.
        waitFor("the pending withdrawal") { screen.findViewById<View>(R.id.ll_pending_withdraw).visibility == View.VISIBLE }
    }

    @Test
    fun aRotatedScreenClosesTheFilterDialog() {
        screen.findViewById<View>(R.id.iv_filter).performClick()
        // The filter dialog is found by its fragment tag; a non-null view means it is showing.
        waitFor("the filter") { screen.supportFragmentManager.findFragmentByTag("Transaction Filter Dialog")?.view }
        // the dialog has no listener once rebuilt
        val rotated = rotated(screen)
        waitFor("the pending withdrawal") { rotated.findViewById<View>(R.id.ll_pending_withdraw).visibility == View.VISIBLE }
        // A null tag means the dialog was dismissed rather than restored after rotation.
        assertNull(rotated.supportFragmentManager.findFragmentByTag("Transaction Filter Dialog"))
    }

    @Test
    fun listsTheServersMovementsNewestFirst() {
        val list = screen.findViewById<RecyclerView>(R.id.rv_transactions)
        val held = call("GET", "api/user/transactions/v1", token = token)["data"].asJsonArray
        // The item count is matched first; the list is then measured and laid out by hand at
        // 1080x1920 so that getChildAt(0) returns a bound row.
        waitFor("the transactions") { list.adapter!!.itemCount == held.size() }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val first = list.getChildAt(0)
        // Newest first means the withdrawal just requested is the top row, and its id equals the
        // server's first entry.
        assertEquals("Withdrawal requested (PAYTM)", first.findViewById<TextView>(R.id.tv_trans_desc).text.toString())
        assertEquals(held[0].asJsonObject["iTransactionId"].asString, first.findViewById<TextView>(R.id.tv_trans_id).text.toString())
        // The amount 250 must appear in some text on the screen, formatted through balance_text.
        assertTrue(screen.getString(R.string.balance_text, "250").let { b -> texts(screen).any { b in it } })
    }

    @Test
    fun cancellingThePendingWithdrawalRefundsIt() {
        // Winnings are read before cancelling, so the refund can be checked as exactly 250 more.
        val winnings = profile(token)["nCurrentWinningBalance"].asDouble
        screen.findViewById<View>(R.id.btn_cancel_withdraw).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the pending withdrawal goes") { screen.findViewById<View>(R.id.ll_pending_withdraw).visibility == View.GONE }
        // The server must hold no pending withdrawal: a JSON null or a missing data field both
        // pass.
        assertTrue(call("GET", "api/user/pending-withdrawal/v1", token = token)["data"]?.isJsonNull ?: true)
        // A delta of 0.0 makes the balance comparison exact.
        assertEquals(winnings + 250, profile(token)["nCurrentWinningBalance"].asDouble, 0.0)
    }
}
