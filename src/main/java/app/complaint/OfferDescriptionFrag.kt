/*
 * Shows one offer's title, image and short description, and renders its HTML details in a WebView
 * styled with CSS fetched from the server. loadData reads the offer from the arguments, fills the
 * views and, when details exist, asks the MoreResponseHandler presenter for the common CSS. The
 * presenter answers through the MoreView callbacks: onCssLoaded injects the CSS, while a failed
 * request with code 501 renders the details unstyled.
 */
package app.complaint

import android.view.View
import android.webkit.WebSettings
import app.analytics.LogUtils
import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.ResCss
import com.selbevo.sportsbuzz11.api.model.home.response.ResScoreCard
import com.selbevo.sportsbuzz11.api.model.more.OfferModel
import com.selbevo.sportsbuzz11.api.model.more.response.CssType
import com.selbevo.sportsbuzz11.api.model.more.response.ResOfferList
import com.selbevo.sportsbuzz11.api.model.more.response.ResSiteContent
import com.selbevo.sportsbuzz11.api.model.more.response.ResStaticContent
import com.selbevo.sportsbuzz11.api.model.pointsdata.pointssystem.PointSystem
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import kotlinx.android.synthetic.main.frag_offer_description.*
import more.offer.presenter.MoreResponseHandler
import more.offer.view.MoreView

class OfferDescriptionFrag : BaseFragment(), MoreView {

    /**
     * Set in loadData only when the "29" argument is present, which happens before any CSS request
     * that would lead to loadStyledHtml reading it.
     */
    lateinit var offerModel: OfferModel

    companion object {
        const val INITIAL_FLAG = 0
    }

    override fun getScreenName(): String {
        return className
    }


    override fun getLayoutResId(): Int {
        return R.layout.frag_offer_description
    }

    override fun getLogTag(): String {
        return logTag
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun loadData() {
        iv_back.setOnClickListener { activity?.onBackPressed() }
        // Hidden again by onCssLoaded, by onError, or by the no-details branch below.
        showProgressAsync()
        webview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        webview.webViewClient = LoadingWebViewClient(this@OfferDescriptionFrag)

        val serializable = arguments?.getSerializable("29")
        if (serializable != null) {
            offerModel = serializable as OfferModel
            val offerTitle = offerModel.title
            tv_offer_title.text = offerTitle
            txt_title.text = offerTitle
            MatchDetailModule.loadImageWithPlaceholder(iv_offer, offerModel.offerImg1, null,
                    R.drawable.ic_placeholder, false)
            // With no details there is nothing for the WebView to show, so no CSS is requested and
            // the WebView is not made visible.
            if (!offerModel.offerDetails.isNullOrEmpty()) {
                presenter.loadCss(CssType.Common.type, javaClass)
            } else {
                hideProgressAsync()
                hideProgress()
            }
            tv_offer_description.text = offerModel.shortDescription
            tv_offer_description.visibility = View.VISIBLE
        }
    }

    override fun onCssLoaded(resCss: ResCss) {
        hideProgressAsync()
        // A missing data or content gives an empty string, so the details still render, just
        // without styling.
        val css = resCss.data?.content.orEmpty()
        loadStyledHtml(css)
    }

    // Wraps the given css in a style tag in front of the offer details and shows the result
    private fun loadStyledHtml(css: String) {
        // Example: css "p{color:red}" and details "<p>Hi</p>" load as "<style> p{color:red}
        // </style> <p>Hi</p>".
        webview.loadDataWithBaseURL(null, "<style> " + css + " </style> " + offerModel.offerDetails,
                "text/html", "UTF-8", null)
        webview.visibility = View.VISIBLE
    }

    /**
     * Created on first use in loadData and given this fragment, so its responses come back to this
     * fragment's MoreView callbacks.
     */
    private val presenter: MoreResponseHandler by lazy {
        MoreResponseHandler(this@OfferDescriptionFrag)
    }

    private val logTag = LogUtils.getTag(OfferDescriptionFrag::class.java)
    private val className = javaClass.simpleName
    override fun onSiteContentLoaded(resSiteContent: ResSiteContent) {
    }

    override fun onScoreCardLoaded(response: ResScoreCard) {
    }

    override fun onStaticContentLoaded(resStaticContent: ResStaticContent) {
    }

    /**
     * Only the CSS request, code 501 as set by MoreResponseHandler.loadCss, has a fallback: the
     * details are shown without styling.
     */
    override fun onError(error: String, requestCode: Int, extra: Int) {
        hideProgressAsync()
        when (requestCode) {
            501 -> loadStyledHtml("")
        }
    }

    override fun onOfferListLoaded(resOfferList: ResOfferList) {
    }

    override fun onPointSystemsLoaded(pointSystemList: ArrayList<PointSystem>) {
    }
}
