/*
 * Issues the deposit screen's network requests and routes each response back to a BannerListener
 * by the request code it was sent with. Each request method takes a requester from the listener,
 * enqueues the call inside a RequestCallback carrying a fixed code, and registers the call with
 * that requester under the caller's simple class name. onSuccess then switches on the code and
 * casts the response to the matching model. Codes it does not list are ignored, and every error
 * goes to the listener's onError with its message, or an empty string.
 */
package app.profile.api.callbacks

import app.deposit.view.BannerListener
import app.network.ApiRequestManager
import app.network.RequestCallback
import app.network.ResponseListener
import app.ui.base.BaseActivity
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragment
import app.ui.support.JsonUtils
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.enums.PaymentValidationType
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckDepositStatus
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckPromocode
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositValidation
import com.selbevo.sportsbuzz11.api.model.profile.response.ResFixDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPaymentOptions
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPromocodes

class DepositCallback(private val depositView: BannerListener) : ResponseListener<Any> {

    //region Response methods
    override fun onSuccess(responseModel: Any, requestCode: Int, type: Int) {
        // Each code here matches the one a request method below enqueues, for example 90 for
        // fetchPaymentOptions and 69 for both promo-code checks; any other code falls through with
        // no callback.
        when (requestCode) {
            21 -> depositView.onDepositAmount(responseModel as ResDepositAmount)
            67 -> depositView.onDepositValidation(responseModel as ResDepositValidation)
            68 -> depositView.onPromocodes(responseModel as ResPromocodes)
            69 -> depositView.onPromocodeChecked(responseModel as ResCheckPromocode)
            // Banner responses are converted through JsonUtils into ResBannerList rather than
            // cast, unlike every other code here.
            71 -> depositView.onBanners(
                JsonUtils.convert(
                    responseModel, ResBannerList::class.java
                )
            )
            90 -> depositView.onPaymentOptions(responseModel as ResPaymentOptions)
            100 -> depositView.onFixDepositAmount(responseModel as ResFixDepositAmount)
            101 -> depositView.onDepositStatus(responseModel as ResCheckDepositStatus)

        }
    }

    override fun onError(error: ResponseError, requestCode: Int, type: Int) {
        depositView.onError(error.message ?: "", requestCode, type)
    }
    //endregion

    fun fetchPaymentOptions(javaClass: Class<*>) {
        val requester = getRequester()
        // The !! throws if the requester's service modules have no profile module; every request
        // method below has the same precondition.
        val call = requester.serviceModules.profileModule!!.getPaymentOptions()
        call.enqueue(RequestCallback(this, 90))
        // Every request method here files its call under the caller's simple class name.
        requester.addCall(javaClass.simpleName, call)
    }

    fun validateDeposit(validationType: PaymentValidationType, javaClass: Class<*>) {
        val requester = getRequester()
        // The validation type is sent as its value field, and the answer returns under code 67.
        val call = requester.serviceModules.profileModule!!.getDepositWithdrawValidation(
                validationType.value
        )
        call.enqueue(RequestCallback(this, 67))
        requester.addCall(javaClass.simpleName, call)
    }

    fun requestPromocodeCheck(matchLeagueId: String?, code: String, amount: String, teamsCount: Int?, javaClass: Class<*>) {
        // With no match league id, the promo code is checked against the deposit amount. With one,
        // it is checked against the match league and team count, and a null count is sent as 0.
        // Both paths report under code 69.
        if(matchLeagueId == null) {
            val requester = getRequester()
            // Keys and values are passed as alternating arguments.
            val call = requester.serviceModules.profileModule!!.checkDepositPromocode(
                    requester.buildRequestBody(
                            "sPromo", code, "nAmount", amount
                    )
            )
            call.enqueue(RequestCallback(this, 69))
            requester.addCall(javaClass.simpleName, call)
        } else {
            val requester = getRequester()
            val call = requester.serviceModules.profileModule!!.checkMatchPromocode(
                    requester.buildRequestBody(
                            "iMatchLeagueId", matchLeagueId, "sPromo", code,
                            "nTeamCount", teamsCount ?: 0
                    )
            )
            call.enqueue(RequestCallback(this, 69))
            requester.addCall(javaClass.simpleName, call)
        }
    }

    /** Banners for the deposit screen (place "D"), reported under code 71. */
    fun getBannerList(javaClass: Class<*>) {
        val requester = getRequester()
        val call = requester.serviceModules.homeModule!!.getBannersList("D")
        call.enqueue(RequestCallback(this, 71))
        requester.addCall(javaClass.simpleName, call)
    }

    /** The three quick-add amounts, reported under code 100. */
    fun getFixDepositAmount(javaClass: Class<*>) {
        val requester = getRequester()
        val call = requester.serviceModules.profileModule!!.getFixDepositAmount()
        call.enqueue(RequestCallback(this, 100))
        requester.addCall(javaClass.simpleName, call)
    }

    /** The state of the deposit with this order id, reported under code 101. */
    fun launchGetCheckDepositAmount(orderId: String?, javaClass: Class<*>) {
        val requester = getRequester()
        // A null order id is sent as an empty string rather than skipping the request.
        val call = requester.serviceModules.profileModule!!.checkDepositStatus(orderId ?: "")
        call.enqueue(RequestCallback(this, 101))
        requester.addCall(javaClass.simpleName, call)
    }

    /**
     * Uses the request manager of whichever base screen the listener is. Any other listener gets a
     * new ApiRequestManager on each call, not shared with any screen.
     */
    fun getRequester(): ApiRequestManager = when (depositView) {
        is BaseFragment -> depositView.apiRequestManager
        is BaseActivity -> depositView.apiRequestManager
        is BaseDialogFragment -> depositView.apiRequestManager
        else -> ApiRequestManager()
    }
}
