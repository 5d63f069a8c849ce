package app.profile.api.views

import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile

/**
 * A screen that ProfileCallback reports to: the profile (code 9), the profile picture update
 * (code 11), the leaderboard (code 38) and any error.
 */
interface ProfileView {
    fun onProfile(resProfile: ResProfile)
    fun onResponse(baseResponse: BaseResponse)
    fun onLeaderShipBoard(resLeaderShipBoard: ResLeaderShipBoard)
    fun onError(errorMessage: String, requestCode: Int, type: Int)
}
