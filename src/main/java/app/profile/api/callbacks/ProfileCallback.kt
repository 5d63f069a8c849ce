/*
 * Fetches profile data and leaderboard standing for a ProfileView, and counts outstanding requests
 * so that a fragment's progress indicator is hidden once the count returns to zero. Request
 * methods raise pendingRequests, and onSuccess and onError lower it. The profile request is
 * answered through a ProfileStatsLoader rather than directly by this callback, and responses are
 * dispatched by request code.
 */
package app.profile.api.callbacks

import app.network.ApiRequestManager
import app.network.ProfileStatsLoader
import app.network.RequestCallback
import app.network.ResponseListener
import app.profile.api.views.ProfileView
import app.ui.base.BaseActivity
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragment
import app.ui.support.JsonUtils
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile

class ProfileCallback(private val profileView: ProfileView) : ResponseListener<Any> {

    /**
     * Raised once per request method call and lowered once per onSuccess or onError call; progress
     * is hidden on success only when it is back at 0.
     */
    var pendingRequests = 0

    /**
     * Re-evaluated on every read. A view that is neither a BaseFragment nor a BaseActivity must be
     * a BaseDialogFragment, or the cast throws.
     */
    val requester: ApiRequestManager
        get() = when (profileView) {
            is BaseFragment -> profileView.apiRequestManager
            is BaseActivity -> profileView.apiRequestManager
            else -> (profileView as BaseDialogFragment).apiRequestManager
        }

    //region Response methods
    override fun onSuccess(responseModel: Any, requestCode: Int, type: Int) {
        --pendingRequests
        when (requestCode) {
            9 -> profileView.onProfile(responseModel as ResProfile)
            11 -> profileView.onResponse(
                JsonUtils.convert(responseModel, BaseResponse::class.java)
            )
            38 -> profileView.onLeaderShipBoard(responseModel as ResLeaderShipBoard)
        }
        if(pendingRequests == 0) (profileView as? BaseFragment)?.hideProgressAsync()
    }

    /**
     * An error hides progress at once, whatever is still pending. For a fragment it also shows the
     * message, before the view's own onError runs.
     */
    override fun onError(error: ResponseError, requestCode: Int, type: Int) {
        --pendingRequests
        (profileView as? BaseFragment)?.apply {
            hideProgress()
            showErrorMessage(error.message ?: "")
        }
        profileView.onError(error.message ?: "", requestCode, type)
    }
    //endregion

    //region Request API methods
    fun fetchProfile(javaClass: Class<*>) {
        ++pendingRequests
        val requester = requester
        // The profile response goes to this loader under code 9, not straight to this callback.
        val statsLoader = ProfileStatsLoader(requester, javaClass, this)
        val call = requester.serviceModules.profileModule!!.getProfileInfo()
        call.enqueue(RequestCallback(statsLoader, 9))
        requester.addCall(javaClass.simpleName, call)
    }

    /** The user's standing on the board for the period (W, M or A), code 38. */
    fun fetchLeaderShipBoard(type: String, javaClass: Class<*>) {
        ++pendingRequests
        val requester = requester
        val call = requester.serviceModules.profileModule!!.getLeaderShipBoard(type)
        call.enqueue(RequestCallback(this, 38))
        requester.addCall(javaClass.simpleName, call)
    }
    //endregion
}
