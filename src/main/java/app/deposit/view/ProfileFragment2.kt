/*
 * Shows the logged-in user's profile (name, balances, counts, refer code and a list of options)
 * and routes taps, shares and activity results to other screens. Data comes in when
 * presenter.fetchProfile calls back onProfile, which stores the response in profile and hands it
 * to bindProfile. bindProfile copies fields into views, into loadingController preferences and
 * into user properties. A CountDownTimer of Constants.Timeouts.fiveMinutesMillis, started from
 * onResume and after each load while visible, fetches again; onPause and onRefresh cancel it.
 * onActivityResult dispatches by request code, including a cropped picture that is scaled,
 * validated and uploaded, with onResponse showing it afterwards.
 */
package app.deposit.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsEvents
import app.analytics.AppsFlyerTracker
import app.complaint.MoreOptionObserver
import app.profile.api.views.BannerView
import app.profile.api.views.ProfileView
import app.profile.api.callbacks.ContestNavigator
import app.profile.api.callbacks.ProfileCallback
import app.network.ProfilePicUploader
import app.network.RequestCallback
import app.ui.form.MatchState
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.image.RoundedCornersTransform
import app.ui.support.AnalyticsTracker
import app.ui.support.JsonUtils.formatNumber
import app.ui.support.JsonUtils.shareText
import com.canhub.cropper.CropImage
import id.zelory.compressor.decodeSampledBitmapFromFile
import com.selbevo.sportsbuzz11.BuildConfig
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.profile.ProfileRVModel
import com.selbevo.sportsbuzz11.api.model.profile.User
import com.selbevo.sportsbuzz11.api.model.profile.response.ResAadhaarCard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDetail
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDisclaimer
import com.selbevo.sportsbuzz11.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPanCard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView
import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.selbevo.sportsbuzz11.main.dashboard.more.ComplaintsFeedbackAct
import com.selbevo.sportsbuzz11.main.dashboard.more.MoreWebViewAct
import com.selbevo.sportsbuzz11.main.dashboard.more.OfferAct
import com.selbevo.sportsbuzz11.main.dashboard.more.PointSystemAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.KYCVerificationAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.LeaderBoardShipAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.TransactionsAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.WithdrawAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.fragment.ChangeLanguageAct
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class ProfileFragment2 : BaseFragment(), BannerView, ProfileView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds only views of the current layout, so onDestroyView and clearViewCache empty it;
     * otherwise a recreated view would get views from the destroyed layout.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks a view up in the fragment's layout and caches it by id
    @Suppress("UNCHECKED_CAST")
    @JvmName("findCachedView") // the name the Java listeners call it by
    fun <T : View> findCache(id: Int): T {
        var found = viewCache[id]
        // A miss searches the fragment's root view, and a null result (no root view yet, or no
        // such id) is not stored, so a later call looks again.
        if (found == null) {
            found = view?.findViewById(id)
            if (found != null) {
                viewCache[id] = found
            }
        }
        return found as T
    }

    /**
     * Built on first access with this fragment as argument. onRefresh, the timer, onActivityResult
     * and the picture upload all go through this single instance, and the upload also reads its
     * pendingRequests and requester.
     */
    val presenter by lazy { ProfileCallback(this) }

    /**
     * At most one timer exists: startRefreshTimer cancels the old one before replacing it, and
     * onPause and onRefresh cancel it too.
     */
    private var refreshTimer: CountDownTimer? = null
    /**
     * The tooltip now shown, or null; showTooltip dismisses it before making a new one, and the
     * new one's dismiss listener sets this back to null.
     */
    private var tooltip: Tooltip? = null

    /**
     * Both counts are set in bindProfile from the loaded user and passed on to setUserProperties.
     */
    private var totalMatches: Int = 0
    private var totalContests: Int = 0

    private val screenName = ProfileFragment2::class.java.simpleName

    override fun getScreenName(): String {
        return screenName
    }

    /**
     * Injected through Koin on first use; onShareClicked reports each invite through it.
     */
    private val eventTracker: AppsFlyerTracker by inject()
    /**
     * Built once on first access, so the BuildConfig flags and the strings of the locale current
     * at that moment fix the rows. KYC adds two rows and the leaderboard adds one; seven rows are
     * always added, ending with logout. Example: both flags off gives 7 rows, both on gives 10.
     * onProfileOptionClicked matches taps by these titles.
     */
    @JvmField val profileOptions = lazy {
        ArrayList<ProfileRVModel>().apply {
            if (BuildConfig.HAS_FEATURE_KYC) {
                add(ProfileRVModel(getString(R.string.profile_option_kyc_verification), R.drawable.ic_kyc_verification))
                add(ProfileRVModel(getString(R.string.profile_option_edit_profile), R.drawable.ic_edit_profile))
            }
            if (BuildConfig.HAS_FEATURE_LEADERSHIPBOARD) {
                add(ProfileRVModel(getString(R.string.profile_option_leaderboard), R.drawable.ic_leaderboard))
            }
            add(ProfileRVModel(getString(R.string.profile_option_change_language), R.drawable.ic_edit_profile))
            add(ProfileRVModel(getString(R.string.point_system), R.drawable.ic_point_system))
            add(ProfileRVModel(getString(R.string.offers_title), R.drawable.ic_offers))
            add(ProfileRVModel(getString(R.string.privacy_policy), R.drawable.ic_privacy_policy))
            add(ProfileRVModel(getString(R.string.terms_condition), R.drawable.ic_terms_condition))
            add(ProfileRVModel(getString(R.string.responsible_play), R.drawable.ic_responsible_play))
            add(ProfileRVModel(getString(R.string.logout), R.drawable.ic_logout))
        }
    }
    /**
     * Path of the cached copy of the cropped picture, set in onActivityResult and shown again by
     * onResponse; empty means no copy was made, which skips the upload.
     */
    private var profilePicPath = ""
    private var profilePicExtension = ""
    /**
     * Starts as an empty ResProfile until onProfile replaces it. onKycDetail and the KYC option
     * read user with !!, so they need a loaded user.
     */
    private var profile = ResProfile()
    /**
     * Receives the user properties at the end of every bindProfile that has a user.
     */
    private val userDataStore: AnalyticsEvents by inject()
    val shareHelper: AnalyticsTracker by inject()
    @JvmField val secondaryPresenter = lazy { ContestNavigator(this) }

    override fun getLayoutResId(): Int {
        return R.layout.frag_profile
    }

    override fun onKycDetail(resKYCDetail: ResKYCDetail) {
        // Read before the lines below hide the spinner. A visible deposit spinner means the KYC
        // check was started from the deposit button; otherwise it came from withdrawal.
        val isDepositFlow = findCache<ProgressBar>(R.id.pb_deposit).visibility == View.VISIBLE
        findCache<AppCompatButton>(R.id.btn_profile_withdrawal).isEnabled = true
        findCache<ProgressBar>(R.id.pb_withdrawal).visibility = View.GONE
        findCache<AppCompatButton>(R.id.btn_profile_deposit).isEnabled = true
        findCache<ProgressBar>(R.id.pb_deposit).visibility = View.GONE
        // Without KYC, the profile-filled flag is reset to false and set true only if the user
        // filled the profile. The dialog's positive button passes that flag to KYCVerificationAct
        // with request code 101.
        if (!resKYCDetail.isKycDone) {
            loadingController.setProfileFilled(false)
            if (profile.user!!.isProfileFilled) {
                loadingController.setProfileFilled(true)
            }
            AlertDialog.Builder(requireContext(), R.style.DialogLogout).setTitle("KYC Alert!!")
                    .setMessage("Your KYC is not completed yet, please complete your KYC for unrestricted access.")
                    .setCancelable(true)
                    .setPositiveButton("Check Status") { _, _ ->
                        launchActivityForResult(KYCVerificationAct::class.java, 101, bundleOf("isProfileFilled" to loadingController.isProfileFilled))
                    }
                    .setNegativeButton("Cancel") { dialog, _ -> dialog?.dismiss() }
                    .create()
                    .also { dialog ->
                        dialog.setOnShowListener {
                            // Set in the show listener because getButton returns the dialog's
                            // button only once the dialog has been shown.
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTheme))
                        }
                    }
                    .run {
                        show()
                    }
        } else if (isDepositFlow) {
            // With KYC done, the flow that was started continues. An OK result from this code
            // (104) reloads the profile in onActivityResult.
            launchActivityForResult(DepositAct::class.java, 104)
        } else {
            openWithdrawal()
        }
    }

    override fun onAadhaarCard(resAadhaarCard: ResAadhaarCard) {}
    override fun onPanCard(resPanCard: ResPanCard) {}

    override fun onProfile(resProfile: ResProfile) {
        // Stored before binding because bindProfile, openWithdrawal and onActivityResult all read
        // this field.
        profile = resProfile
        loadingController.setUser(resProfile.user)
        bindProfile()
        // Each successful load starts a new timer, and the timer's onFinish fetches again, so
        // while isVisible and isResumed hold the profile reloads once per timeout.
        if (isVisible && isResumed) {
            startRefreshTimer()
        }
    }

    fun openWithdrawal() {
        val user = profile.user

        user?.also {
            // Opens only when the winning balance's numeric value is above 1, the same rule that
            // enables the withdrawal button in bindProfile. For example, a balance of 1 does
            // nothing, 1.5 opens WithdrawAct with request code 107 and the balance as a string,
            // and a null user does nothing.
            if (it.nCurrentWinningBalance!!.toDouble() > 1) launchActivityForResult(WithdrawAct::class.java, 107, bundleOf("62" to it.nCurrentWinningBalance.toString()))
        }
    }

    fun bindProfile() {
        // Progress is hidden even when there is no user; everything below runs only when
        // profile.user is set.
        hideProgressAsync()
        profile.user?.also {
            // Identity and first-time flags go into loadingController, where other code reads them
            // back.
            loadingController.apply {
                editor.putString("4", it.username ?: "").apply()
                setUserId(it.id ?: "")
                editor.putBoolean("6", it.isDepositFirstTime).apply()
                setFirstContestJoin(it.isJoinLeagueFirstTime)
            }
            findCache<AppCompatTextView>(R.id.tv_profile_name).text = it.displayName
            findCache<AppCompatTextView>(R.id.tv_profile_contest_count).text = it.totalJoinLeague.toString()
            totalContests = it.totalJoinLeague
            totalMatches = it.totalMatch?.toInt() ?: 0
            findCache<AppCompatTextView>(R.id.tv_profile_cash_balance_amount).text = getString(R.string.balance_text, it.nCurrentTotalBalance?.formatNumber())
            findCache<AppCompatTextView>(R.id.tv_deposited_balance_amount).text = getString(R.string.balance_text, it.nCurrentDepositBalance.toString())
            findCache<AppCompatTextView>(R.id.tv_win_balance_amount).text = getString(R.string.balance_text, it.nCurrentWinningBalance.toString())
            // Same threshold as openWithdrawal: enabled only for a winning balance above 1.
            findCache<AppCompatButton>(R.id.btn_profile_withdrawal).isEnabled = it.nCurrentWinningBalance!!.toDouble() > 1
            findCache<AppCompatTextView>(R.id.tv_profile_bonus_balance_amount).text = getString(R.string.balance_text, it.nCurrentBonus?.formatNumber())
            findCache<TextView>(R.id.tv_loyalty_points).text = getString(R.string.points_no, it.nLoyaltyPoints)
            // The points text is always filled but shown only when loyalty points are enabled.
            findCache<TextView>(R.id.tv_loyalty_points).visibility = if (loadingController.isLoyaltyPointsEnabled()) View.VISIBLE else View.GONE
            findCache<AppCompatTextView>(R.id.tv_profile_wins_count).text = getString(R.string.balance_text, it.nTotalWinningAmount?.formatNumber())
            with(MatchDetailModule) {
                loadImageOrInitial(findCache<CircularImageView>(R.id.iv_profile), it.profilePic, findCache<TextView>(R.id.tv_player_initial), profile.user?.username ?: "")
            }
            findCache<AppCompatTextView>(R.id.tv_share_refer_code).text = it.referCode
            loadingController.apply {
                // The refer link is written under the key that onShareClicked reads back for the
                // share message.
                editor.putString("3", it.referCode).apply()
                editor.putString("3.1", it.referLink).apply()
            }
            // The counts are the ones just read above; deposit and winning amounts are sent as
            // null when they don't parse as floats.
            userDataStore.setUserProperties(it.username
                    ?: "", it.name, it.phone ?: "", it.gender?.name ?: "", it.dob,
                    it.countryId, it.cityId, it.stateId, it.profilePic,
                    it.email ?: "", totalMatches, totalContests,
                    it.nCurrentDepositBalance?.toFloatOrNull(), it.nTotalWinningAmount?.toFloatOrNull())

            (findCache<SwipeRefreshLayout>(R.id.swipe_profile))?.isRefreshing = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView, so onBusEvent receives events only while the
        // view exists.
        EventBus.getDefault().register(this)
    }

    fun onProfileOptionClicked(title: String) {
        // Chooses the action by comparing the tapped title with string resources in the current
        // locale; a title that matches none does nothing.
        if (title == getString(R.string.profile_option_kyc_verification)) {
            loadingController.setProfileFilled(false)
            if (profile.user!!.isProfileFilled) {
                loadingController.setProfileFilled(true)
            }
            launchActivityForResult(KYCVerificationAct::class.java, 101, bundleOf("isProfileFilled" to loadingController.isProfileFilled))
        } else if (title == getString(R.string.profile_option_edit_profile)) {
            // Passes the whole profile serialized. The User that comes back is handled under
            // request code 100; with no user, an error shows instead.
            profile.user?.also {
                val bundle = Bundle()
                bundle.putSerializable("4", profile)
                launchActivityForResult(ProfileInfoAct::class.java, 100, bundle)
            } ?: kotlin.run {
                showErrorMessage(getString(R.string.something_went_wrong))
            }
        } else if (title == getString(R.string.profile_option_leaderboard)) {
            launchActivity(LeaderBoardShipAct::class.java)
        } else if (title == getString(R.string.profile_option_change_language)) {
            launchActivityForResult(ChangeLanguageAct::class.java, 116);
        } else if (title == getString(R.string.transactions_title)) {
            launchActivityForResult(TransactionsAct::class.java, 113)
        } else if (title == getString(R.string.logout)) {
            val logout = getString(R.string.logout)
            // Can't be cancelled by back or an outside tap, only through its buttons; confirming
            // is handled by a TopicSubscribeListener built with this fragment.
            AlertDialog.Builder(context, R.style.DialogLogout)
                    .setTitle(logout)
                    .setMessage(getString(R.string.confirm_logout))
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog?.dismiss() }
                    .setPositiveButton(logout, TopicSubscribeListener(this))
                    .create()
                    .also { dialog ->
                        dialog.setOnShowListener {
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTheme));
                        }
                    }
                    .run {
                        show()
                    }
        } else if (title == getString(R.string.point_system)) {
            // Point system, offers and complaints share request code 117, whose result can switch
            // the home tab.
            launchActivityForResult(PointSystemAct::class.java, 117);
        } else if (title == getString(R.string.offers_title)) {
            launchActivityForResult(OfferAct::class.java, 117);
        } else if (title == getString(R.string.complaints_and_feedback)) {
            launchActivityForResult(ComplaintsFeedbackAct::class.java, 117);
        } else if (title == getString(R.string.terms_condition)) {
            openWebPage("https://legal.example/termsandconditions", getString(R.string.terms_condition));
        } else if (title == getString(R.string.privacy_policy)) {
            openWebPage("https://legal.example/privacypolicy", getString(R.string.privacy_policy));
        } else if (title == getString(R.string.responsible_play)) {
            openWebPage("https://legal.example/responsible-play", getString(R.string.responsible_play));
        }
    }

    override fun onResume() {
        super.onResume()
        val currentTimeSeconds: Long
        val currentTimeMillis = System.currentTimeMillis()
        currentTimeSeconds = currentTimeMillis / 1000
        // Starts the timer only when at least the timeout's length in seconds has passed since
        // lastRefreshSeconds. With a 300000 ms timeout and a last refresh at 1000 s, a resume at
        // 1200 does nothing, while one at 1300 starts it and stores 1300. The field lives in the
        // companion object, so it outlasts fragment instances.
        if (currentTimeSeconds - lastRefreshSeconds >= Constants.Timeouts.fiveMinutesMillis / 1000) {
            startRefreshTimer()
            lastRefreshSeconds = System.currentTimeMillis() / 1000
        }
    }

    override fun onPause() {
        super.onPause()
        refreshTimer?.cancel()
    }

    fun startRefreshTimer() {
        refreshTimer?.cancel()
        // Runs the full timeout with a tick every second; ticks only log the seconds left.
        refreshTimer = object : CountDownTimer(Constants.Timeouts.fiveMinutesMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                with(MatchDetailModule) {
                    logErrorTag("Fragment:- Profile Timer Log: $" + millisUntilFinished / 1000)
                }
            }

            override fun onFinish() {
                // Checked again because the fragment may have been hidden while the timer ran; an
                // exception from fetchProfile is logged and doesn't propagate out of the timer
                // callback.
                if (isVisible && isResumed) {
                    try {
                        // The fragment's class, as in onRefresh and onActivityResult, so the request
                        // is cleared with this screen.
                        presenter.fetchProfile(ProfileFragment2::class.java)
                    } catch (e: Exception) {
                        with(MatchDetailModule) {
                            logErrorTag("Fragment:- Exception: $e")
                        }
                    }
                }
            }
        }
        refreshTimer?.start()
    }

    fun openWebPage(url: String, title: String) {
        // Title and url go under the keys MoreWebViewAct is given, with request code 110.
        val bundle = Bundle()
        bundle.putString("27", title)
        bundle.putString("61", url)
        launchActivityForResult(MoreWebViewAct::class.java, 110, bundle)
    }

    fun onShareClicked(view: View) {
        // The link comes from the value bindProfile stored, or empty if none was stored. Tracking
        // runs on every tap, before a channel is chosen.
        val message = getString(R.string.refer_message, loadingController.referCode, loadingController.sharedPreferences.getString("3.1", "") ?: "")
        val activity = requireActivity()
        shareHelper.trackReferral(loadingController.referCode, loadingController.userName)
        eventTracker.trackInvite(loadingController.referCode);
        // Picks the channel by which card was tapped; any other view is tracked but shares
        // nothing.
        if (view === findCache<CardView>(R.id.btn_share_other)) {
            shareText(message, activity)
        } else if (view == findCache<CardView>(R.id.btn_share_whatsapp)) {
            val contentType = "text/plain"
            // The plain-text share intent is limited to one package and wrapped in a chooser.
            val intent = ShareCompat.IntentBuilder(activity)
                    .setText(message)
                    .setType(contentType)
                    .intent
                    .setPackage("com.whatsapp")
            activity.startActivity(Intent.createChooser(intent, "Share with"))
        } else if (view == findCache<CardView>(R.id.btn_share_sms)) {
            // Opens an SMS compose screen with the smsto: scheme and the message as sms_body.
            val intent = Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms").putExtra("sms_body", message).setData(Uri.parse("smsto:"))
            activity.startActivity(Intent.createChooser(intent, "Share with"))
        }
    }

    fun showTooltip(anchor: View, stringId: Int) {
        val displayMetrics = resources.displayMetrics
        // Dismissing first keeps at most one tooltip. The new one closes on any touch and is at
        // most the screen width divided by 1.9 wide; for example, 1080 px gives 568.
        tooltip?.dismiss()
        val newTooltip = Tooltip.Builder(requireContext())
                .apply {
                    anchor(anchor, 0, 0, true)
                    text(resources.getString(stringId))
                    styleId(R.style.ToolTipAltStyle)
                    maxWidth((displayMetrics.widthPixels / 1.9).toInt())
                    closePolicy = Tooltip.ClosePolicy.TOUCH_ANYWHERE
                    alignment = Tooltip.Alignment.STANDARD
                    transformation(RoundedCornersTransform(12))
                }
                .create()
        tooltip = newTooltip
        newTooltip.onDismissListener = { tooltip = null }
        newTooltip.onShown = { }
        newTooltip.onFailure = { }
        newTooltip.show(anchor, Tooltip.Gravity.BOTTOM_AUTO_ADJUST, true)
    }

    override fun getLogTag(): String? {
        return null
    }

    override fun loadData() {
        // Observed with viewLifecycleOwner, so both observers are removed when the view is
        // destroyed.
        preferences.state.observe(viewLifecycleOwner, ProfileLoginObserver(this))
        // After the options list is built: the complaints row is there only while logged in.
        preferences.state.observe(viewLifecycleOwner, MoreOptionObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each branch handles the result of the request code it names; 203 reads the CropImage
        // result extra.
        when (requestCode) {
            // The returned User replaces the stored profile's user and is bound at once, then
            // onRefresh reloads from the server; without the extra nothing changes.
            100 -> if (resultCode == Activity.RESULT_OK) {
                if (data?.getSerializableExtra("4") != null) {
                    val profile = data.getSerializableExtra("4") as User
                    this.profile.user = profile
                    bindProfile()
                    onRefresh()
                }
            }
            104, 107 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // After a deposit or withdrawal, balances are reloaded; the progress shown
                    // here hides in bindProfile or onError.
                    showProgressAsync()
                    presenter.fetchProfile(javaClass)
                }
            }
            113 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onRefresh()
                }
            }

            116 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (activity as? BaseActivity)?.changeLocale(Locale(data?.getStringExtra("74") ?: ""));
                }
            }

            117 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Switches the home tab only when the extra is present and the host activity
                    // is HomeAct.
                    if (data.hasExtra("66") && activity is HomeAct) {
                        (activity as HomeAct).selectHomeTab(data.getIntExtra("66", 0));
                    }
                }
            }
            203 -> {
                val result = data?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        profilePicExtension = MimeTypeMap.getFileExtensionFromUrl(result?.uriContent?.path)
                        // Copies the cropped content into the cache. A missing result or uri
                        // leaves the path empty and skips the upload.
                        profilePicPath = result?.uriContent?.let {
                            MatchDetailModule.copyUriToCache(it, requireContext(), "Profile").path
                        } ?: ""
                        if (profilePicPath.isNotEmpty()) {
                            showProgressAsync()
                            val profilePresenter = presenter
                            // The scaled copy goes into an images folder under the app cache with
                            // the same file name; the folder is created first if missing.
                            val pathInCache = activity!!.cacheDir.path + File.separator + "images"
                            val file = File(profilePicPath)
                            val fileNameInCache = pathInCache + File.separator + file.name

                            val parentFile = File(fileNameInCache).parentFile!!
                            if (!parentFile.exists()) {
                                parentFile.mkdirs()
                            }

                            // Scales the picture down and stores it as a JPEG in the cache
                            FileOutputStream(fileNameInCache).use { fOut ->
                                decodeSampledBitmapFromFile(file, 612, 816).compress(Bitmap.CompressFormat.JPEG, 80, fOut)
                                fOut.flush()
                            }
                            val scaledFile = File(fileNameInCache)

                            // Counted as pending on the presenter before validation. A failed
                            // validation reports the message through the presenter's onError and
                            // returns without uploading.
                            profilePresenter.pendingRequests++
                            val apiManager = profilePresenter.requester
                            val (isValid, validationMessage) = apiManager.validateFile(scaledFile, profilePicExtension)
                            if (!isValid) {
                                val error = ResponseError()
                                error.setMessage(validationMessage)
                                profilePresenter.onError(error, 11, 412)
                                return
                            }
                            val profileModule = apiManager.serviceModules.profileModule!!
                            // Asks for an upload url for the scaled picture
                            val uploadCall = profileModule.getUrlToUploadProfilePic(apiManager.buildRequestBody(
                                    "sFileName", scaledFile.name,
                                    "sContentType", apiManager.getContentType(scaledFile)))
                            // The upload-url response goes to ProfilePicUploader along with the
                            // scaled file and presenter, and the call is registered with
                            // apiManager under this class's simple name.
                            uploadCall.enqueue(RequestCallback(ProfilePicUploader(apiManager, scaledFile, 11, ProfileFragment2::class.java, profilePresenter), 78))
                            apiManager.addCall(ProfileFragment2::class.java.simpleName, uploadCall)
                        }
                    }
                    204 -> {
                        val exception = result?.error
                        // On this result code the crop error's message is shown, or an empty
                        // message when there is none.
                        showErrorMessage(exception?.message ?: "")
                    }
                }
            }
        }
    }

    override fun onResponse(baseResponse: BaseResponse) {
        // Treats the response as a finished picture update. It shows the cached copy at
        // profilePicPath with skipCache so the old image isn't reused, and hides the initial.
        hideProgressAsync()
        showInfoMessage(getString(R.string.profile_pic_update_success))
        with(MatchDetailModule) {
            findCache<TextView>(R.id.tv_player_initial).visibility = View.GONE
            findCache<CircularImageView>(R.id.iv_profile).visibility = View.VISIBLE
            loadImageWithPlaceholder(findCache<CircularImageView>(R.id.iv_profile), profilePicPath, skipCache = true)
        }
    }

    override fun onError(error: String, what: Int, arg1: Int) {
        // Ends every loading indicator on failure; the error text itself isn't shown here.
        findCache<SwipeRefreshLayout>(R.id.swipe_profile)?.isRefreshing = false
        hideProgressAsync()
        hideProgress()
    }

    /**
     * MAIN_ORDERED delivers events on the main thread, queued after the posting code returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: MatchState) {
        // && binds tighter than ||, so a logged-in user gets a refresh on MatchSelected always but
        // on JoinLeague only when refreshOnResume is set.
        if ((refreshOnResume && event is MatchState.JoinLeague || event is MatchState.MatchSelected) && loadingController.isLoggedIn) {
            onRefresh()
        }
        // Empty rebinds from the user cached in loadingController without a network call,
        // replacing the whole profile.
        if (refreshOnResume && event is MatchState.Empty) {
            val user = loadingController.getUser()
            user?.also {
                profile = ResProfile()
                profile.user = user
                bindProfile()
            }
        }
    }

    override fun onLeaderShipBoard(resLeaderShipBoard: ResLeaderShipBoard) {

    }

    override fun onRefresh() {
        // Cancelling first keeps the old timer from firing during this fetch; the following
        // onProfile starts a new one while visible.
        refreshTimer?.cancel()
        presenter.fetchProfile(javaClass)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Cleared after super so the cache doesn't hold views of the destroyed layout.
        viewCache.clear()
    }

    override fun clearViewCache(){
        // Empties the cache on request, so the next findCache looks views up again in the current
        // layout.
        viewCache.clear()
    }

    /** Shows the refresh spinner while the logged-in profile loads. */
    fun initLoggedInViews() {
        findCache<SwipeRefreshLayout>(R.id.swipe_profile)?.isRefreshing = true
    }

    companion object {
        const val ZERO_INDEX = 0
        const val DEFAULT_FLAG = 0

        // Epoch seconds of the last timed profile refresh
        var lastRefreshSeconds: Long = System.currentTimeMillis() / 1000
    }



}
