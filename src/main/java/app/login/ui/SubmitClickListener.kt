/*
 * Validates only the field for the fragment's current mode, email or mobile, and stops if it
 * fails. It then reads that field's text and sends the request. On success, the value and the
 * returned OTP go to the host activity's email or mobile change. On failure, progress is cleared
 * on both the fragment and the activity, and the message is shown.
 */
package app.login.ui

import android.view.View
import app.ui.base.BaseActivity
import app.ui.support.JsonUtils
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ChangeEmailMobileAct

class SubmitClickListener(private val owner: ContactInputFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.activity?.let { JsonUtils.hideKeyboard(it) }

        var edtEmail: EditTextLayout
        var edtMobile: EditTextLayout

        // Only the field of the current mode is validated
        if (owner.emailEnabled) {
            edtEmail = owner.requireView().findViewById<EditTextLayout>(R.id.edt_email)
            if (!edtEmail.validate(owner.activity as BaseActivity)) {
                return
            }
        } else {
            edtMobile = owner.requireView().findViewById<EditTextLayout>(R.id.edt_mobile)
            if (!edtMobile.validate(owner.activity as BaseActivity)) {
                return
            }
        }

        // The value is read only after validation passed, and the success callback below captures
        // it.
        val value: String?
        if (owner.emailEnabled) {
            edtEmail = owner.requireView().findViewById<EditTextLayout>(R.id.edt_email)
            value = edtEmail.getText()
        } else {
            edtMobile = owner.requireView().findViewById<EditTextLayout>(R.id.edt_mobile)
            value = edtMobile.getText()
        }

        (owner.activity as BaseActivity).showProgress()
        // The change call is chosen by emailUpdate, not emailEnabled, so it can differ from the
        // mode that chose the field.
        owner.requestService().request({ otp: String? ->
            if (owner.emailUpdate) {
                (owner.activity as ChangeEmailMobileAct).changeEmail(value, otp)
            } else {
                (owner.activity as ChangeEmailMobileAct).changeMobile(value, otp)
            }
        }, { message: String ->
            owner.hideProgress()
            (owner.activity as BaseActivity).hideProgress()
            owner.showErrorMessage(message)
        })
    }
}
