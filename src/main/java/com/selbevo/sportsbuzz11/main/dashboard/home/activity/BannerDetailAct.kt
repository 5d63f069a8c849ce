/*
 * Shows the details of one banner passed in the intent. It sets the title and button text by the
 * banner's BannerScreen, loads the image and renders the description as HTML. Clicks are handed to
 * BannerBackListener and BannerActionListener, which receive this activity. As a BannerView, it
 * gets results from ContestNavigator: onError and onKycDetail hide the progress bar, and
 * onKycDetail opens DepositAct when KYC is done or calls showKycRequired otherwise. init also
 * resets the session's profile-filled flag from the stored user.
 */
package com.selbevo.sportsbuzz11.main.dashboard.home.activity

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.BannerModel
import com.selbevo.sportsbuzz11.api.model.home.BannerScreen
import com.selbevo.sportsbuzz11.api.model.profile.response.ResAadhaarCard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDetail
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDisclaimer
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPanCard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import app.ui.base.BaseActivity
import app.ui.support.AnalyticsTracker
import app.analytics.LogUtils
import com.selbevo.sportsbuzz11.main.dashboard.InnerLoginAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct
import app.profile.api.callbacks.ContestNavigator
import app.profile.api.views.BannerView
import org.koin.android.ext.android.getKoin
import app.home.listeners.BannerActionListener
import app.home.listeners.BannerBackListener

class BannerDetailAct : BaseActivity(), BannerView {

    override fun getLayoutResId(): Int {
        return R.layout.act_banner_detail
    }

    /**
     * Simple class name of this screen
     */
    val className = BannerDetailAct::class.java.simpleName

    /**
     * TAG for debugging
     */
    private val tag = LogUtils.getTag(BannerDetailAct::class.java)

    /**
     * Assigned only in init, and only when the intent carries the banner extra. Reading it
     * otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var bannerModel: BannerModel

    /**
     * Resolves AnalyticsTracker from Koin on first access, without the synchronization the default
     * lazy mode adds.
     */
    @JvmField val profileServiceLazy: kotlin.Lazy<AnalyticsTracker> =
        lazy(LazyThreadSafetyMode.NONE) {
            getKoin().get<AnalyticsTracker>()
        }

    /**
     * Filled in the init block at construction, so both maps are ready before init() runs. For
     * titles, -1 marks a banner with an empty title.
     */
    private val titleResIds: MutableMap<BannerScreen, Int> = HashMap()
    private val buttonResIds: MutableMap<BannerScreen, Int> = HashMap()

    /**
     * The navigator receives this activity as its BannerView, so its results come back to onError
     * and onKycDetail.
     */
    @JvmField val presenterLazy: kotlin.Lazy<ContestNavigator> = lazy {
        ContestNavigator(this)
    }

    /**
     * Replaced in init only when the session holds a user; otherwise it stays an empty ResProfile
     * with no user.
     */
    private var profile: ResProfile = ResProfile()

    init {
        titleResIds[BannerScreen.CREATE_LEAGUE] = R.string.title_create_league
        titleResIds[BannerScreen.REFER_FRIEND] = R.string.title_refer_friend
        titleResIds[BannerScreen.DEPOSIT] = R.string.title_deposit
        titleResIds[BannerScreen.UNKNOWN] = -1

        buttonResIds[BannerScreen.CREATE_LEAGUE] = R.string.got_it
        buttonResIds[BannerScreen.REFER_FRIEND] = R.string.share
        buttonResIds[BannerScreen.DEPOSIT] = R.string.deposit
        buttonResIds[BannerScreen.UNKNOWN] = R.string.got_it
    }

    override fun onError(errorMessage: String, resCode: Int, apiIdentifier: Int) {
        findViewById<ProgressBar>(R.id.pb_proceed).visibility = View.GONE
        showErrorMessage(errorMessage)
    }

    fun onRequestSuccess(baseResponse: BaseResponse) {

    }

    override fun onPanCard(resPanCard: ResPanCard) {

    }

    fun onUpdateSuccess(baseResponse: BaseResponse) {

    }

    override fun onAadhaarCard(resAadhaarCard: ResAadhaarCard) {

    }

    fun onKycDisclaimerResponse(response: ResKYCDisclaimer) {

    }

    override fun getScreenName(): String {
        return className
    }

    override fun getLogTag(): String? {
        return tag
    }

    override fun init() {
        // The session is read here, once the screen has a context.
        val user = getSession().getUser()
        if (user != null) {
            profile = ResProfile()
            profile.user = user
        }

        // The flag is cleared first and set again only for a user whose isProfileFilled is true.
        // With no user in the session, it ends up false.
        getSession().setProfileFilled(false)
        if (profile.user != null && profile.user!!.isProfileFilled) {
            getSession().setProfileFilled(true)
        }
        // The back button is shown as a cross.
        findViewById<AppCompatImageView>(R.id.iv_back).setImageResource(R.drawable.ic_cross)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(
            BannerBackListener(
                this@BannerDetailAct
            )
        )

        findViewById<TextView>(R.id.btn_proceed).setOnClickListener(
            BannerActionListener(
                this@BannerDetailAct
            )
        )

        // When the extra is absent, the block below is skipped and the layout's title and button
        // text stay as they are. When present, it must be a BannerModel, or the cast throws
        // ClassCastException.
        val bannerModel = intent?.getSerializableExtra("46")

        bannerModel?.run {
            val bannerModel = this as BannerModel
            this@BannerDetailAct.bannerModel = bannerModel
            // bannerScreen must be one of the four mapped keys; any other value makes the !!
            // throw.
            val titleResId = titleResIds[bannerModel.bannerScreen]!!
            if (titleResId == -1) {
                findViewById<AppCompatTextView>(R.id.txt_title).text = ""
            } else {
                findViewById<AppCompatTextView>(R.id.txt_title).setText(titleResId)
            }
            findViewById<TextView>(R.id.btn_proceed).setText(buttonResIds[bannerModel.bannerScreen]!!)

            MatchDetailModule.loadImageWithPlaceholder(
                findViewById<AppCompatImageView>(R.id.iv_banner),
                bannerModel.bannerImg,
                null,
                R.drawable.ic_placeholder,
                false
            )

            var sourceString = bannerModel.description
            // The description is wrapped in html tags before parsing. API 24 and above use the
            // Html.fromHtml overload that takes flags, and older versions use the single-argument
            // form.
            sourceString = "<html>$sourceString</html>"
            findViewById<AppCompatTextView>(R.id.tv_banner_description).text =
                if (Build.VERSION.SDK_INT >= 24) {
                    Html.fromHtml(
                        sourceString,
                        63
                    )
                } else {
                    Html.fromHtml(sourceString)
                }
        }
    }

    /**
     * Returns the session's login state. When it is false, it also opens InnerLoginAct, so a
     * caller only needs to stop on false.
     */
    fun ensureLoggedIn(): Boolean {
        val isLoggedIn = getSession().isLoggedIn()
        if (!isLoggedIn) {
            launchActivity(InnerLoginAct::class.java)
        }
        return isLoggedIn
    }

    override fun onKycDetail(resKYCDetail: ResKYCDetail) {
        findViewById<ProgressBar>(R.id.pb_proceed).visibility = View.GONE
        if (resKYCDetail.isKycDone) {
            // Started for a result with request code 104.
            launchActivityForResult(DepositAct::class.java, 104)
        } else {
            showKycRequired()
        }
    }

    companion object {
        const val NO_ID = 0
    }
}
