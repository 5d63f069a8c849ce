package com.selbevo.sportsbuzz11.main.dashboard.profile.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.login.ui.ContactInputFragment
import app.network.RequestCallback
import app.network.ResponseListener
import app.profile.api.callbacks.ChangeEmailMobileCallback
import app.profile.api.views.ChangeEmailMobileView
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.enums.AuthType
import com.selbevo.sportsbuzz11.api.model.enums.LoginType
import com.selbevo.sportsbuzz11.helper.EditTextLayout

/**
 * Changes the e-mail (current one under "32") or the mobile number (under "0"): ContactInputFragment
 * takes the new value and calls changeEmail or changeMobile, the new value gets a one-time code
 * (request code 6), the code is checked (46), and the verified value goes back under "34" with
 * RESULT_OK. The code is typed into this screen's own field: OtpVerificationFragment, which the
 * start issue wrote for this step, needs the splash, home and sign-up screens, not yet in the build.
 */
class ChangeEmailMobileAct : BaseActivity(), ChangeEmailMobileView {

    private val presenter by lazy { ChangeEmailMobileCallback(this) }

    /** True when the e-mail is changed, false for the mobile number. */
    private val isEmail: Boolean
        get() = intent?.hasExtra("32") == true

    /** The value the code was sent to. */
    private var pendingValue: String? = null

    override fun getLayoutResId(): Int = R.layout.act_change_email_mobile

    override fun getScreenName(): String = ChangeEmailMobileAct::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun init() {
        findViewById<TextView>(R.id.txt_title).text =
            getString(if (isEmail) R.string.change_email_title else R.string.change_mobile_title)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        loadFragment(ContactInputFragment(), R.id.fm_container, bundle = intent?.extras ?: Bundle(), animate = false)
        findViewById<View>(R.id.btn_verify_otp).setOnClickListener { verifyOtp() }
    }

    /** Sends a code to the new e-mail; the auth token, when the caller has one, goes as password. */
    fun changeEmail(value: String?, token: String?) {
        pendingValue = value
        showProgress()
        presenter.requestLogin(value ?: "", LoginType.EMAIL, AuthType.VERIFICATIONS, token)
    }

    /** Sends a code to the new mobile number. */
    fun changeMobile(value: String?, token: String?) {
        pendingValue = value
        showProgress()
        presenter.requestLogin(value ?: "", LoginType.MOBILE, AuthType.VERIFICATIONS, token)
    }

    /** The code was sent: the code field appears. */
    override fun onChangeSuccess() {
        hideProgress()
        findViewById<View>(R.id.ll_otp).visibility = View.VISIBLE
        showInfoMessage(getString(R.string.otp_sent, pendingValue ?: ""))
    }

    override fun onChangeError(errorMessage: String, requestCode: Int, type: Int) {
        hideProgress()
        showErrorMessage(errorMessage)
    }

    @SuppressLint("HardwareIds")
    private fun verifyOtp() {
        val code = findViewById<EditTextLayout>(R.id.edt_otp)
        if (!code.validate(this)) return
        val value = pendingValue ?: return
        showProgress()
        val body = apiRequestManager.buildRequestBody(
            "sLogin", value,
            "sType", (if (isEmail) LoginType.EMAIL else LoginType.MOBILE).value,
            "sAuth", AuthType.VERIFICATIONS.value,
            "sCode", code.getText(),
            "sDeviceId", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        )
        val call = apiRequestManager.serviceModules.profileModule!!.verifyOTP(body)
        call.enqueue(RequestCallback(object : ResponseListener<Any> {
            override fun onSuccess(responseModel: Any, requestCode: Int, type: Int) {
                hideProgress()
                setResult(Activity.RESULT_OK, Intent().putExtra("34", value))
                finish()
            }

            override fun onError(error: ResponseError, requestCode: Int, type: Int) {
                onChangeError(error.message ?: "", requestCode, type)
            }
        }, 46))
        apiRequestManager.addCall(getScreenName(), call)
    }
}
