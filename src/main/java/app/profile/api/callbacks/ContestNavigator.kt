package app.profile.api.callbacks

import app.network.ApiRequestManager
import app.network.RequestCallback
import app.network.ResponseListener
import app.profile.api.views.BannerView
import app.ui.base.BaseActivity
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.profile.response.ResAadhaarCard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDetail
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPanCard

/**
 * The KYC presenter: loads the user's KYC detail (code 130) and routes the PAN (131) and Aadhaar
 * (141) upload results to the KYC view.
 */
class ContestNavigator(private val kycView: BannerView) : ResponseListener<Any> {

    /** The view's own request manager, so its calls are cleared with its screen; a view that is
     * not a screen (a presenter) gets a manager of its own. */
    val repository: ApiRequestManager
        get() = when (kycView) {
            is BaseFragment -> kycView.apiRequestManager
            is BaseActivity -> kycView.apiRequestManager
            is BaseDialogFragment -> kycView.apiRequestManager
            else -> ApiRequestManager()
        }

    override fun onSuccess(responseModel: Any, requestCode: Int, type: Int) {
        when (requestCode) {
            130 -> kycView.onKycDetail(responseModel as ResKYCDetail)
            131 -> kycView.onPanCard(responseModel as ResPanCard)
            141 -> kycView.onAadhaarCard(responseModel as ResAadhaarCard)
        }
    }

    override fun onError(error: ResponseError, requestCode: Int, type: Int) {
        kycView.onError(error.message ?: "", requestCode, type)
    }

    /** Asks for the KYC detail; the call is tracked under the caller's simple class name. */
    fun fetchKycDetail(javaClass: Class<*>) {
        val requester = repository
        val call = requester.serviceModules.profileModule!!.getKycDetail()
        call.enqueue(RequestCallback(this, 130))
        requester.addCall(javaClass.simpleName, call)
    }
}
