/*
 * Routes login-flow network results back to a LoginView. onSuccess picks a branch by integer
 * request code and casts the response model to the type that code carries, while onError forwards
 * the error message with both codes. Requests go out through the ApiRequestManager owned by the
 * view. sendLogin delegates the whole request, while verifyOtp builds the body itself, enqueues it
 * under code 46 so the reply lands in the 46 branch, and registers the call. The presenter holds
 * no state besides the view reference.
 */
package app.login.presenter


import com.selbevo.sportsbuzz11.SelbeVo
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.enums.AuthType
import com.selbevo.sportsbuzz11.api.model.enums.LoginType
import com.selbevo.sportsbuzz11.api.model.login.response.ResCheckExist
import com.selbevo.sportsbuzz11.api.model.login.response.ResSendOtpSuccess
import com.selbevo.sportsbuzz11.api.model.login.response.ResSocialLogin
import com.selbevo.sportsbuzz11.api.model.login.response.ResVerifyEmailNumber
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile
import com.selbevo.sportsbuzz11.api.model.profile.response.ResSocialVerify
import app.login.view.LoginView
import app.network.ApiRequestManager
import app.network.RequestCallback
import app.network.ResponseListener
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.support.JsonUtils

class LoginPresenter(@JvmField var loginView: LoginView) : ResponseListener<Any> {

  /**
   * Any code not listed here is ignored without notice. A model whose type does not match its code
   * makes the cast throw ClassCastException.
   */
  override fun onSuccess(responseModel: Any, requestCode: Int, requestIndex: Int) {
    when (requestCode) {
      6 -> {
        loginView.onOtpSent(responseModel as ResSendOtpSuccess)
      }
      9 -> {
        loginView.onProfileLoaded(responseModel as ResProfile)
      }
      18 -> {
        // Code 18 goes through JsonUtils.convert instead of a direct cast, so the incoming model
        // does not have to be a ResSocialVerify already.
        JsonUtils.convert(responseModel, ResSocialVerify::class.java).let {
          loginView.onSocialVerified(it)
        }
      }
      46 -> {
        loginView.onEmailVerifyResponse(responseModel as ResVerifyEmailNumber)
      }
      97 -> {
        loginView.onSocialLoginSuccess(responseModel as ResSocialLogin)
      }
      98 -> {
        loginView.onCheckExistResult(responseModel as ResCheckExist)
      }
    }
  }

  override fun onError(error: ResponseError, requestCode: Int, requestIndex: Int) {
    // A null message becomes an empty string, so the view always receives a non-null String.
    loginView.onRequestError(error.message ?: "", requestCode, requestIndex)
  }


  val getApiHelper: ApiRequestManager
    get() {
      // The view must be a BaseFragment or a BaseActivity. Any other LoginView makes this cast throw.
      return if (loginView is BaseFragment) (loginView as BaseFragment).apiRequestManager
      else (loginView as BaseActivity).apiRequestManager
    }

  fun sendLogin(sLogin: String, loginType: LoginType, authType: AuthType, sAuth: String?, lClass: Class<*>){
    // This presenter is passed along as the ResponseListener argument, with lClass.
    getApiHelper.sendLoginRequest(sLogin,loginType,authType,sAuth,this,lClass)
  }


  fun verifyOtp(sCode: String, sLogin: String, loginType: LoginType, authType: AuthType) {
    val requestHelper = getApiHelper

    val tClass = loginView.javaClass

    // The `!!` throws NullPointerException when the service modules return no profile module.
    val profileModule = requestHelper.getServiceModules().getProfileModule()!!

    // buildRequestBody takes alternating key and value arguments, here five pairs. The type and
    // auth enums contribute their value field, not their names.
    val call = profileModule.verifyOTP(
      requestHelper.buildRequestBody(
        "sLogin",
        sLogin,
        "sType",
        loginType.value,
        "sAuth",
        authType.value,
        "sCode",
        sCode,
        "sDeviceId",
        SelbeVo.getAndroidId()
      )
    )

    // Code 46 brings the reply back to onEmailVerifyResponse as a ResVerifyEmailNumber.
    call.enqueue(RequestCallback(this,46))

    // The call is registered under the simple name of the view's runtime class.
    requestHelper.addCall(tClass.simpleName, call)
  }


}
