/*
 * Two requests start on open: the pending withdrawal, and the transactions for selectedFilter.
 * Each reply comes to a TransactionsView method, which runs its view work on the UI thread.
 * transactions is the list the adapter itself holds, so replies clear and refill it in place and
 * then notify. pendingWithdrawal is kept current by onPendingWithdrawal, and the cancel listener
 * is given this activity. onResponse, the reply to a cancel, fetches both again. selectedFilter is
 * a public field, and loadTransactions must run after it changes before the list reflects it.
 */
package com.selbevo.sportsbuzz11.main.dashboard.profile.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deposit.view.FilterState
import app.profile.api.callbacks.TransactionsCallback
import app.profile.api.views.TransactionsView
import app.profile.ui.TransactionBackListener
import app.profile.ui.TransactionCancelWithdrawListener
import app.profile.ui.TransactionFilterListener
import app.profile.ui.TransactionRowBinder
import app.ui.base.BaseActivity
import app.ui.base.LayoutListAdapter
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.profile.response.PendingWithdrawal
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPendingWithdrawal
import com.selbevo.sportsbuzz11.api.model.profile.transactions.Transaction
import com.selbevo.sportsbuzz11.api.model.profile.transactions.TransactionResponseModel

/**
 * The wallet's transactions, filtered by period (the filter dialog), with the pending withdrawal
 * on top; a pending withdrawal can be cancelled after confirmation. A cancel returns RESULT_OK so
 * the profile reloads its balances.
 */
class TransactionsAct : BaseActivity(), TransactionsView {

    companion object {
        const val defaultCode = 0
    }

    /**
     * The last pending withdrawal from the server, or null; each onPendingWithdrawal replaces it.
     */
    @JvmField var pendingWithdrawal: PendingWithdrawal? = null
    /**
     * Starts at FilterState.All; toRange turns it into the from/to pair sent with the request.
     */
    @JvmField var selectedFilter: FilterState = FilterState.All

    val presenter by lazy { TransactionsCallback(this) }

    private val transactions = ArrayList<Transaction>()

    override fun getLayoutResId(): Int = R.layout.act_transactions

    override fun getScreenName(): String = TransactionsAct::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun init() {
        findViewById<TextView>(R.id.txt_title).text = getString(R.string.transactions_title)
        findViewById<View>(R.id.iv_back).setOnClickListener(TransactionBackListener(this))
        findViewById<View>(R.id.iv_filter).setOnClickListener(TransactionFilterListener(this))
        findViewById<View>(R.id.btn_cancel_withdraw).setOnClickListener(TransactionCancelWithdrawListener(this))
        findViewById<RecyclerView>(R.id.rv_transactions).apply {
            layoutManager = LinearLayoutManager(this@TransactionsAct)
            // TransactionRowBinder is a (holder, position, transaction) function that returns Unit.
            @Suppress("UNCHECKED_CAST")
            val binder = TransactionRowBinder(this@TransactionsAct) as (RecyclerView.ViewHolder, Int, Transaction) -> Unit
            // The adapter holds transactions itself, so the list must be refilled in place, never
            // reassigned.
            adapter = LayoutListAdapter(R.layout.row_transaction, transactions, binder)
        }
        // This fetch shows no progress; only loadTransactions does.
        presenter.fetchPendingWithdrawal(TransactionsAct::class.java)
        loadTransactions()
    }

    /** Loads the transactions for the selected filter. */
    fun loadTransactions() {
        showProgress()
        // The period as a from/to pair, destructured from toRange and passed on as is.
        val (from, to) = selectedFilter.toRange()
        presenter.fetchTransactions(from, to, TransactionsAct::class.java)
    }

    override fun onTransactions(response: TransactionResponseModel) {
        // The reply's view work runs on the UI thread, whatever thread the callback arrives on.
        runOnUiThread {
            hideProgress()
            transactions.clear()
            response.data?.let { transactions.addAll(it) }
            findViewById<RecyclerView>(R.id.rv_transactions).adapter?.notifyDataSetChanged()
            // The empty-state text shows only when no rows arrived, including when data is null.
            findViewById<View>(R.id.tv_no_transactions).visibility = if (transactions.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onPendingWithdrawal(response: ResPendingWithdrawal) {
        runOnUiThread {
            // Stored even when null, so a cancel never acts on a withdrawal the server no longer
            // reports.
            pendingWithdrawal = response.data
            val pending = response.data
            // The block shows only when the withdrawal has an id; a null data or a null id hides
            // it. The amount text falls back to "0".
            findViewById<View>(R.id.ll_pending_withdraw).visibility = if (pending?.id != null) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_pending_withdraw_amount).text = getString(R.string.balance_text, pending?.amount ?: "0")
        }
    }

    /** The cancelled withdrawal: the message is shown, the lists reload and the caller refreshes. */
    override fun onResponse(baseResponse: BaseResponse) {
        runOnUiThread {
            hideProgress()
            showInfoMessage(baseResponse.message ?: "")
            // Set now rather than at finish, so the caller refreshes balances however the user
            // leaves the screen.
            setResult(Activity.RESULT_OK)
            // Both requests run again, so the screen shows the state after the cancel.
            presenter.fetchPendingWithdrawal(TransactionsAct::class.java)
            loadTransactions()
        }
    }

    /**
     * Also clears the progress from a transaction load or a cancel.
     */
    override fun onError(errorMessage: String, requestCode: Int, type: Int) {
        runOnUiThread {
            hideProgress()
            showErrorMessage(errorMessage)
        }
    }
}
