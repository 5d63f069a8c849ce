/*
 * Shows the selected leaderboard category's terms and conditions as HTML in a web view, styled
 * with CSS requested from the server. loadData reads the terms from the hosting
 * LeaderboardDetailAct, configures the web view, shows progress and asks MoreResponseHandler for
 * the condition CSS. The result arrives through the MoreView callbacks: onCssLoaded and onError
 * hide progress and render the page, while the other callbacks do nothing.
 */
package app.leaderboard.ui

import android.webkit.WebSettings
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.ResCss
import com.selbevo.sportsbuzz11.api.model.home.response.ResScoreCard
import com.selbevo.sportsbuzz11.api.model.more.response.CssType
import com.selbevo.sportsbuzz11.api.model.more.response.ResOfferList
import com.selbevo.sportsbuzz11.api.model.more.response.ResSiteContent
import com.selbevo.sportsbuzz11.api.model.more.response.ResStaticContent
import com.selbevo.sportsbuzz11.api.model.pointsdata.pointssystem.PointSystem
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.LeaderboardDetailAct
import app.ui.base.BaseFragment
import app.analytics.LogUtils
import more.offer.view.MoreView
import more.offer.presenter.MoreResponseHandler
import kotlinx.android.synthetic.main.frag_conditionds.*

class ConditionsFragment : BaseFragment(), MoreView {

    private var tag: String? = null
    // Filled in loadData from the activity's category, so it must be set before a CSS callback
    // renders the page.
    private var termsHtml: String? = null
    private val className: String = this::class.java.simpleName

    private val helperSupplier: MoreResponseHandler by lazy {
        MoreResponseHandler(this)
    }

    override fun onResume() {
        super.onResume()
        tag = LogUtils.getTag(this::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_conditionds
    }

    // Puts the CSS in an inline style block ahead of the terms, so css "p{}" gives "<style> p{}
    // </style> " followed by the terms, and loads it with no base or history URL.
    fun loadStyledHtml(css: String) {
        webview.loadDataWithBaseURL(
            null,
            "<style> $css </style> $termsHtml",
            "text/html",
            "UTF-8",
            null
        )
    }
    override fun onOfferListLoaded(resOfferList: ResOfferList) {

    }

    override fun onPointSystemsLoaded(pointSystemList: ArrayList<PointSystem>) {

    }

    override fun onCssLoaded(resCss: ResCss) {
        hideProgressAsync()
        loadStyledHtml(resCss.data?.content ?: "")
    }

    override fun onError(errorMessage: String, errorCode: Int, requestCode: Int) {
        hideProgressAsync()

        // On error code 501 the terms are still shown, just without the server stylesheet; any
        // other error loads nothing.
        if (errorCode == 501) {
            loadStyledHtml("")
        }
    }

    override fun getScreenName(): String = className

    override fun getLogTag(): String? = tag

    override fun onScoreCardLoaded(response: ResScoreCard) {

    }

    override fun onSiteContentLoaded(resSiteContent: ResSiteContent) {

    }

    override fun onStaticContentLoaded(resStaticContent: ResStaticContent) {

    }

    override fun loadData() {
        val activity = activity as LeaderboardDetailAct
        activity.category?.let {
            termsHtml = it.termsConditionsHtml ?: ""
        }
        // A failure while configuring the web view is swallowed, and the CSS request below still
        // runs.
        try {
            webview.settings.javaScriptEnabled = true
            webview.settings.userAgentString =
                "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"
            webview.settings.domStorageEnabled = true
            webview.settings.loadWithOverviewMode = true
            webview.settings.setSupportZoom(true)
            webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webview?.webViewClient =
                PageLoadClient(this)
        } catch (e: Exception) {
            hideProgressAsync()
        }
        // Progress stays visible until onCssLoaded or onError hides it.
        showProgressAsync()
        helperSupplier.loadCss(CssType.Condition.type, this::class.java)
    }

}
