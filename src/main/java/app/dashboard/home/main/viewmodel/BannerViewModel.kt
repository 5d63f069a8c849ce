package app.dashboard.home.main.viewmodel

import app.dashboard.home.promo.PromoListener
import app.network.ApiRequestManager
import app.network.RequestCallback
import app.network.ResponseListener
import app.ui.base.BaseActivity
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragment
import app.ui.support.JsonUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationCount
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationList
import com.selbevo.sportsbuzz11.api.model.home.response.ResStreamButtonVisibility
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The home presenter: sends the home module's requests and hands each reply to the view by its
 * request code (58 banners, 84 app texts, 25 upcoming matches, 26 a reload of them, 41
 * notifications, 42 the unread count, 43 the push token, 44 the sports list).
 */
class BannerViewModel(private val view: PromoListener) : ResponseListener<Any>, KoinComponent {

    private val koinRequestManager: ApiRequestManager by inject()

    /** The view's own request manager, so its requests are cleared with it. */
    val requestManager: ApiRequestManager
        get() = when (view) {
            is BaseFragment -> view.apiRequestManager
            is BaseActivity -> view.apiRequestManager
            is BaseDialogFragment -> view.apiRequestManager
            else -> koinRequestManager
        }

    override fun onSuccess(responseModel: Any, requestCode: Int, statusCode: Int) {
        when (requestCode) {
            58 -> view.onBannerList(JsonUtils.convert(responseModel, ResBannerList::class.java))
            84 -> view.onStreamButtonVisibility(responseModel as ResStreamButtonVisibility)
            25 -> view.onMatchList(responseModel as ResMatchList)
            26 -> view.onMatchListLoaded(responseModel as ResMatchList)
            41 -> view.onNotificationList(responseModel as ResNotificationList)
            42 -> view.onNotificationCount(responseModel as ResNotificationCount)
            43 -> view.onBaseResponse(responseModel as BaseResponse)
            // The sports list is shared through HomeAct.liveData, which builds every sport tab.
            44 -> (responseModel as JsonObject).get("data")?.takeIf { it.isJsonArray }
                ?.let { HomeAct.liveData.value = it }
        }
    }

    override fun onError(error: ResponseError, requestCode: Int, statusCode: Int) {
        // Without the sports list the sport tabs fall back to cricket (Constants.buildTabs).
        if (requestCode == 44) HomeAct.liveData.value = JsonArray()
        view.onError(error.message ?: "", requestCode, statusCode)
    }

    fun getSportsList(tag: Class<*>) {
        val call = requestManager.serviceModules.getHomeModule().getSportsList()
        call.enqueue(RequestCallback(this, 44))
        requestManager.addCall(tag.simpleName, call)
    }

    /** Upcoming matches of one sport; reload picks onMatchListLoaded over onMatchList. */
    fun getUpcomingMatches(sportsType: String, reload: Boolean, tag: Class<*>) {
        val call = requestManager.serviceModules.getHomeModule().getMatchList(sportsType)
        call.enqueue(RequestCallback(this, if (reload) 26 else 25))
        requestManager.addCall(tag.simpleName, call)
    }

    fun getNotificationCount(tag: Class<*>) {
        val call = requestManager.serviceModules.getHomeModule().getNotificationCount()
        call.enqueue(RequestCallback(this, 42))
        requestManager.addCall(tag.simpleName, call)
    }

    fun getNotificationList(start: Int, limit: Int, tag: Class<*>) {
        val call = requestManager.serviceModules.getHomeModule().getNotificationList(start, limit)
        call.enqueue(RequestCallback(this, 41))
        requestManager.addCall(tag.simpleName, call)
    }

    /** Sends the device's push token for the logged-in user. */
    fun updateDeviceToken(token: String?, tag: Class<*>) {
        val body = requestManager.buildRequestBody("sPushToken", token)
        val call = requestManager.serviceModules.getHomeModule().updateDeviceToken(body)
        call.enqueue(RequestCallback(this, 43))
        requestManager.addCall(tag.simpleName, call)
    }
}
