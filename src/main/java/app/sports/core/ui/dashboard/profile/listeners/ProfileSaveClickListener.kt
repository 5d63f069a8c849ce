/*
 * Builds a profile update from the edit profile screen's fields and hands it to the screen's
 * ProfileModel. The model then sends it and reports back through the screen's
 * ProfileResponseCallback.
 */
package app.sports.core.ui.dashboard.profile.listeners

import android.view.View
import android.widget.RadioGroup
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.profile.GenderEnum
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqEditProfile
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct

/**
 * Save on the edit profile screen: sends the form (name, date of birth, gender, country, state,
 * city, pin code, address) through the screen's ProfileModel; onProfileUpdated reports back.
 */
class ProfileSaveClickListener(private val activity: ProfileInfoAct) : View.OnClickListener {
    override fun onClick(view: View?) {
        val request = ReqEditProfile().apply {
            name = activity.findViewById<EditTextLayout>(R.id.edt_profile_info_full_name).getText()
            dob = activity.dobHelper.toApiDate()
            // The checked radio button picks the gender. With no button checked, or any other id,
            // the request carries a null gender.
            gender = when (activity.findViewById<RadioGroup>(R.id.rg_gender).checkedRadioButtonId) {
                R.id.rb_male -> GenderEnum.Male
                R.id.rb_female -> GenderEnum.Female
                R.id.rb_other -> GenderEnum.Other
                else -> null
            }
            countryId = activity.countryId
            stateId = activity.stateId
            cityId = activity.cityId
            pin = activity.findViewById<EditTextLayout>(R.id.edt_profile_info_pincode).getText()
            address = activity.findViewById<EditTextLayout>(R.id.edt_profile_info_address).getText()
        }
        // The progress dialog is shown before sending. If the screen has no profileModel, nothing
        // is sent.
        activity.showProgress()
        // The screen's simple class name is the key the call is registered under in the request
        // manager.
        activity.profileModel?.updateProfile(request, ProfileInfoAct::class.java)
    }
}
