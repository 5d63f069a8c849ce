/*
 * Drives a withdrawal screen's requests for bank details, bank names, payout options and the
 * withdrawal itself, and routes each reply to a WithdrawView by request code. Every request method
 * enqueues its call with a fixed code and registers it with the view's request manager under the
 * caller's simple class name. onSuccess then casts the model for that code, and errors go to
 * onError with the message, or an empty string.
 */
package app.profile.api.callbacks

import app.network.ApiRequestManager
import app.network.RequestCallback
import app.network.ResponseListener
import app.profile.api.views.WithdrawView
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqWithdrawAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankDetails
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankNames
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPayoutOptions

class WithdrawCallback(private val withdrawView: WithdrawView) : ResponseListener<Any> {

    /**
     * Anything that is not a BaseFragment must be a BaseActivity, or the cast throws
     * ClassCastException.
     */
    fun getRequester(): ApiRequestManager = when (withdrawView) {
        is BaseFragment -> withdrawView.apiRequestManager
        else -> (withdrawView as BaseActivity).apiRequestManager
    }

    //region Response methods
    override fun onSuccess(responseModel: Any, requestCode: Int, type: Int) {
        // Codes 15 and 17 both carry ResBankDetails but reach different view methods, so the code
        // chosen when the call is enqueued decides which one runs. getBankDetails uses 15.
        when (requestCode) {
            15 -> withdrawView.onBankDetails(responseModel as ResBankDetails)
            16 -> withdrawView.onResponse(responseModel as BaseResponse)
            17 -> withdrawView.onBankDetailsFetched(responseModel as ResBankDetails)
            70 -> withdrawView.onPayoutOptions(responseModel as ResPayoutOptions)
            1500 -> withdrawView.onBankNames(responseModel as ResBankNames)
        }
    }

    override fun onError(error: ResponseError, requestCode: Int, type: Int) {
        withdrawView.onError(error.message ?: "", requestCode, type)
    }
    //endregion

    //region Request API methods
    fun getBankDetails(javaClass: Class<*>) {
        val requester = getRequester()
        val call = requester.serviceModules.profileModule!!.getBankDetails()
        call.enqueue(RequestCallback(this, 15))
        requester.addCall(javaClass.simpleName, call)
    }

    fun payoutOptions(javaClass: Class<*>) {
        val requester = getRequester()
        val call = requester.serviceModules.profileModule!!.getPayoutOptions()
        call.enqueue(RequestCallback(this, 70))
        requester.addCall(javaClass.simpleName, call)
    }

    fun withdrawAmount(payoutId: String, reqWithdrawAmount: ReqWithdrawAmount, javaClass: Class<*>) {
        val requester = getRequester()
        // The payout id and request body are sent as given, and the base response comes back under
        // code 16.
        val call = requester.serviceModules.profileModule!!.withdrawAmount(payoutId, reqWithdrawAmount)
        call.enqueue(RequestCallback(this, 16))
        requester.addCall(javaClass.simpleName, call)
    }

    fun getBankNames(javaClass: Class<*>) {
        val requester = getRequester()
        val call = requester.serviceModules.profileModule!!.getBankNames()
        // Bank names use code 1500, outside the two-digit codes the other requests here use.
        call.enqueue(RequestCallback(this, 1500))
        requester.addCall(javaClass.simpleName, call)
    }
    //endregion
}
