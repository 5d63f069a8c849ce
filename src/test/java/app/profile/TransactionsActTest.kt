// Transactions (TransactionsAct) as the profile menu opens it, against the server stand-in.
package app.profile

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.TransactionsAct
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class TransactionsActTest : LoggedInTest() {
    private lateinit var screen: TransactionsAct

    @Before
    fun openWithAPendingWithdrawal() {
        StandIn.readyToWithdraw(token)
        StandIn.call("POST", "api/user/withdraw/po-paytm/v1", mapOf("nAmount" to 250), token)
        screen = Robolectric.buildActivity(TransactionsAct::class.java).setup().get()
        waitUntil("the pending withdrawal") { screen.findViewById<View>(R.id.ll_pending_withdraw).visibility == View.VISIBLE }
    }

    @Test
    fun listsTheServersMovementsNewestFirst() {
        val list = screen.findViewById<RecyclerView>(R.id.rv_transactions)
        val held = StandIn.call("GET", "api/user/transactions/v1", token = token)["data"].asJsonArray
        waitUntil("the transactions") { list.adapter!!.itemCount == held.size() }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val first = list.getChildAt(0)
        assertEquals("Withdrawal requested (PAYTM)", first.findViewById<TextView>(R.id.tv_trans_desc).text.toString())
        assertEquals(held[0].asJsonObject["iTransactionId"].asString, first.findViewById<TextView>(R.id.tv_trans_id).text.toString())
        assertTrue(screen.shows(screen.getString(R.string.balance_text, "250")))
    }

    @Test
    fun cancellingThePendingWithdrawalRefundsIt() {
        val winnings = StandIn.profile(token)["nCurrentWinningBalance"].asDouble
        screen.findViewById<View>(R.id.btn_cancel_withdraw).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the pending withdrawal goes") { screen.findViewById<View>(R.id.ll_pending_withdraw).visibility == View.GONE }
        assertTrue(StandIn.call("GET", "api/user/pending-withdrawal/v1", token = token)["data"]?.isJsonNull ?: true)
        assertEquals(winnings + 250, StandIn.profile(token)["nCurrentWinningBalance"].asDouble, 0.0)
    }
}
