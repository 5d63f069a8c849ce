/*
 * Loads a user's transactions and pending withdrawal, and cancels a withdrawal, for a
 * TransactionsView. Each result is reported back by request code: 20 for transactions, 72 for the
 * pending withdrawal and 73 for a cancel. Each request method enqueues its call and registers it
 * with the view's request manager under the caller's simple class name. Errors for any code go to
 * the view's onError with the message, or an empty string.
 */
package app.profile.api.callbacks

import app.network.ApiRequestManager
import app.network.RequestCallback
import app.network.ResponseListener
import app.profile.api.views.TransactionsView
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPendingWithdrawal
import com.selbevo.sportsbuzz11.api.model.profile.transactions.TransactionResponseModel

class TransactionsCallback(private val transactionsView: TransactionsView) : ResponseListener<Any> {

    /**
     * A view that is not a BaseFragment must be a BaseActivity, or the cast throws
     * ClassCastException.
     */
    fun getRequester(): ApiRequestManager = when (transactionsView) {
        is BaseFragment -> transactionsView.apiRequestManager
        else -> (transactionsView as BaseActivity).apiRequestManager
    }

    //region Response methods
    override fun onSuccess(responseModel: Any, requestCode: Int, type: Int) {
        // Codes other than these three are ignored.
        when (requestCode) {
            20 -> transactionsView.onTransactions(
                responseModel as TransactionResponseModel
            )
            72 -> transactionsView.onPendingWithdrawal(
                responseModel as ResPendingWithdrawal
            )
            // A cancel answers with the plain base response, which is handed to onResponse.
            73 -> transactionsView.onResponse(
                responseModel as BaseResponse
            )
        }
    }

    override fun onError(error: ResponseError, requestCode: Int, type: Int) {
        transactionsView.onError(error.message ?: "", requestCode, type)
    }
    //endregion

    //region Request API methods
    /** Transactions between from and to (epoch ms; null leaves that side open), code 20. */
    fun fetchTransactions(from: Long?, to: Long?, javaClass: Class<*>) {
        val requester = getRequester()
        val call = requester.serviceModules.profileModule!!.getTransactions(from, to)
        call.enqueue(RequestCallback(this, 20))
        requester.addCall(javaClass.simpleName, call)
    }

    fun fetchPendingWithdrawal(javaClass: Class<*>) {
        val requester = getRequester()
        val call = requester.serviceModules.profileModule!!.getPendingWithdrawal()
        call.enqueue(RequestCallback(this, 72))
        requester.addCall(javaClass.simpleName, call)
    }

    fun cancelWithdrawal(withdrawId: String, javaClass: Class<*>) {
        val requester = getRequester()
        // The withdrawal id is passed to the call unchanged.
        val call = requester.serviceModules.profileModule!!.cancelWithdrawal(withdrawId)
        call.enqueue(RequestCallback(this, 73))
        requester.addCall(javaClass.simpleName, call)
    }
    //endregion
}
