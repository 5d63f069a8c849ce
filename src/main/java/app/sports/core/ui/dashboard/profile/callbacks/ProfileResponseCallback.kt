package app.sports.core.ui.dashboard.profile.callbacks

import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile

/** The edit profile screen that ProfileModel reports to: the saved profile, or an error. */
interface ProfileResponseCallback {
    fun onProfileUpdated(resProfile: ResProfile)
    fun onError(errorMessage: String, requestCode: Int, type: Int)
}
