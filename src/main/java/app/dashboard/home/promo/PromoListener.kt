package app.dashboard.home.promo

import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationCount
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationList
import com.selbevo.sportsbuzz11.api.model.home.response.ResStreamButtonVisibility

/**
 * The home screens' view of BannerViewModel: each home reply arrives in its own method, and any
 * failed request in onError with its request code.
 */
interface PromoListener {

    fun onBannerList(resBannerList: ResBannerList)

    fun onStreamButtonVisibility(response: ResStreamButtonVisibility)

    fun onNotificationCount(response: ResNotificationCount)

    fun onNotificationList(response: ResNotificationList)

    /** The first load of a match list. */
    fun onMatchList(resMatchList: ResMatchList)

    /** A later reload of a match list that is already on screen. */
    fun onMatchListLoaded(resMatchList: ResMatchList)

    fun onBaseResponse(response: BaseResponse)

    fun onError(errorMessage: String, requestCode: Int, statusCode: Int)
}
