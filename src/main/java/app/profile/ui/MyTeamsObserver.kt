package app.profile.ui

import app.feature.SelectionItem
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct

/** The city picked on the edit profile screen: shown in its field. */
class MyTeamsObserver(private val activity: ProfileInfoAct) : (SelectionItem) -> Unit {
    override fun invoke(item: SelectionItem) {
        activity.cityId = item.id
        activity.findViewById<EditTextLayout>(R.id.edt_profile_info_city).setText(item.name)
        activity.onStateChanged(true)
    }
}
