/*
 * Runs the deposit screen: the user builds an amount from typed input and up to three preset
 * add-on buttons, ticks a restriction checkbox, can pick a promo code, and is then sent on to
 * DepositOptionsFragment inside DepositAct with that amount and code. loadData wires every view
 * and asks the presenter for banners, deposit limits and preset amounts. The callbacks store these
 * in validationData, the three amount fields and the banners list, which the click handlers and
 * isValid read later. Each resume starts a location check that can finish the host activity when
 * the user refuses it or the geocoded state is on a blocked list. A CountDownTimer pages the
 * banner carousel until onDestroyView cancels it.
 */
package app.deposit.view

import android.Manifest.permission
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.DataSetObserver
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.analytics.AppsFlyerTracker
import app.analytics.LogUtils
import app.dashboard.home.BannerClickCallback
import app.dashboard.home.BannerPagerAdapter
import app.dashboard.home.promo.PromoListener
import app.profile.api.callbacks.DepositCallback
import app.ui.base.BaseFragment
import app.ui.support.JsonUtils
import com.selbevo.sportsbuzz11.BuildConfig
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.PaymentValidationType
import com.selbevo.sportsbuzz11.api.model.home.BannerModel
import com.selbevo.sportsbuzz11.api.model.home.BannerType
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationCount
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationList
import com.selbevo.sportsbuzz11.api.model.home.response.ResStreamButtonVisibility
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqDepositMoney
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckDepositStatus
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckPromocode
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositValidation
import com.selbevo.sportsbuzz11.api.model.profile.response.ResFixDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPaymentOptions
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPromocodes
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.BannerDetailAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct
import org.koin.android.ext.android.inject
import java.util.Locale

