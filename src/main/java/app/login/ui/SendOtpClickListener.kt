/*
 * Hides the keyboard and checks the mobile number field; only when it passes does it show
 * progress, send the request and log a login event.
 */
package app.login.ui

import android.view.View
import app.ui.base.BaseActivity
import app.ui.support.JsonUtils
import com.selbevo.sportsbuzz11.LoginPageEvents
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout

class SendOtpClickListener(private val owner: LoginFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.activity?.let { JsonUtils.hideKeyboard(it) }
        val edtMobileNumber: EditTextLayout

        edtMobileNumber = owner.requireView().findViewById<EditTextLayout>(R.id.edt_mobile_number)
        // The host activity must be a BaseActivity, or this cast throws.
        if (edtMobileNumber.validate(owner.activity as BaseActivity)) {
            owner.showProgress()
            // Both handlers receive the fragment, so they can report back to it.
            owner.matchService.request(LoginButtonClickHandler(owner), LoginErrorHandler(owner))
            owner.secondaryStore.logLoginPageAction(LoginPageEvents.LOGIN)
        }
    }
}
