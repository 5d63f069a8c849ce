package app.profile.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.feature.SelectionItem
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct

/**
 * The state picked on the edit profile screen: shown in its field with the notice for states
 * where paid contests are restricted; a new state clears the city.
 */
class StateSelectListener(private val activity: ProfileInfoAct) : (SelectionItem) -> Unit {
    override fun invoke(item: SelectionItem) {
        if (activity.stateId != item.id) {
            activity.cityId = ""
            activity.findViewById<EditTextLayout>(R.id.edt_profile_info_city).setText("")
        }
        activity.stateId = item.id
        activity.findViewById<EditTextLayout>(R.id.edt_profile_info_state).setText(item.name)
        activity.findViewById<AppCompatTextView>(R.id.tv_restrict_state).visibility =
            if (activity.countryHelper.isStateRestricted(item.id)) View.VISIBLE else View.GONE
        activity.onStateChanged(true)
    }
}