class DepositFragment : BaseFragment(), BannerClickCallback, PromoListener,BannerListener,
    LocationListener {
    private var logTag =
        LogUtils.getTag(DepositFragment::class.java)



    /**
     * Renames the JVM getter of this delegated property so it does not clash with the explicit
     * getPresenter() below. The lazy block builds one DepositCallback bound to this fragment on
     * first use.
     */
    @get:JvmName("lazyPresenter")
    private val presenter: DepositCallback by lazy {
        DepositCallback(this)

    }

    /**
     * Deposit limits, stored by onDepositValidation and read by validateDepositAmount. While it is
     * null, validateDepositAmount accepts any amount that isValidAmount already passed.
     */
    @JvmField var validationData: ResDepositValidation.Data? = null

    private val promoService: AppsFlyerTracker by inject()
    /**
     * Preset add-on values for positions 1, 2 and 3, filled by onFixDepositAmount. A null or
     * DEFAULT_FLAG (0) value makes the matching button do nothing.
     */
    @JvmField var firstAmount: Int? = null
    @JvmField var secondAmount: Int? = null
    @JvmField var thirdAmount: Int? = null
    /**
     * Holds the first accepted location only; onLocationChanged assigns it while it is still null
     * and never replaces it.
     */
    var lastLocation: Location? = null

    val className: String = DepositFragment::class.java.simpleName
    private var bannerAdapter: BannerPagerAdapter? = null
    private var locationManager: LocationManager? = null
    /**
     * The list handed to BannerPagerAdapter. onBanners refills this same instance in place and
     * then notifies the adapter, so it must not be reassigned.
     */
    private val banners = ArrayList<BannerModel>()

    /**
     * Fires onFinish after 10 s, moves the pager one page forward and restarts itself, so the
     * carousel advances every 10 s. The 1 s tick interval does nothing.
     */
    @JvmField val bannerTimer = object : CountDownTimer(10000, 1000) {
        override fun onFinish() {
            // If the view is already gone, requireView throws here; the exception is swallowed and
            // the timer still restarts below.
            try {
                val pagerViewItem = requireView().findViewById<ViewPager>(R.id.vp_home_banner)
                pagerViewItem.currentItem = pagerViewItem.currentItem + 1
            } catch (ex: Exception) {
            }
            start()
        }

        override fun onTick(p0: Long) {
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @JvmField
    var presenter1: PromocodeDialog?=null


    override fun onError(errorMessage: String, errorCode: Int, requestCode: Int) {
        // Error codes 58 and 67 show no message. The progress indicator is hidden for every error.
        if (errorCode != 58 && errorCode != 67)
            showErrorMessage(errorMessage)
        hideProgressAsync()
    }

    override fun onBaseResponse(response: BaseResponse) {

    }

    override fun onPromocodes(resPromocodes: ResPromocodes) {
    }

    /**
     * Runs after the promo code is checked. It records the code currently in the promo field with
     * the source "deposit", then continues straight to the payment options screen.
     */
    override fun onPromocodeChecked(response: ResCheckPromocode) {
        hideProgressAsync()
        promoService.trackPromoUsed(
            requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_promo_code).text.toString(),
            "deposit"
        )
        proceedToDeposit()


    }

    override fun onNotificationCount(response: ResNotificationCount) {
    }

    override fun getLayoutResId() = R.layout.frag_deposit

    override fun loadData() {
        requireView().findViewById<AppCompatTextView>(R.id.txt_title).text =
            getString(R.string.deposit_frag_screen_title)
        requireView().findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { activity?.run { finish() } }
        // Each preset button adds its value to the current amount rather than replacing it. For
        // example, with "100" typed and firstAmount 50, a tap shows "150".
        requireView().findViewById<AppCompatTextView>(R.id.tv_add_first_amount).setOnClickListener {
            val amount = firstAmount
            if (amount != null && amount != DEFAULT_FLAG) {
                requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_amount)
                    .setText(addToAmount(amount))
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_add_second_amount).setOnClickListener {
            val amount = secondAmount
            if (amount != null && amount != DEFAULT_FLAG)
                requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_amount)
                    .setText(addToAmount(amount))
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_add_third_amount).setOnClickListener {
            val amount = thirdAmount
            if (amount != null && amount != DEFAULT_FLAG)
                requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_amount)
                    .setText(addToAmount(amount))
        }

        // The proceed button's behaviour lives in DepositSubmitListener2, which receives this
        // fragment.
        requireView().findViewById<TextView>(R.id.btn_proceed).setOnClickListener(DepositSubmitListener2(this))

        requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_promo_code)
            .setOnClickListener {
                // The promo picker opens only after the same checks as a deposit: checkbox, amount
                // format and limits.
                if (isValid()) {

                    // The dialog is built on every open with the deposit amount at that moment.
                    presenter1 = PromocodeDialog(
                        requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_amount).text.toString(),
                        null,
                        null,
                        PromocodeSelectedCallback(this)
                    )
                    presenter1!!.show(childFragmentManager, "PromocodeDialog")
                }
            }

        requireView().findViewById<TextView>(R.id.btn_remove_promocode).setOnClickListener {
            requireView().findViewById<TextView>(R.id.btn_remove_promocode).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_promo_code).setText("")
            requireView().findViewById<TextView>(R.id.btn_remove_promocode).visibility = View.GONE

        }

        // The proceed button's enabled state follows the checkbox. Unchecked, it is disabled and
        // drawn at half opacity.
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_restriction)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    requireView().findViewById<TextView>(R.id.btn_proceed).isEnabled = true
                    requireView().findViewById<TextView>(R.id.btn_proceed).alpha = 1.0f
                } else {
                    requireView().findViewById<TextView>(R.id.btn_proceed).isEnabled = false
                    requireView().findViewById<TextView>(R.id.btn_proceed).alpha = 0.5f
                }
            }
        requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_promo_code)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The remove button shows whenever the promo field has any text, so a code filled
                // in from the dialog also shows it.
                override fun afterTextChanged(s: Editable?) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        requireView().findViewById<TextView>(R.id.btn_remove_promocode).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.btn_remove_promocode).visibility =
                            View.GONE
                    }
                }

            })

        // A required amount passed by the caller pre-fills the deposit field, rounded up.
        if (activity?.intent?.getStringExtra("42") != null) {
            val requiredAmount = activity?.intent?.getStringExtra(
                "42"
            ) ?: "0.0"
            val intValue = Math.ceil(requiredAmount.toDouble()).toInt().toString()
            val depositAmountView = requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_amount)
            depositAmountView.setText(intValue)
            depositAmountView.setSelection(intValue.length)
        }

        bannerAdapter = BannerPagerAdapter(
            requireActivity(), banners, this as BannerClickCallback, requireView().findViewById(R.id.vp_home_banner)
        )
        // On each data change, a new BannerAdapterObserver bound to this fragment handles the
        // change.
        bannerAdapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                BannerAdapterObserver(this@DepositFragment).onChanged()
            }

            override fun onInvalidated() {
            }
        })

        val pagerView = requireView().findViewById<ViewPager>(R.id.vp_home_banner)
        pagerView.setAdapter(bannerAdapter)
        pagerView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Page selection is handed to a new BannerPageChangeListener for each selected page.
            override fun onPageSelected(position: Int) {
                BannerPageChangeListener(this@DepositFragment).onPageSelected(position)

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // The banner request depends on a build flag. The limit and preset-amount requests are
        // always sent.
        if (BuildConfig.HAS_FEATURE_BANNERS) {
            presenter.getBannerList(DepositFragment::class.java)
        }
        presenter.validateDeposit(PaymentValidationType.DEPOSIT, DepositFragment::class.java)
        presenter.getFixDepositAmount(DepositFragment::class.java)







    }


    /**
     * Returns the field's number plus fixedAmount as text. An empty field counts as 0, so with an
     * empty field and 500 the result is "500". The sum is built as a Long.
     */
    fun addToAmount(fixedAmount: Int): String {
        val amount = requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_amount).text.toString()
        return if (amount.isNotEmpty()) {
            (amount.trim().toLong() + fixedAmount).toString()
        } else {
            (0 + fixedAmount).toString()
        }
    }

    /**
     * Checks run in this order: the restriction checkbox, then the amount field, then
     * validateDepositAmount, the deposit limits.
     */
    private fun isValid(): Boolean {

        return if (!requireView().findViewById<AppCompatCheckBox>(R.id.cb_restriction).isChecked) {
            requestFocusWithToast(
                requireView().findViewById<AppCompatCheckBox>(R.id.cb_restriction),
                getString(R.string.text_please_agree_promo)
            ); false
        } else if (!isValidAmount(requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_amount))) {
            false
        } else validateDepositAmount()
    }

    /**
     * Checks the trimmed text in order and stops at the first failure, focusing the field with a
     * toast. Example: "0" fails the exact-zero check, "00" passes it but fails the below-1 check,
     * "10" fails the minimum-25 check, and "12345678" fails the seven-character limit before any
     * number is parsed.
     */
    private fun isValidAmount(mAmount: AppCompatEditText): Boolean {

        if (TextUtils.isEmpty(mAmount.text.toString().trim { it <= ' ' })) {
            requestFocusWithToast(mAmount, getString(R.string.err_amount_empty))
            return false
        } else if (mAmount.text.toString().trim { it <= ' ' }.length > 7) {
            requestFocusWithToast(mAmount, getString(R.string.err_seven_limit))
            return false
        } else if (mAmount.text.toString().trim { it <= ' ' }.length > 4
            && mAmount.text.toString().trim { it <= ' ' }.toUpperCase().contains("ABC")
        ) {
            requestFocusWithToast(mAmount, getString(R.string.err_four_limit))
            return false
        } else if (mAmount.text.toString().trim { it <= ' ' } == "0") {
            requestFocusWithToast(mAmount, getString(R.string.err_amount_zero))
            return false
        } else if (mAmount.text.toString().trim { it <= ' ' }.toLong() < 1) {
            requestFocusWithToast(mAmount, getString(R.string.err_invalid_amount1))
            return false
        } else if (mAmount.text.toString().trim { it <= ' ' }.toLong() < 25) {
            requestFocusWithToast(mAmount, getString(R.string.err_deposit_min))
            return false
        }
        return true
    }

    /**
     * Compares the parsed amount with the server limits. Example: with min 50, typing 30 shows
     * minMessage and returns false. With max 10000, typing 20000 shows maxMessage. Text that does
     * not parse counts as 0.0.
     */
    private fun validateDepositAmount(): Boolean {
        // Without limits any amount passes; a maximum of 0.0 means no upper limit.
        val data = validationData ?: return true
        val amount = requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_amount).text.toString().trim().toDoubleOrNull() ?: 0.0
        return when {
            data.min != null && amount < data.min!! -> { showErrorMessage(data.minMessage ?: ""); false }
            data.max != null && data.max != 0.0 && amount > data.max!! -> { showErrorMessage(data.maxMessage ?: ""); false }
            else -> true
        }
    }


    /**
     * The location check reruns on every resume, including the return from the settings screens
     * opened below.
     */
    override fun onResume() {
        super.onResume()
        checkLocationPermission()
    }

    /**
     * Stops location updates while the fragment is not in the foreground.
     */
    override fun onPause() {
        locationManager?.removeUpdates(this)
        super.onPause()
    }

    /**
     * Either fine or coarse permission is enough to continue. When neither is granted, a rationale
     * from the system leads to a dialog that opens this app's settings page. Otherwise a dialog
     * asks for both permissions, and Cancel finishes the host activity.
     */
    fun checkLocationPermission() {
        if (MatchDetailModule.hasAllPermissions(
                requireContext(), arrayOf(
                    permission.ACCESS_FINE_LOCATION
                )
            )
        ) {
            requestDeviceLocation()
        } else if (MatchDetailModule.hasAllPermissions(
                requireContext(), arrayOf(
                    permission.ACCESS_COARSE_LOCATION
                )
            )
        ) {
            requestDeviceLocation()
        } else if (shouldShowRequestPermissionRationale(permission.ACCESS_FINE_LOCATION)
            || shouldShowRequestPermissionRationale(permission.ACCESS_COARSE_LOCATION)
        ) {
            val dialog = AlertDialog.Builder(context, R.style.DialogLogout)
                .setTitle("Permission Alert!!")
                .setMessage("Location permission is required.\nGo to application settings and grant location permission to access application features.\n\nThis app is restricted in some area. This app collects location to enable location verification. We do not transmits/syncs/stores your location data.")
                .setCancelable(false)
                .setPositiveButton("Settings",
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", requireActivity().packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }).setNegativeButton("Go Back",
                    DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }).create()
            // After the dialog is shown, the button bar is centred and its children at index 1 and
            // 3 are hidden. The same adjustment is repeated for the other dialogs below.
            dialog.setOnShowListener(DialogInterface.OnShowListener {
                val btnPositive = dialog
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                val btnNegative = dialog
                    .getButton(DialogInterface.BUTTON_NEGATIVE)
                val llParent = btnPositive.parent as LinearLayout
                llParent.gravity = Gravity.CENTER_HORIZONTAL
                var leftSpacer: View? = llParent.getChildAt(1)
                leftSpacer!!.visibility = View.GONE
                leftSpacer = llParent.getChildAt(3)
                leftSpacer.visibility = View.GONE
            })
            dialog.show()
        } else {
            val dialog = AlertDialog.Builder(context, R.style.DialogLogout)
                .setTitle("Permission Alert!!")
                .setMessage("Location permission is required.\n\nThis app is restricted in some area. This app collects your location to enable location verification. We do not transmits/syncs/stores your location data.")
                .setCancelable(false)
                .setPositiveButton("Grant",
                    DialogInterface.OnClickListener { dialog, which ->
                        requestPermissions(
                            arrayOf(
                                permission.ACCESS_FINE_LOCATION,
                                permission.ACCESS_COARSE_LOCATION
                            ),
                            AppCodes.PermissionCode.PERMISSION_RC
                        )
                        dialog.dismiss()
                    })
                .setNegativeButton("Cancel",
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        requireActivity().finish()
                    }).create()
            dialog.setOnShowListener(DialogInterface.OnShowListener {
                val btnPositive = dialog
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                val btnNegative = dialog
                    .getButton(DialogInterface.BUTTON_NEGATIVE)
                val llParent = btnPositive.parent as LinearLayout
                llParent.gravity = Gravity.CENTER_HORIZONTAL
                var leftSpacer: View? = llParent.getChildAt(1)
                leftSpacer!!.visibility = View.GONE
                leftSpacer = llParent.getChildAt(3)
                leftSpacer!!.visibility = View.GONE
            })
            dialog.show()
        }
    }

    /**
     * Runs only when the GPS provider is enabled, yet the location itself comes from the network
     * provider. A cached last fix is handled at once. Without one, updates are requested at most
     * every 120000 ms (2 minutes) or 10 m, on the calling thread's looper.
     */
    fun requestDeviceLocation() {
        val locationManagerService = ContextCompat.getSystemService(
            requireContext(), LocationManager::class.java
        )
        if (locationManagerService
                ?.isProviderEnabled(LocationManager.GPS_PROVIDER)!!
        ) {
            locationManager =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            try {
                val lastLocation = locationManager!!
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (lastLocation != null) {
                    onLocationChanged(lastLocation)
                } else {
                    locationManager
                        ?.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            120000,
                            10f,
                            this,
                            Looper.myLooper()
                        )
                }
            } catch (ex: Exception) {
                Toast.makeText(
                    requireContext(),
                    "Could not retrieve your location.",
                    Toast.LENGTH_SHORT
                )
                    .show()
                showLocationErrorDialog()
            }
        } else {
            // With GPS off, Grant opens the system location settings and Go Back finishes the host
            // activity.
            val dialog = AlertDialog.Builder(context, R.style.DialogLogout)
                .setTitle("Enable GPS")
                .setMessage("You must enable gps for accessing this app.\n\nThis app is restricted in some area. This app collects your location to enable location verification. We do not transmits/syncs/stores your location data.")
                .setCancelable(false)
                .setPositiveButton("Grant",
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }).setNegativeButton("Go Back",
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        requireActivity().finish()
                    }).create()
            dialog.setOnShowListener(DialogInterface.OnShowListener {
                val btnPositive = dialog
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                val btnNegative = dialog
                    .getButton(DialogInterface.BUTTON_NEGATIVE)
                val llParent = btnPositive.parent as LinearLayout
                llParent.gravity = Gravity.CENTER_HORIZONTAL
                var leftSpacer: View? = llParent.getChildAt(1)
                leftSpacer!!.visibility = View.GONE
                leftSpacer = llParent.getChildAt(3)
                leftSpacer.visibility = View.GONE
            })
            dialog.show()
        }
    }

    /**
     * Skipped when the host activity is gone or finishing. Otherwise the fix is reverse-geocoded
     * to one address, and its admin area is compared without regard to case against the blocked
     * states. A blocked state shows a dialog whose only button finishes the activity. Any other
     * state stops updates and keeps the fix.
     */
    override fun onLocationChanged(loc: Location) {
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed && context != null) {
            val geocoder = Geocoder(
                requireContext(),
                Locale.getDefault()
            )
            try {
                val locationData: List<Address> = geocoder.getFromLocation(loc.latitude, loc.longitude, 1)
                if (!locationData.isEmpty()) {
                    // A null admin area or country throws when assigned to these non-null
                    // variables, and that lands in the catch below, which shows the retry dialog.
                    val state: String = locationData[0].adminArea
                    val country: String = locationData[0].countryName
                    // The app may not be used from these states.
                    if (state.equals("Assam", ignoreCase = true) ||
                        state.equals("Nagaland", ignoreCase = true) ||
                        state.equals("Telangana", ignoreCase = true) ||
                        state.equals("Odisha", ignoreCase = true) ||
                        state.equals("Sikkim", ignoreCase = true) ||
                        state.equals("Andhra Pradesh", ignoreCase = true)
                    ) {
                        showRestrictedStateDialog()
                    } else {
                        if (locationManager != null) {
                            locationManager!!.removeUpdates(this)
                        }

                        if (lastLocation == null) {
                            lastLocation = loc
                        }
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Could not verify your location.",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    showLocationErrorDialog()
                }
            } catch (ex: Exception) {
                showLocationErrorDialog()
            }
            // Updates are removed after every handled fix, whether it succeeded, was blocked or
            // failed.
            if (locationManager != null) {
                locationManager!!.removeUpdates(this)
            }
        }
    }

    /**
     * Its single button dismisses the dialog and reruns checkLocationPermission, restarting the
     * whole permission and location sequence. The dialog cannot be cancelled, so retry is the only
     * way out.
     */
    private fun showLocationErrorDialog() {
        val dialog = AlertDialog.Builder(context, R.style.DialogLogout)
            .setTitle("Location Error")
            .setMessage("Failed to retrieve location, please try again!")
            .setCancelable(false)
            .setPositiveButton("Retry",
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.dismiss()
                    checkLocationPermission()
                }).create()
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            val btnNegative = dialog
                .getButton(DialogInterface.BUTTON_POSITIVE)
            btnNegative.isAllCaps = false
            btnNegative.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyish_brown))
        })
        dialog.show()
    }

    /**
     * Cannot be cancelled, and its only button finishes the host activity.
     */
    private fun showRestrictedStateDialog() {
        val dialog = AlertDialog.Builder(requireContext(), R.style.DialogLogout)
            .setTitle("Location Alert!!")
            .setMessage("Seems the app is being accessed from restricted state. You cannot access this application in restricted state.")
            .setCancelable(false)
            .setPositiveButton("OK",
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    requireActivity().finish()
                }).create()
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            val btnNegative = dialog
                .getButton(DialogInterface.BUTTON_POSITIVE)
            btnNegative.isAllCaps = false
            btnNegative.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyish_brown))
        })
        dialog.show()
    }

    fun getPresenter(): DepositCallback {
        return presenter
    }

    override fun onBannerClicked(banner: BannerModel) {
        // LINK banners open their URL, and do nothing when the link is null. Every other type
        // opens BannerDetailAct with the banner passed in the arguments.
        if (banner.bannerType === BannerType.LINK) {
            val link = banner.link
            if (link != null) {
                JsonUtils.openUrl(link, requireContext())
            }
        } else {
            val args = Bundle()
            args.putSerializable("46", banner)
            launchActivity(
                BannerDetailAct::class.java,
                args
            )
        }
    }

    /**
     * An empty or null list leaves the current banners untouched. With more than one banner, the
     * pager starts at position 1 rather than 0 and the auto-advance timer starts.
     */
    override fun onBanners(resBannerList: ResBannerList) {
        if (resBannerList.banners != null && !resBannerList.banners!!.isEmpty()) {
            banners.clear()
            banners.addAll(resBannerList.banners!!)
            bannerAdapter?.notifyDataSetChanged()
            if (banners.size > 1) {
                requireView().findViewById<ViewPager>(R.id.vp_home_banner).currentItem = 1
                bannerTimer.start()
            }
        }
    }

    private val viewCache = HashMap<Int, View>()

    /** The layout's view with this id, looked up once and kept (the listeners' view lookup). */
    fun findViewCached(viewId: Int): View? =
        viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /** A banner list from the home presenter's reply is shown like the deposit banners. */
    override fun onBannerList(resBannerList: ResBannerList) {
        onBanners(resBannerList)
    }

    override fun onMatchList(resMatchList: ResMatchList) {

    }

    override fun onPaymentOptions(response: ResPaymentOptions) {
    }

    override fun onMatchListLoaded(resMatchList: ResMatchList) {
    }

    override fun onNotificationList(response: ResNotificationList) {
    }

    override fun onStreamButtonVisibility(response: ResStreamButtonVisibility) {
    }

    /**
     * Stops the carousel timer before the view is torn down, so onFinish no longer runs against a
     * missing view.
     */
    override fun onDestroyView() {
        try {
            bannerTimer.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    /**
     * Entries are matched by nPosition 1, 2 or 3, and others are ignored. If a position appears
     * twice, the later entry wins. A null sValue leaves that amount null, but its label is still
     * set to show "null". All three labels use the same string resource.
     */
    override fun onFixDepositAmount(resFixDeposit: ResFixDepositAmount) {
        if (resFixDeposit.data != null) {
            for (fixedDepositAmount in resFixDeposit.data!!) {
                if ((fixedDepositAmount != null) && fixedDepositAmount.nPosition == 1) {
                    firstAmount = fixedDepositAmount.sValue?.toInt()
                    requireView().findViewById<AppCompatTextView>(R.id.tv_add_first_amount).text =
                        getString(
                            R.string.first_withdraw_amount,
                            firstAmount.toString()
                        )
                }
                if ((fixedDepositAmount != null) && fixedDepositAmount.nPosition == 2) {
                    secondAmount = fixedDepositAmount.sValue?.toInt()
                    requireView().findViewById<AppCompatTextView>(R.id.tv_add_second_amount).text =
                        getString(
                            R.string.first_withdraw_amount,
                            secondAmount.toString()
                        )
                }
                if ((fixedDepositAmount != null) && fixedDepositAmount.nPosition == 3) {
                    thirdAmount = fixedDepositAmount.sValue?.toInt()
                    requireView().findViewById<AppCompatTextView>(R.id.tv_add_third_amount).text =
                        getString(
                            R.string.first_withdraw_amount,
                            thirdAmount.toString()
                        )
                }
            }
        }
    }

    /**
     * Does nothing unless the host is DepositAct. It packs the trimmed amount and promo code into
     * a ReqDepositMoney and passes it, together with the host's payment options, to a new
     * DepositOptionsFragment placed in container_deposit.
     */
    fun proceedToDeposit() {
        if (activity != null && activity is DepositAct) {
            val depositAct = activity as DepositAct
            val args = Bundle()
            val proceedToDeposit = ReqDepositMoney()
            proceedToDeposit.amount = requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_amount).text.toString().trim()
            proceedToDeposit.promoCode = requireView().findViewById<AppCompatEditText>(R.id.edt_deposit_promo_code).text.toString().trim()
            args.putSerializable("11", proceedToDeposit)
            args.putSerializable("65", depositAct.paymentOptions)
            depositAct.loadFragment(
                DepositOptionsFragment(),
                R.id.container_deposit,
                true,
                true,
                args,
                true
            )
        }
    }

    override fun onDepositAmount(resDepositAmount: ResDepositAmount) {
    }

    override fun onDepositStatus(resCheckDepositStatus: ResCheckDepositStatus) {
    }

    /**
     * A reply without data keeps the previous limits instead of clearing them.
     */
    override fun onDepositValidation(response: ResDepositValidation) {
        if (response.data != null)
            validationData = response.data
    }

    override fun getScreenName() = className

    override fun getLogTag() = logTag
}
