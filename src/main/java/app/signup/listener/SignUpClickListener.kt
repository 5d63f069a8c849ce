/*
 * Handles a tap on the sign-up form. It validates the fields and checkboxes in a fixed order and
 * stops at the first failure. Only when every check passes does it build a ReqUserSignUpModel and
 * send the registration request itself. Inside with(signUpFrag) it reads the fragment's view,
 * argument holders and presenter, and it stores the request in the fragment's signUpRequest. The
 * reply goes to the presenter under request code 5.
 */
package app.signup.listener

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.network.RequestCallback
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.SelbeVo
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.sign_up.request.ReqUserSignUpModel
import com.selbevo.sportsbuzz11.helper.EditTextLayout

class SignUpClickListener(private val signUpFrag: SignUpFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        with(signUpFrag) {
            // The name must always validate. The email is optional: it is validated only when
            // non-empty, so a blank email passes. Because `&&` short-circuits, a failing name
            // skips the email check entirely.
            if (requireView().findViewById<EditTextLayout>(R.id.edt_sign_up_name).validate(activity as BaseActivity) &&
                if (requireView().findViewById<EditTextLayout>(R.id.edt_sign_up_email).getText().isNotEmpty()
                ) requireView().findViewById<EditTextLayout>(R.id.edt_sign_up_email).validate(activity as BaseActivity)
                else true
            ) {
                // The age box is checked first, and its error message is shown only when it is
                // unticked.
                val ckAbove18Yrs = if (requireView().findViewById<AppCompatCheckBox>(R.id.ck_bx_above_18_yrs).isChecked) true
                else {
                    showErrorMessage(getString(R.string.ck_bx_error_18_yrs))
                    false
                }

                // The leading `ckAbove18Yrs &&` keeps the terms box from being evaluated once the
                // age check fails. With both boxes unticked, only the age error appears.
                val ckTermsCondition = ckAbove18Yrs && (
                    if (requireView().findViewById<AppCompatCheckBox>(R.id.ck_bx_terms_condition).isChecked) true
                    else {
                        showErrorMessage(getString(R.string.ck_bx_terms_condition))
                        false
                    })

                // The referral code is validated last, only after both checkboxes pass.
                if (ckAbove18Yrs && ckTermsCondition && requireView().findViewById<EditTextLayout>(R.id.edt_sign_up_referral_code).validate(activity as BaseActivity)) {

                    showProgress()

                    // ifEmpty turns empty argument values into null for trN, fbT and ggT. Name,
                    // email and referral text are sent as they are, even when empty.
                    signUpRequest = ReqUserSignUpModel(
                        requireView().findViewById<EditTextLayout>(R.id.edt_sign_up_name).getText(),
                        requireView().findViewById<EditTextLayout>(R.id.edt_sign_up_email).getText(),
                        argumentZero.value,
                        requireView().findViewById<EditTextLayout>(R.id.edt_sign_up_referral_code).getText(),
                        SelbeVo.getAndroidId(),
                        iSt = argumentEightyThree.value,
                        trN = argumentEightyTwo.value.ifEmpty { null },
                        fbT = argumentEighty.value.ifEmpty { null },
                        ggT = argumentEightyOne.value.ifEmpty { null }
                    )

                    // Register the user, with the sign-up presenter receiving the response
                    val signUpView = presenter.view
                    // The same BaseFragment or BaseActivity choice is used as in the login
                    // presenter. Any other view type makes the cast throw.
                    val apiHelper = if (signUpView is BaseFragment) (signUpView as BaseFragment).apiRequestManager
                    else (signUpView as BaseActivity).apiRequestManager
                    // The `!!` throws when no entry module is available.
                    val entryModule = apiHelper.getServiceModules().getEntryModule()!!
                    val call = entryModule.registerUser(signUpRequest)
                    call.enqueue(RequestCallback(presenter, 5))
                    // The key is always SignUpFragment's simple name, whatever the runtime class
                    // is.
                    apiHelper.addCall(SignUpFragment::class.java.simpleName, call)
                }
            }
        }
    }
}
