package app.login.ui

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvents
import app.analytics.AppsFlyerTracker
import app.login.presenter.LoginPresenter
import app.login.view.LoginView
import app.repository.AuthRepository
import app.signup.listener.SignUpFragment
import app.ui.base.BaseFragment
import com.mukesh.OtpView
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.SplashAct
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.selbevo.sportsbuzz11.api.model.login.response.ResCheckExist
import com.selbevo.sportsbuzz11.api.model.login.response.ResSendOtpSuccess
import com.selbevo.sportsbuzz11.api.model.login.response.ResSocialLogin
import com.selbevo.sportsbuzz11.api.model.login.response.ResVerifyEmailNumber
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile
import com.selbevo.sportsbuzz11.api.model.profile.response.ResSocialVerify
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The code step of the OTP login (and of an email or number change): the number or email comes
 * under "34", the purpose under "73" ("login" for a login). Verify sends the code; resend asks for
 * a new one once the countdown has run out. A login with a registered number ends logged in; a
 * new number goes on to sign-up with the number under "0".
 */
class OtpVerificationFragment : BaseFragment(), LoginView {

    @JvmField
    val prefStore: Lazy<AnalyticsEvents> = lazy(LazyThreadSafetyMode.NONE) { get<AnalyticsEvents>() }
    private val appsFlyer: AppsFlyerTracker by inject()
    /** The check run before a new code is asked for. */
    val authModel: AuthRepository by inject { parametersOf(requireActivity()) }

    @JvmField
    var loginModel = LoginPresenter(this)
    @JvmField
    var mobileNumber: String = ""
    @JvmField
    var isChangeEmailMobile = false
    @JvmField
    var isEmailOtp = false

    private val viewCache = HashMap<Int, View>()
    private var resendTimer: CountDownTimer? = null

    override fun getLayoutResId(): Int = R.layout.frag_otp_verification

    override fun getScreenName(): String = javaClass.simpleName

    override fun getLogTag(): String? = null

    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun loadData() {
        mobileNumber = arguments?.getString("34") ?: ""
        isChangeEmailMobile = arguments?.getString("73") != "login"
        isEmailOtp = mobileNumber.contains("@")
        authModel.initialize()
        (findCachedViewById(R.id.tv_otp_sent_to) as TextView).text = getString(R.string.otp_sent_to, mobileNumber)
        (findCachedViewById(R.id.otp_view) as OtpView).setOtpCompletionListener(OtpFragmentHolder(this))
        findCachedViewById(R.id.btn_verify_otp)!!.setOnClickListener(VerifyOtpClickListener(this))
        findCachedViewById(R.id.tv_resend_otp)!!.setOnClickListener(ResendOtpClickListener(this))
        startResendCountdown()
    }

    /** Resend waits 30 seconds after each code sent; the remaining seconds show in its place. */
    fun startResendCountdown() {
        val resend = findCachedViewById(R.id.tv_resend_otp) as TextView
        resend.isEnabled = false
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(RESEND_WAIT_MILLIS, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                resend.text = getString(R.string.resend_otp_in, ((millisUntilFinished + 999) / 1000).toInt())
            }

            override fun onFinish() {
                resend.isEnabled = true
                resend.setText(R.string.resend_otp)
            }
        }.start()
    }

    /** Asks for a new code for the same number or email, with the check's token. */
    fun resendOtp(token: String?) {
        loginModel.sendLogin(mobileNumber, if (isEmailOtp) com.selbevo.sportsbuzz11.api.model.enums.LoginType.EMAIL
            else com.selbevo.sportsbuzz11.api.model.enums.LoginType.MOBILE,
            if (isChangeEmailMobile) com.selbevo.sportsbuzz11.api.model.enums.AuthType.VERIFICATIONS
            else com.selbevo.sportsbuzz11.api.model.enums.AuthType.LOGIN, token, javaClass)
    }

    override fun onOtpSent(resSendOtpSuccess: ResSendOtpSuccess) {
        hideProgress()
        resSendOtpSuccess.message?.takeIf { it.isNotEmpty() }?.let { showInfoMessage(it) }
        startResendCountdown()
    }

    override fun onEmailVerifyResponse(resVerifyEmailNumber: ResVerifyEmailNumber) {
        hideProgress()
        if (isChangeEmailMobile) {
            // The screen that asked for the change reads the verified value back.
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("34", mobileNumber))
            requireActivity().finish()
            return
        }
        val token = resVerifyEmailNumber.authorization
        if (token.isNullOrEmpty()) {
            // No account for this number yet: sign up with it (and a shared link's referral code).
            openFragment(SignUpFragment(), true, true, true, bundleOf("0" to mobileNumber, "77" to arguments?.getString("77")))
            return
        }
        loadingController.saveAuthToken(token)
        resVerifyEmailNumber.data?.id?.let { loadingController.setUserId(it) }
        appsFlyer.trackLogin(loadingController.getUserId())
        onLoginSuccess()
    }

    /** Logged in: from the launcher home opens; InnerLoginAct closes and its caller carries on. */
    private fun onLoginSuccess() {
        if (activity is SplashAct) launchActivity(HomeAct::class.java)
        activity?.finish()
    }

    override fun onRequestError(errorMessage: String, requestCode: Int, statusCode: Int) {
        hideProgress()
        showErrorMessage(errorMessage)
    }

    override fun onProfileLoaded(resProfile: ResProfile) {}

    override fun onSocialVerified(resSocialVerify: ResSocialVerify) {}

    override fun onSocialLoginSuccess(resSocialLogin: ResSocialLogin) {}

    override fun onCheckExistResult(resCheckExist: ResCheckExist) {}

    override fun onDestroyView() {
        resendTimer?.cancel()
        super.onDestroyView()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        const val RESEND_WAIT_MILLIS = 30_000L
    }
}
