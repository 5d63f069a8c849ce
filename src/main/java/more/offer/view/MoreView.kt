// Screens fed by MoreResponseHandler: one callback per "more" response it routes (offers, pages,
// points, score card, css) and one for a failed request.
package more.offer.view

import com.selbevo.sportsbuzz11.api.model.enums.ResCss
import com.selbevo.sportsbuzz11.api.model.home.response.ResScoreCard
import com.selbevo.sportsbuzz11.api.model.more.response.ResOfferList
import com.selbevo.sportsbuzz11.api.model.more.response.ResSiteContent
import com.selbevo.sportsbuzz11.api.model.more.response.ResStaticContent
import com.selbevo.sportsbuzz11.api.model.pointsdata.pointssystem.PointSystem

interface MoreView {
    fun onOfferListLoaded(resOfferList: ResOfferList)
    fun onStaticContentLoaded(resStaticContent: ResStaticContent)
    fun onSiteContentLoaded(resSiteContent: ResSiteContent)
    fun onPointSystemsLoaded(pointSystemList: ArrayList<PointSystem>)
    fun onScoreCardLoaded(response: ResScoreCard)
    fun onCssLoaded(resCss: ResCss)
    fun onError(errorMessage: String, requestCode: Int, extra: Int)
}
