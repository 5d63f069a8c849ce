package app.profile.api.views

import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPendingWithdrawal
import com.selbevo.sportsbuzz11.api.model.profile.transactions.TransactionResponseModel

/**
 * A screen that TransactionsCallback reports to: the transactions (code 20), the pending
 * withdrawal (72), the cancelled withdrawal (73) and any error.
 */
interface TransactionsView {
    fun onTransactions(response: TransactionResponseModel)
    fun onPendingWithdrawal(response: ResPendingWithdrawal)
    fun onResponse(baseResponse: BaseResponse)
    fun onError(errorMessage: String, requestCode: Int, type: Int)
}
