/*
 * Routes API results and errors to a MoreView by integer request code, casting each result to the
 * type its callback expects. For code 77 it builds and sorts a list of point-system rules from raw
 * JSON. loadCss starts a request tagged 501, so its success reaches onCssLoaded and its failure
 * onError. The ApiRequestManager comes from the view, which must be a BaseFragment or
 * BaseActivity.
 */
package more.offer.presenter

import app.network.ApiRequestManager
import app.network.RequestCallback
import app.network.ResponseListener
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.support.JsonUtils
import app.ui.support.JsonUtils.getString
import app.ui.support.JsonUtils.jsonArray
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.enums.ResCss
import com.selbevo.sportsbuzz11.api.model.home.response.ResScoreCard
import com.selbevo.sportsbuzz11.api.model.more.response.ResOfferList
import com.selbevo.sportsbuzz11.api.model.more.response.ResSiteContent
import com.selbevo.sportsbuzz11.api.model.more.response.ResStaticContent
import com.selbevo.sportsbuzz11.api.model.pointsdata.pointssystem.PointSystem
import com.google.gson.JsonObject
import more.offer.view.MoreView

/**
 *@param view calling fragment or activity that receives the responses
 */
class MoreResponseHandler(private val view: MoreView) : ResponseListener<Any> {

    /**
     * The result must have the type cast for its code, or a ClassCastException is thrown; unlisted
     * codes are ignored.
     */
    override fun onSuccess(responseModel: Any, requestCode: Int, extra: Int) {
        when (requestCode) {
            40 -> {
                view.onOfferListLoaded(responseModel as ResOfferList)
            }
            39 -> {
                view.onStaticContentLoaded(responseModel as ResStaticContent)
            }
            50 -> {
                view.onSiteContentLoaded(responseModel as ResSiteContent)
            }
            77 -> {
                val apiResponse = responseModel as JsonObject
                val rule = mutableListOf<PointSystem>()
                // Each data entry gives one rule decoded whole if it has nPoint, or one rule per
                // aPoint element carrying the parent's sKey and sName with that element's minimum,
                // range and bonus; entries with neither add nothing.
                apiResponse.jsonArray("data").forEach {
                    val jsonObject = it.asJsonObject
                    // A failing entry only prints its stack trace; rules added before the failure,
                    // and later entries, are kept.
                    try {
                        if (jsonObject.has("nPoint")) {
                            jsonObject.has("nPoint")
                            rule.add(JsonUtils.convert(jsonObject, PointSystem::class.java))
                        } else {
                            if (jsonObject.has("aPoint")) {
                                jsonObject.jsonArray("aPoint").forEach {
                                    val attributeJsonObject = it.asJsonObject
                                    val dataItem = PointSystem()
                                    dataItem.key = jsonObject.getString("sKey")
                                    dataItem.name = jsonObject.getString("sName")
                                    dataItem.minimumValue = attributeJsonObject.getString("nMinValue")
                                    dataItem.attributeRangeFrom = attributeJsonObject.getString("nRangeFrom")
                                    dataItem.attributeRangeTo = attributeJsonObject.getString("nRangeTo")
                                    dataItem.bonus = attributeJsonObject.getString("nBonus")
                                    dataItem.point = null
                                    rule.add(dataItem)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Highest minimumValue comes first, compared as numbers.
                rule.sortByDescending({ it.minimumValue?.toDoubleOrNull() })
                // A minimumValue that is null or not numeric sorts as null, which lands last, e.g.
                // "5", null, "10" becomes "10", "5", null.
                view.onPointSystemsLoaded(rule as ArrayList<PointSystem>)
            }
            102 -> view.onScoreCardLoaded(responseModel as ResScoreCard)
            501 -> view.onCssLoaded(responseModel as ResCss)
        }
    }

    override fun onError(error: ResponseError, requestCode: Int, extra: Int) {
        // A null message is passed on as an empty string, with the same request code so the view
        // can tell which call failed.
        view.onError(error.message.orEmpty(), requestCode, extra)
    }

    /**
     * This method loads css file from server
     * @param key the css key to get css from server [CssType]
     * @param clazz calling class name to track request
     */
    fun loadCss(key: String, clazz: Class<*>) {
        val requestManager = getRequestManager()
        // The !! makes a missing more module fail here with an exception.
        val moreModule = requestManager.getServiceModules().getMoreModule()!!
        val call = moreModule.getCss(key)
        call.enqueue(RequestCallback(this@MoreResponseHandler, 501))
        // The call is registered under the caller's simple class name, e.g.
        // "OfferDescriptionFrag".
        requestManager.addCall(clazz.simpleName, call)
    }

    fun getRequestManager(): ApiRequestManager {
        // A view that is neither a BaseFragment nor a BaseActivity makes this cast throw.
        return if (view is BaseFragment) view.apiRequestManager else (view as BaseActivity).apiRequestManager
    }
}
