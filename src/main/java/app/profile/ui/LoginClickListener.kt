package app.profile.ui

import app.feature.SelectionItem
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct

/**
 * The country picked on the edit profile screen: shown in its field; a new country clears the
 * state and city, which belong to the old one.
 */
class LoginClickListener(private val activity: ProfileInfoAct) : (SelectionItem) -> Unit {
    override fun invoke(item: SelectionItem) {
        if (activity.countryId != item.id) {
            activity.stateId = ""
            activity.cityId = ""
            activity.findViewById<EditTextLayout>(R.id.edt_profile_info_state).setText("")
            activity.findViewById<EditTextLayout>(R.id.edt_profile_info_city).setText("")
        }
        activity.countryId = item.id
        activity.findViewById<EditTextLayout>(R.id.edt_profile_info_country).setText(item.name)
        activity.onStateChanged(true)
    }
}
