/*
 * Android screen for viewing and editing the signed-in user's profile. init reads a ResProfile
 * from the launching intent, fills the form from its user, and locks fields according to the PAN
 * and Aadhaar KYC statuses cached in the session's shared preferences. When either status is
 * neither accepted nor pending, it asks ContestNavigator for fresh KYC detail, and onKycDetail
 * stores the new statuses and runs the lock checks again. The save button tracks onStateChanged,
 * which compares the form against the stored user. onActivityResult and onProfileUpdated hand the
 * updated user back to the caller as the activity result. init must run first, because the later
 * handlers read the user it assigns.
 */
package com.selbevo.sportsbuzz11.main.dashboard.profile.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.KycStatus
import com.selbevo.sportsbuzz11.api.model.profile.GenderEnum
import com.selbevo.sportsbuzz11.api.model.profile.User
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqEditProfile
import com.selbevo.sportsbuzz11.api.model.profile.response.ResAadhaarCard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDetail
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDisclaimer
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPanCard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile
import com.selbevo.sportsbuzz11.helper.CountryHelper
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import app.analytics.AppsFlyerTracker
import app.analytics.LogUtils
import app.ui.base.BaseActivity
import app.ui.form.DateHolder
import app.feature.SelectionDialog
import app.profile.api.callbacks.ContestNavigator
import app.sports.core.ui.dashboard.profile.viewmodel.ProfileModel
import app.profile.api.views.BannerView
import app.sports.core.ui.dashboard.profile.callbacks.ProfileResponseCallback
import app.profile.ui.ProfileBackListener
import app.profile.ui.ProfileCityPickerListener
import app.profile.ui.ProfileCountryPickerListener
import app.profile.ui.ProfileDobClickListener
import app.profile.ui.ProfileEmailEditListener
import app.profile.ui.ProfileGenderChangeListener
import app.profile.ui.ProfileMobileEditListener
import app.sports.core.ui.dashboard.profile.listeners.ProfileSaveClickListener
import app.profile.ui.ProfileStatePickerListener
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProfileInfoAct : BaseActivity(), EditTextLayout.EditTextLayoutListener, ProfileResponseCallback,
    BannerView {

    /**
     * Request code that onActivityResult matches to tell a returning email verification from a
     * phone one.
     */
    @JvmField val emailRequestCode = 111

    @JvmField val phoneRequestCode = 222
    /**
     * Seeded from the user's verify flags in init and set to true by a successful verification
     * result; updateVerificationIcons picks each field's icon from these two flags.
     */
    @JvmField var emailVerified = false
    @JvmField var phoneVerified = false

    /**
     * Assigned in init from the intent extra under key "4" and exposed through getResProfile.
     */
    private lateinit var resProfile: ResProfile
    @JvmField var datePicker: DatePickerDialog? = null

    @JvmField var helper: SelectionDialog? = null
    /**
     * Currently selected country, state and city ids, seeded from the user's ids in init.
     * onStateChanged compares them with the user's stored ids to decide whether anything changed.
     */
    @JvmField var countryId: String = ""
    @JvmField var stateId: String = ""
    @JvmField var cityId: String = ""

    /**
     * Holds the chosen date of birth. init seeds it from user.dob, and onStateChanged compares its
     * toApiDate() with the stored value.
     */
    @JvmField var dobHelper: DateHolder = DateHolder()
    var profileModel: ProfileModel? = null
    private var editProfileRequest: ReqEditProfile? = null

    /**
     * Assigned only inside init when the profile carries a user. onStateChanged and
     * onActivityResult both read and change it.
     */
    private lateinit var user: User

    public override fun getScreenName(): String =
        ProfileInfoAct::class.java.simpleName

    private var logTag: String = LogUtils.getTag(ProfileInfoAct::class.java)

    val countryHelper: CountryHelper by inject()
    override fun getLogTag(): String = logTag

    private val appsFlyerTracker: AppsFlyerTracker by inject()

    /**
     * Created only when init finds that a KYC status still needs fetching.
     */
    private lateinit var kycVerificationModel: ContestNavigator

    // Aadhaar KYC status is stored under preference key "11"
    fun checkAadhaarKyc(): Boolean {

        // ACCEPTED and PENDING both count as verified. When either holds, the name, state, dob and
        // gender inputs are locked as well as the mobile and country inputs, and the result is
        // true.
        var isAadhaarVerified =
            (getSession().sharedPreferences.getString("11", "") ?: "") == KycStatus.ACCEPTED.value ||
                    (getSession().sharedPreferences.getString("11", "") ?: "") == KycStatus.PENDING.value
        if (isAadhaarVerified) {
            disableProfileFields()
        }
        if (isAadhaarVerified) {
            disableMobileFields()
        }
        return isAadhaarVerified

    }

    /**
     * Fills and wires the form. The KYC checks run before the user's values are written, so fields
     * whose values come from KYC are locked using the cached statuses right away.
     */
    public override fun init() {
        findViewById<AppCompatTextView>(R.id.txt_title).text = getString(R.string.profile_option_edit_profile)
        // The launching intent must carry a ResProfile under key "4"; the non-null cast fails
        // otherwise.
        resProfile = intent?.extras?.getSerializable("4") as ResProfile

        profileModel = ProfileModel(this)

        val isPanVerified = checkPanKyc()
        val isAadhaarVerified = checkAadhaarKyc()

        // If either status is still unresolved, fresh KYC detail is requested behind a progress
        // indicator. onKycDetail and onError are the methods here that hide it again.
        if (!isPanVerified || !isAadhaarVerified) {
            kycVerificationModel = ContestNavigator(this)
            showProgress()
            kycVerificationModel.fetchKycDetail(ProfileInfoAct::class.java)
        }
        if (isPanVerified && isAadhaarVerified) {
            disableMobileFields()
        }
        if (this::resProfile.isInitialized && getResProfile()?.user != null) {
            getResProfile().user?.let { user ->
                this.user = user
                emailVerified = user.emailVerify
                phoneVerified = user.phoneVerify

                findViewById<EditTextLayout>(R.id.edt_profile_info_full_name).setText(user.name)
                findViewById<EditTextLayout>(R.id.edt_profile_info_email).setText(user.email)
                findViewById<EditTextLayout>(R.id.edt_profile_info_mobile).setText(user.phone)
                run {
                    val view = findViewById<AppCompatTextView>(R.id.tv_restrict_state)
                    // The restriction notice is shown only when the user has a state id and
                    // countryHelper reports that state as restricted; in every other case it is
                    // hidden.
                    val isVisible =
                        if (getResProfile().user!!.stateId != null)
                            countryHelper.isStateRestricted(getResProfile().user!!.stateId!!)
                        else false
                    view.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
                // Each id is stored before its display name is shown, so later picks and change
                // checks compare against the user's original id.
                user.countryId?.run {
                    countryId = this
                    findViewById<EditTextLayout>(R.id.edt_profile_info_country).setText(
                        countryHelper.getCountryName(countryId)
                    )
                }
                user.stateId?.run {
                    stateId = this
                    findViewById<EditTextLayout>(R.id.edt_profile_info_state).setText(
                        countryHelper.getStateName(stateId)
                    )
                }
                user.cityId?.run {
                    cityId = this
                    findViewById<EditTextLayout>(R.id.edt_profile_info_city).setText(
                        countryHelper.getCityName(cityId)
                    )
                }
                findViewById<EditTextLayout>(R.id.edt_profile_info_pincode).setText(user.pin)
                findViewById<EditTextLayout>(R.id.edt_profile_info_address).setText(user.address)
                val strDob = user.dob
                if (strDob != null) {
                    // The stored date must be in "yyyy-MM-dd" form. Calendar.MONTH is zero-based,
                    // so for a March birthday DateHolder.setDate receives 2 as the month, with the
                    // day first and the year last.
                    val dob = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(
                        strDob
                    )
                    val calendar = Calendar.getInstance()
                    calendar.time = dob
                    dobHelper.setDate(
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.YEAR)
                    )
                    findViewById<EditTextLayout>(R.id.edt_profile_info_dob).setText(dobHelper.date)
                    findViewById<EditTextLayout>(R.id.edt_profile_info_dob).setRightDrawable(0)
                }
                val gender = user.gender
                if (gender != null) {
                    // Each button is set from one enum comparison, so at most one ends up checked;
                    // a null gender leaves the group as the layout defines it.
                    findViewById<AppCompatRadioButton>(R.id.rb_male).isChecked = gender == GenderEnum.Male
                    findViewById<AppCompatRadioButton>(R.id.rb_female).isChecked = gender == GenderEnum.Female
                    findViewById<AppCompatRadioButton>(R.id.rb_other).isChecked = gender == GenderEnum.Other
                }
                updateVerificationIcons()
            }
        }

        findViewById<EditTextLayout>(R.id.edt_profile_info_full_name).setImeOption(EditorInfo.IME_ACTION_DONE)
        // Every click listener is built with this activity so it can reach the screen's fields and
        // shared state.
        findViewById<EditTextLayout>(R.id.edt_profile_info_dob).setOnClickListener(ProfileDobClickListener(this))
        findViewById<EditTextLayout>(R.id.edt_profile_info_country).setOnClickListener(ProfileCountryPickerListener(this))
        findViewById<EditTextLayout>(R.id.edt_profile_info_state).setOnClickListener(ProfileStatePickerListener(this))
        findViewById<EditTextLayout>(R.id.edt_profile_info_city).setOnClickListener(ProfileCityPickerListener(this))

        findViewById<TextView>(R.id.btn_save).setOnClickListener(ProfileSaveClickListener(this))
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(ProfileBackListener(this))
        findViewById<RadioGroup>(R.id.rg_gender).setOnCheckedChangeListener(
            ProfileGenderChangeListener(this)
        )

        // Tapping email or mobile starts that field's edit flow. Its outcome returns through
        // onActivityResult with emailRequestCode or phoneRequestCode.
        findViewById<EditTextLayout>(R.id.edt_profile_info_email).setOnClickListener(ProfileEmailEditListener(this))
        findViewById<EditTextLayout>(R.id.edt_profile_info_mobile).setOnClickListener(ProfileMobileEditListener(this))

        // Only the seven form fields report validity changes. Email and mobile are absent, so they
        // never change the save button's state.
        findViewById<EditTextLayout>(R.id.edt_profile_info_full_name).setOnStateChangedListener(this)
        findViewById<EditTextLayout>(R.id.edt_profile_info_dob).setOnStateChangedListener(this)
        findViewById<EditTextLayout>(R.id.edt_profile_info_country).setOnStateChangedListener(this)
        findViewById<EditTextLayout>(R.id.edt_profile_info_state).setOnStateChangedListener(this)
        findViewById<EditTextLayout>(R.id.edt_profile_info_city).setOnStateChangedListener(this)
        findViewById<EditTextLayout>(R.id.edt_profile_info_pincode).setOnStateChangedListener(this)
        findViewById<EditTextLayout>(R.id.edt_profile_info_address).setOnStateChangedListener(this)
    }

    fun getResProfile(): ResProfile = resProfile

    /**
     * Filled lazily by getCachedView. An id that is not found is not stored, so the next call
     * looks it up again.
     */
    private val viewCache = HashMap<Int, View>()

    /** This screen's view with the id, looked up once and kept (the listeners' view lookup). */
    fun getCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * No observers are registered; results reach this screen through the callback overrides below.
     */
    public override fun initObservers() {
    }

    public override fun getLayoutResId(): Int =
        R.layout.act_profile_info

    // Save is enabled only when every field is valid and something differs from the stored user
    override fun onStateChanged(flag: Boolean) {
        // The flag argument is ignored; every call re-evaluates the whole form. For example,
        // editing only the pincode while all fields are valid enables Save, and typing the
        // original pincode back disables it again. An unchecked gender group returns -1, which
        // maps to null and matches a user with no stored gender.
        val btnSave = findViewById<TextView>(R.id.btn_save)
        val isEnabled =
            findViewById<EditTextLayout>(R.id.edt_profile_info_full_name).isValid() &&
                    findViewById<EditTextLayout>(R.id.edt_profile_info_dob).isValid() &&
                    findViewById<EditTextLayout>(R.id.edt_profile_info_country).isValid() &&
                    findViewById<EditTextLayout>(R.id.edt_profile_info_state).isValid() &&
                    findViewById<EditTextLayout>(R.id.edt_profile_info_city).isValid() &&
                    findViewById<EditTextLayout>(R.id.edt_profile_info_pincode).isValid() &&
                    findViewById<EditTextLayout>(R.id.edt_profile_info_address).isValid() &&
                    (
                            user.name != findViewById<EditTextLayout>(R.id.edt_profile_info_full_name).getText() ||
                                    user.dob != dobHelper.toApiDate() ||
                                    user.cityId != cityId ||
                                    user.countryId != countryId ||
                                    user.stateId != stateId ||
                                    user.pin != findViewById<EditTextLayout>(R.id.edt_profile_info_pincode).getText() ||
                                    user.address != findViewById<EditTextLayout>(R.id.edt_profile_info_address).getText() ||
                                    user.gender !=
                                    when (findViewById<RadioGroup>(R.id.rg_gender).checkedRadioButtonId) {
                                        R.id.rb_other -> GenderEnum.Other
                                        R.id.rb_male -> GenderEnum.Male
                                        R.id.rb_female -> GenderEnum.Female
                                        else -> null
                                    }
                            )
        btnSave.isEnabled = isEnabled
    }

    /**
     * Locks the inputs whose values come from identity KYC. The name text is disabled, the state
     * and dob fields stop taking clicks, and all three gender buttons are disabled.
     */
    fun disableProfileFields() {
        findViewById<EditTextLayout>(R.id.edt_profile_info_full_name).setEditTextEnabled(false)
        findViewById<EditTextLayout>(R.id.edt_profile_info_state).isClickable = false
        findViewById<EditTextLayout>(R.id.edt_profile_info_dob).isClickable = false
        findViewById<AppCompatRadioButton>(R.id.rb_male).isEnabled = false
        findViewById<AppCompatRadioButton>(R.id.rb_female).isEnabled = false
        findViewById<AppCompatRadioButton>(R.id.rb_other).isEnabled = false
    }

    /**
     * Locks the mobile text and makes the country field non-clickable.
     */
    fun disableMobileFields() {
        findViewById<EditTextLayout>(R.id.edt_profile_info_mobile).setEditTextEnabled(false)
        findViewById<EditTextLayout>(R.id.edt_profile_info_country).isClickable = false
    }

    /**
     * Shows the verified symbol for each flag that is true and the pending symbol otherwise.
     */
    fun updateVerificationIcons() {
        findViewById<EditTextLayout>(R.id.edt_profile_info_email).setRightDrawable(
            if (emailVerified) {
                R.drawable.ic_verified_symbol
            } else {
                R.drawable.ic_pending_symbol
            }
        )
        findViewById<EditTextLayout>(R.id.edt_profile_info_mobile).setRightDrawable(
            if (phoneVerified) {
                R.drawable.ic_verified_symbol
            } else {
                R.drawable.ic_pending_symbol
            }
        )
    }

    /**
     * Acts only on RESULT_OK with data present. The new email or phone arrives in the extra under
     * key "34" and is copied into both the form and user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == emailRequestCode) {
                findViewById<EditTextLayout>(R.id.edt_profile_info_email).setText(
                    data.getStringExtra("34")!!
                )
                emailVerified = true
                user.emailVerify = true
                user.email = data.getStringExtra("34")
                // Removing the click listener stops a verified email from being edited again from
                // this screen.
                findViewById<EditTextLayout>(R.id.edt_profile_info_email).setOnClickListener(null)
                findViewById<EditTextLayout>(R.id.edt_profile_info_email).setRightDrawable(R.drawable.ic_verified_symbol)
                val message = getString(R.string.email_verified_successfully)
                showInfoMessage(message)
            } else if (requestCode == phoneRequestCode) {
                phoneVerified = true
                user.phoneVerify = true
                user.phone = data.getStringExtra("34")
                findViewById<EditTextLayout>(R.id.edt_profile_info_mobile).setOnClickListener(null)
                findViewById<EditTextLayout>(R.id.edt_profile_info_mobile).setText(
                    data.getStringExtra("34")!!
                )
                findViewById<EditTextLayout>(R.id.edt_profile_info_mobile).setRightDrawable(R.drawable.ic_verified_symbol)
                val message = getString(R.string.mobile_verified_successfully)
                showInfoMessage(message)
            }
            // The updated user is set as this activity's result right away, under key "4". The
            // caller therefore gets the verified contact even if the user leaves without saving.
            updateVerificationIcons()
            val resultIntent = Intent()
            setResult(
                Activity.RESULT_OK,
                resultIntent.putExtra("4", user)
            )
        }
    }

    // PAN KYC status is stored under preference key "10"
    fun checkPanKyc(): Boolean {
        val isPanVerified = (getSession().sharedPreferences.getString("10", "") ?: "") == KycStatus.ACCEPTED.value ||
                (getSession().sharedPreferences.getString("10", "") ?: "") == KycStatus.PENDING.value
        if (isPanVerified) {
            disableProfileFields()
        }
        if (isPanVerified) {
            disableMobileFields()
        }
        return isPanVerified

    }

    /**
     * Shared failure path for the KYC fetch and the save request. It clears any progress indicator
     * and shows the server message.
     */
    override fun onError(message: String, code: Int, callType: Int) {
        hideProgress()
        showErrorMessage(message)
    }

    /**
     * Requires the kyc, pan and aadhar objects and their statuses to be present; the non-null
     * assertions throw otherwise. Both statuses are written to the session preferences before the
     * checks run again, so checkPanKyc and checkAadhaarKyc read the fresh values and lock fields
     * that are now accepted or pending.
     */
    override fun onKycDetail(resKYCDetail: ResKYCDetail) {
        val panStatus = resKYCDetail.kyc!!.pan!!.kycStatus!!.value
        val aadhaarStatus = resKYCDetail.kyc!!.aadhar!!.kycStatus!!.value
        val panPrefs = getSession()
        panPrefs.editor.putString("10", panStatus)
        panPrefs.editor.apply()
        val aadhaarPrefs = getSession()
        aadhaarPrefs.editor.putString("11", aadhaarStatus)
        aadhaarPrefs.editor.apply()
        checkPanKyc()
        checkAadhaarKyc()
        hideProgress()
        System.out.println("@@@@ +..")
        System.out.println("@@@@ d+.." + resKYCDetail.kyc)
    }

    /**
     * Card responses need no handling on this screen, so this body is empty.
     */
    override fun onAadhaarCard(resAadhaarCard: ResAadhaarCard) {

    }

    override fun onPanCard(resPanCard: ResPanCard) {

    }

    /**
     * On a successful save, the result returned to the caller is the locally held user object, not
     * the ResProfile passed in. The profile-complete event is tracked before the screen closes.
     */
    override fun onProfileUpdated(resProfile: ResProfile) {
        hideProgress()
        Toast.makeText(applicationContext, getString(R.string.profile_update_success), Toast.LENGTH_SHORT).show()
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent.putExtra("4", user))
        appsFlyerTracker.trackProfileComplete()
        onBackPressed()
    }

    /**
     * The KYC submission and disclaimer callbacks have empty bodies; this screen takes no action
     * on them.
     */
    fun onKycSubmitted(baseResponse: BaseResponse) {}

    fun onKycDisclaimer(response: ResKYCDisclaimer) {

    }

    fun onDisclaimerAccepted(baseResponse: BaseResponse) {

    }

    companion object {
        const val defaultCode = 0
    }
}
