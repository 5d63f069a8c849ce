package app.profile.ui

import app.ui.support.AlertDialogListener
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.TransactionsAct

/**
 * The yes button of the cancel-withdrawal confirmation: asks the server to cancel the pending
 * withdrawal shown on the transactions screen.
 */
class WithdrawCancelConfirmListener(private val transactionsAct: TransactionsAct) : AlertDialogListener {
    override fun onConfirmed() {
        val id = transactionsAct.pendingWithdrawal?.id ?: return
        transactionsAct.showProgress()
        transactionsAct.presenter.cancelWithdrawal(id, TransactionsAct::class.java)
    }
}
