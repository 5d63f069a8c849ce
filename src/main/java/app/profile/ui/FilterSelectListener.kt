package app.profile.ui

import app.deposit.view.FilterState
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.TransactionsAct

/**
 * Receives the filter chosen in the transactions filter dialog: stores it on the screen and
 * reloads the transactions for it.
 */
class FilterSelectListener(private val transactionsAct: TransactionsAct) : (FilterState) -> Unit {
    override fun invoke(state: FilterState) {
        transactionsAct.selectedFilter = state
        transactionsAct.loadTransactions()
    }
}
