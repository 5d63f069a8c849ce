/*
 * Sends an edited profile and routes the answer back to the edit profile screen. updateProfile
 * enqueues the call with a RequestCallback tagged with request code 10 and registers it under the
 * caller's class name. The answer comes back through onSuccess or onError, which forward to the
 * screen.
 */
package app.sports.core.ui.dashboard.profile.viewmodel

import app.network.ApiRequestManager
import app.network.RequestCallback
import app.network.ResponseListener
import app.sports.core.ui.dashboard.profile.callbacks.ProfileResponseCallback
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqEditProfile
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile

/** Saves the edited profile (request code 10) and reports to the edit profile screen. */
class ProfileModel(private val view: ProfileResponseCallback) : ResponseListener<Any> {

    /**
     * This getter is evaluated on every read. It returns the screen's injected manager when the
     * view is a BaseActivity, otherwise a new ApiRequestManager.
     */
    private val requester: ApiRequestManager
        get() = (view as? BaseActivity)?.apiRequestManager ?: ApiRequestManager()

    override fun onSuccess(responseModel: Any, requestCode: Int, type: Int) {
        // Answers with other request codes are ignored. A code-10 answer is cast to ResProfile.
        if (requestCode == 10) view.onProfileUpdated(responseModel as ResProfile)
    }

    override fun onError(error: ResponseError, requestCode: Int, type: Int) {
        // A null error message reaches the screen as an empty string.
        view.onError(error.message ?: "", requestCode, type)
    }

    fun updateProfile(reqEditProfile: ReqEditProfile, javaClass: Class<*>) {
        // The getter is read once, so the same manager both creates and registers the call. The !!
        // throws if profileModule is null.
        val requester = requester
        val call = requester.serviceModules.profileModule!!.updateProfile(reqEditProfile)
        call.enqueue(RequestCallback(this, 10))
        requester.addCall(javaClass.simpleName, call)
    }
}
