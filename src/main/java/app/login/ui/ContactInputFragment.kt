package app.login.ui

import android.view.View
import app.repository.AuthRepository
import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The new email or mobile number of ChangeEmailMobileAct: the screen's purpose comes from its
 * arguments (an email under "32", a mobile number under "0"); the user may switch between the
 * email and the mobile field, and submit sends the value on for its OTP.
 */
class ContactInputFragment : BaseFragment() {

    private val authRepository: AuthRepository by inject { parametersOf(requireActivity()) }

    /** True when this screen changes the email, false for the mobile number. */
    @JvmField
    var emailUpdate = false

    /** Which field is shown and checked: the email one, or the mobile one. */
    @JvmField
    var emailEnabled = false

    override fun getLayoutResId(): Int = R.layout.frag_contact_input

    override fun getScreenName(): String = javaClass.simpleName

    override fun getLogTag(): String? = null

    /** The check run before an OTP is asked for. */
    fun requestService(): AuthRepository = authRepository

    override fun loadData() {
        emailUpdate = arguments?.containsKey("32") == true
        emailEnabled = emailUpdate
        authRepository.initialize()
        requireView().findViewById<EditTextLayout>(R.id.edt_email).setText(arguments?.getString("32") ?: "")
        requireView().findViewById<EditTextLayout>(R.id.edt_mobile).setText(arguments?.getString("0") ?: "")
        requireView().findViewById<View>(R.id.tv_use_email).setOnClickListener(EnableEmailListener(this))
        requireView().findViewById<View>(R.id.tv_use_mobile).setOnClickListener(DisableEmailListener(this))
        requireView().findViewById<View>(R.id.btn_contact_submit).setOnClickListener(SubmitClickListener(this))
        updateInputState()
    }

    /** Shows the field of the current mode and the switch to the other one. */
    fun updateInputState() {
        val root = view ?: return
        root.findViewById<View>(R.id.edt_email).visibility = if (emailEnabled) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.edt_mobile).visibility = if (emailEnabled) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.tv_use_email).visibility = if (emailEnabled) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.tv_use_mobile).visibility = if (emailEnabled) View.VISIBLE else View.GONE
    }
}
