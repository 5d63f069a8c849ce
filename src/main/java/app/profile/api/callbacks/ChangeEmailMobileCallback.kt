/*
 * Sends a login request for a change-email-or-mobile screen and relays the outcome to that screen.
 * Any success calls onChangeSuccess whatever the response holds, and any error passes its message,
 * request code and type to onChangeError.
 */
package app.profile.api.callbacks

import app.network.ApiRequestManager
import app.network.ResponseListener
import app.profile.api.views.ChangeEmailMobileView
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.enums.AuthType
import com.selbevo.sportsbuzz11.api.model.enums.LoginType

class ChangeEmailMobileCallback(
        private val changeEmailMobileView: ChangeEmailMobileView
) : ResponseListener<Any> {

    /**
     * Read once at construction, so the view must be a BaseActivity or creating this callback
     * throws ClassCastException.
     */
    private val requester: ApiRequestManager = (changeEmailMobileView as BaseActivity).apiRequestManager

    //region Response methods
    override fun onSuccess(responseModel: Any, requestCode: Int, type: Int) {
        changeEmailMobileView.onChangeSuccess()
    }

    override fun onError(error: ResponseError, requestCode: Int, type: Int) {
        // A null error message reaches the view as an empty string.
        changeEmailMobileView.onChangeError(error.message ?: "", requestCode, type)
    }
    //endregion

    fun requestLogin(
            login: String, loginType: LoginType, authType: AuthType, password: String?
    ) {
        requester.sendLoginRequest(
                login, loginType, authType, password, this, changeEmailMobileView.javaClass
        )
    }
}
