/*
 * Runs the deposit payment screen: it loads the payment options, takes the user through a Cashfree
 * or Amazon Pay checkout for the amount in reqDepositMoney, and shows a result dialog. loadData
 * wires the views and, after a delay, hands loading to DepositTypesLoader; onPaymentOptions stores
 * the sorted options and then queries the Amazon Pay balance through getBalance(false). The
 * proceed button goes to DepositClickListener, and the server's deposit order comes back in
 * onDepositAmount, which starts the Cashfree UPI intent or web checkout. Cashfree results travel
 * through onPaymentVerify to onDepositStatus. Amazon Pay results arrive through onAuthorizeIntent
 * and onChargeIntent, and every path ends in showDepositDialog with status 1, 2 or 3.
 */
package app.deposit.view

import amazonpay.silentpay.APayActivity
import amazonpay.silentpay.APayCallback
import amazonpay.silentpay.AmazonPay
import amazonpay.silentpay.APayAuthorizationResult
import amazonpay.silentpay.APayError
import amazonpay.silentpay.GetBalanceRequest
import amazonpay.silentpay.GetBalanceResponse
import amazonpay.silentpay.GetChargeStatusRequest
import amazonpay.silentpay.GetChargeStatusResponse
import amazonpay.silentpay.ProcessChargeResponse
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.util.Log
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import amazonpay.AmazonPayViewModel
import app.amazonpay.PaymentResult
import app.analytics.AnalyticsEvents
import app.analytics.AppsFlyerTracker
import app.analytics.LogUtils
import app.ui.base.BaseFragment
import app.ui.base.DialogParams
import app.ui.base.DialogBuilder
import app.profile.api.views.ProfileView
import app.helper.crypto.CryptoKeys
import app.ui.support.AnalyticsTracker
import app.helper.util.display
import app.profile.api.callbacks.DepositCallback
import com.cashfree.pg.core.api.CFPaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutPayment
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutTheme
import com.cashfree.pg.ui.api.upi.intent.CFIntentTheme
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckout
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.amazonpay.LoginCancelActivity
import com.selbevo.sportsbuzz11.amazonpay.LoginCompleteActivity
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.profile.PaymentOptions
import com.selbevo.sportsbuzz11.api.model.profile.PaymentOptionsEnum
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqDepositMoney
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckDepositStatus
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckPromocode
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositValidation
import com.selbevo.sportsbuzz11.api.model.profile.response.ResFixDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPaymentOptions
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPromocodes
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.helper.util.Spannable
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.LazyThreadSafetyMode
import kotlinx.android.synthetic.main.frag_payment_options.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/** payment options. */
class DepositOptionsFragment : BaseFragment(), BannerListener, ProfileView, PaymentOptionsFragCompanion,
  CFCheckoutResponseCallback {

  /**
   * Simple class name, returned by getScreenName as this screen's name.
   */
  private val className: String = DepositOptionsFragment::class.java.simpleName
  /**
   * Tag built by LogUtils for this class, returned by getLogTag.
   */
  private var logTag: String = LogUtils.getTag(DepositOptionsFragment::class.java)

  /**
   * Read and cast on first access. The fragment must be created with a ReqDepositMoney under
   * argument key "11", because the cast to a non-null type fails when the argument is missing. Its
   * amount, promo code and payment type feed the dialogs, the analytics calls and the Amazon Pay
   * charge.
   */
  val reqDepositMoney by lazy {
    arguments?.getSerializable("11") as ReqDepositMoney
  }
  /**
   * AppsFlyerTracker resolved from Koin on first use, without synchronization. It records a
   * deposit when the server reports status "S", and it sends post-login events after the result
   * dialog is dismissed.
   */
  private val cacheService by lazy(LazyThreadSafetyMode.NONE) {
    getKoin().get<AppsFlyerTracker>()
  }

  /**
   * Set in loadData. It must be assigned before onPaymentVerify runs, since reading an unassigned
   * lateinit property throws.
   */
  lateinit var depositModel: DepositCallback
  /**
   * View model that runs the Amazon Pay process-charge and verification calls. Each call returns
   * an observable that this fragment only uses to hide progress.
   */
  private val depositViewModel: AmazonPayViewModel by viewModel()
  /**
   * Analytics events, used only to log a successful deposit in showDepositDialog.
   */
  val paymentTracker by lazy(LazyThreadSafetyMode.NONE) {
    getKoin().get<AnalyticsEvents>()
  }
  /**
   * Tracker for deposit and first-deposit events, called from the success branch of
   * showDepositDialog.
   */
  private val walletManager by lazy(LazyThreadSafetyMode.NONE) {
    getKoin().get<AnalyticsTracker>()
  }

  /**
   * Null until a balance request succeeds. It is assigned inside a main-thread coroutine, so it
   * becomes visible only after the SDK's onSuccess has returned.
   */
  @JvmField var amazonPayBalance: GetBalanceResponse? = null
  /**
   * Replaced on each onPaymentOptions call: the list is cleared, then filled with the server's
   * options in ascending order.
   */
  @JvmField val paymentOptions = ArrayList<PaymentOptions>()
  /**
   * Read by onDepositAmount. Only CASH_FREE_UPI selects the UPI intent checkout; any other value,
   * including null, goes to the web checkout.
   */
  @JvmField var selectedPaymentOption: PaymentOptions? = null

  override fun getLayoutResId(): Int {
    return R.layout.frag_payment_options
  }

  /**
   * Entry point called by BaseFragment. It sets the texts and clicks, and defers loading the
   * deposit types.
   */
  override fun loadData() {
    println("@@@@ reqDepositMoney${reqDepositMoney.amount?.display()}")
    // Created first so that server callbacks arriving later find depositModel already set.
    depositModel = DepositCallback(this@DepositOptionsFragment)
    txt_title.text = (getString(R.string.deposit_frag_screen_title))
    btn_proceed.text = (getString(R.string.add_money))
    iv_back.setOnClickListener {
      navigateBack()
    }
    btn_proceed.setOnClickListener {
      DepositClickListener(this).onClick(it)
    }

    // The no-argument Handler posts to the current thread's looper, so DepositTypesLoader runs 500
    // ms later on that same thread.
    Handler().postDelayed({
      DepositTypesLoader(this).run()
    }, 500L)
  }

  /**
   * Cache from view id to view, filled lazily by findViewCached.
   */
  private val viewCache = HashMap<Int, View>()

  /** The layout's view with this id, looked up once and kept (the listeners' view lookup). */
  fun findViewCached(viewId: Int): View? =
      viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it }

  /**
   * After the cache is emptied, the next findViewCached call looks each id up again in the current
   * view.
   */
  override fun clearViewCache() {
    viewCache.clear()
  }

  /**
   * Even on failure it hides the shimmer and shows the list and the proceed button, so the screen
   * is not left in its loading state. Safe calls skip views that are already gone.
   */
  override fun onError(errorMessage: String, code: Int, subCode: Int) {
    hideProgress()
    showErrorMessage(errorMessage)
    shimmer_deposit_types?.visibility = View.GONE
    rv_deposit_types?.visibility = View.VISIBLE
    btn_proceed?.visibility = View.VISIBLE
  }

  /**
   * Sorts the server list in place by order when it has more than one entry; for example, orders
   * 3, 1, 2 become 1, 2, 3. It replaces the stored options and hides progress. It then fetches the
   * Amazon Pay balance without charging, before revealing the list.
   */
  override fun onPaymentOptions(response: ResPaymentOptions) {
    response.data?.run { if (size > 1) sortBy { data -> data.order } }
    hideProgress()
    paymentOptions.clear()
    response.data?.let {
      paymentOptions.addAll(it)
    }
    // Passing false means a successful balance fetch only hides progress, and a failure only hides
    // the Amazon balance; no authorization or charge is started.
    getBalance(false)

    shimmer_deposit_types.visibility = View.GONE
    rv_deposit_types.visibility = View.VISIBLE
    btn_proceed.visibility = View.VISIBLE
  }

  /**
   * Cashfree reports a failed checkout. The error details are not used, and the failure dialog is
   * shown.
   */
  override fun onPaymentFailure(response: CFErrorResponse, orderId: String) {
    Log.e("Failure", "Failure")
    showDepositDialog(2)
  }

  /**
   * Cashfree hands back the order id for checking. A null id is ignored, so no status check or
   * dialog follows. Otherwise the server's answer arrives in onDepositStatus.
   */
  override fun onPaymentVerify(orderId: String?) {
    Log.e("Verify", orderId.toString())
    if(orderId != null) {
      depositModel.launchGetCheckDepositAmount(orderId, DepositOptionsFragment::class.java)
    }
  }

  /**
   * Reacts only to RC_PAYMENT_STATUS with RESULT_OK and a non-null data intent. The dialog status
   * is read from extra "13", which defaults to 0. No branch of showDepositDialog handles 0, so
   * that dialog keeps its default success icon, an empty title and an empty message.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    data?.run {
      if (resultCode == Activity.RESULT_OK && requestCode == RC_PAYMENT_STATUS) {
        showDepositDialog(data.getIntExtra("13", 0))
      }
    }
  }

  /**
   * Starts the Cashfree checkout (UPI intent or web) for the created deposit order.
   */
  override fun onDepositAmount(resDepositAmount: ResDepositAmount) {
    // Progress is hidden before the checkout starts, because the Cashfree SDK takes over the
    // screen.
    hideProgress()
    // Both branches build a production CFSession from the order's paymentSessionId and orderId.
    // They differ only in the payment object: a themed UPI intent checkout, or a themed web
    // checkout.
    if(selectedPaymentOption?.depositTypeEnum == PaymentOptionsEnum.CASH_FREE_UPI) {
      resDepositAmount.data?.apply {
        val payment_token = paymentSessionId
        val orderId = orderId
        val session = CFSession.CFSessionBuilder()
          .setEnvironment(CFSession.Environment.PRODUCTION)
          .setPaymentSessionID(payment_token)
          .setOrderId(orderId)
          .build()
        val theme = CFIntentTheme.CFIntentThemeBuilder()
          .setBackgroundColor("#FFFFFF")
          .setPrimaryTextColor("#000000")
          .build()
        // Passes a preferred order of UPI apps to the intent checkout, once as SDK enum values and
        // once as package names.
        val intentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder().setOrder(arrayListOf(CFUPIIntentCheckout.CFUPIApps.BHIM, CFUPIIntentCheckout.CFUPIApps.PHONEPE))
          .setOrderUsingPackageName(arrayListOf("com.dreamplug.androidapp", "in.org.npci.upiapp"))
          .build()
        val upiIntentPayment = CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
          .setSession(session)
          .setCfUPIIntentCheckout(intentCheckout)
          .setCfIntentTheme(theme)
          .build()

        // The callback is registered on the shared gateway instance before doPayment, so the
        // result reaches onPaymentVerify or onPaymentFailure on this fragment.
        val gatewayService = CFPaymentGatewayService.getInstance()
        gatewayService.setCheckoutCallback(this@DepositOptionsFragment)
        gatewayService.doPayment(requireContext(), upiIntentPayment)
      }
    } else {
        // Web checkout path, taken for every option other than CASH_FREE_UPI.
        resDepositAmount.data?.apply {
            val payment_token = paymentSessionId
            val orderId = orderId
            val session: CFSession = CFSession.CFSessionBuilder()
              .setEnvironment(CFSession.Environment.PRODUCTION)
              .setPaymentSessionID(payment_token)
              .setOrderId(orderId)
              .build()
            val theme: CFWebCheckoutTheme =
              CFWebCheckoutTheme.CFWebCheckoutThemeBuilder()
                .setNavigationBarBackgroundColor("#BA275E")
                .setNavigationBarTextColor("#FFFFFF")
                .build()
            val cfWebCheckoutPayment: CFWebCheckoutPayment =
              CFWebCheckoutPayment.CFWebCheckoutPaymentBuilder()
                .setSession(session)
                .setCFWebCheckoutUITheme(theme)
                .build()

            val gatewayService = CFPaymentGatewayService.getInstance()
            gatewayService.setCheckoutCallback(this@DepositOptionsFragment)
            gatewayService.doPayment(requireContext(), cfWebCheckoutPayment)
        }
    }
  }

  /**
   * ProfileView callbacks that this screen does not use are left empty.
   */
  override fun onPromocodeChecked(response: ResCheckPromocode) {
  }

  /**
   * Maps the server's payment status: "S" shows success and tracks the deposit, "P" shows pending,
   * and "R" shows failure. Any other value shows nothing. This includes a missing status, whose
   * toString() is "null".
   */
  override fun onDepositStatus(resCheckDepositStatus: ResCheckDepositStatus) {
    when (resCheckDepositStatus.data?.ePaymentStatus.toString()) {
      "S" -> {
        showDepositDialog(1)
        // Runs after the dialog is built. The amount is sent as text, and a null amount becomes
        // "null".
        cacheService.trackDeposit(reqDepositMoney.amount.toString())
      }
      "P" -> showDepositDialog(3)
      "R" -> showDepositDialog(2)
    }
  }
  override fun onBanners(resBannerList: ResBannerList) {
  }

  override fun onProfile(resProfile: ResProfile) {
  }

  override fun onLeaderShipBoard(resLeaderShipBoard: ResLeaderShipBoard) {
  }

  override fun onDepositValidation(response: ResDepositValidation) {
  }

  override fun onPromocodes(resPromocodes: ResPromocodes) {
  }

  override fun onFixDepositAmount(resFixDeposit: ResFixDepositAmount) {
  }

  override fun onResponse(baseResponse: BaseResponse) {
  }

  override fun getScreenName(): String {
    return className
  }

  /**
   * Returns the tag computed once at construction.
   */
  override fun getLogTag(): String = logTag

  // status: 1 = success, 2 = failure, 3 = pending
  @JvmOverloads fun showDepositDialog(status: Int, message: String? = null) {
    // A success is logged before the dialog is built. The amount is parsed as a float, giving null
    // when it is not numeric, and a missing promo code or payment type is sent as an empty string.
    if (status == 1) {
      paymentTracker.logDepositSuccess(
          reqDepositMoney.amount?.toFloatOrNull(),
          reqDepositMoney.promoCode ?: "",
          reqDepositMoney.paymentType ?: ""
      )
    }

    // These defaults remain for any status other than 1, 2 or 3: success icon, empty title and
    // empty message.
    var title = ""
    var icon = R.drawable.ic_dialog_success
    var msg: SpannableString = SpannableString("")
    when (status) {
      1 -> {
        // "6" holds the first-deposit flag
        if (loadingController.sharedPreferences.getBoolean("6", false)) {
          // The first-deposit event fires only while the stored flag is true. The flag is then
          // written false, so later successes skip this call. A null amount is tracked as 0.0.
          walletManager.trackFirstDeposit(reqDepositMoney.amount?.toDouble() ?: 0.0, loadingController.getUserId())
          val prefs = loadingController
          prefs.editor.putBoolean("6", false)
          prefs.editor.apply()
        }
        // Recorded for every success, including the first one.
        walletManager.trackDeposit(reqDepositMoney.amount?.toDouble() ?: 0.0, loadingController.getUserId())

        title = getString(R.string.dialog_deposit_title_success)
        icon = R.drawable.ic_dialog_success
        // The localized success text is formatted with the amount, and that amount's text is
        // passed as a bold span in the dark text colour.
        msg = MatchDetailModule.buildSpannable(
            getString(R.string.dialog_deposit_message_success, reqDepositMoney.amount),
            Spannable.Span(reqDepositMoney.amount.toString(), Spannable.Type.BOLD,
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_color_black_dark
                ))
        )
      }
      3 -> {
        title = getString(R.string.dialog_deposit_title_pending)
        icon = R.drawable.ic_pending_symbol
        msg = MatchDetailModule.buildSpannable(
            getString(R.string.dialog_deposit_message_pending, reqDepositMoney.amount),
            Spannable.Span(reqDepositMoney.amount.toString(), Spannable.Type.BOLD,
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_color_black_dark
                ))
        )
      }
      2 -> {
        title = getString(R.string.dialog_deposit_title_failure)
        icon = R.drawable.ic_dialog_error
        msg = MatchDetailModule.buildSpannable(
            getString(R.string.dialog_deposit_message_failure, reqDepositMoney.amount) + message.orEmpty(),
            Spannable.Span(reqDepositMoney.amount.toString(), Spannable.Type.BOLD,
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_color_black_dark
                ))
        )
      }
    }
    // The OK button posts a task for 1 s later that sends post-login AppsFlyer events with the
    // user's current total balance. The task is skipped when the user or the balance is null.
    DialogBuilder(requireContext()).apply {
      iconRes = icon
      this.title = title
      messageSpannable = msg
      buttonRes = R.string.okay
      listener = object : DialogParams.ButtonListener {
        override fun onClick() {
          Handler().postDelayed({
            loadingController.user?.nCurrentTotalBalance?.let {
              cacheService.trackPostLoginAppsFlyerEvents(it, loadingController.getUserId())
            }
          }, 1000L)
        }
      }
    }.build().show()
  }

  /**
   * Amazon Pay return callback. When the fragment is not attached, progress is hidden after a 1 s
   * delay instead of at once.
   */
  override fun onCheckoutIntent(intent: Intent) {
    if (!isAdded) {
      Handler().postDelayed({
        hideProgress()
      }, 1000L)

    } else {
      hideProgress()
    }
  }

  /**
   * Return from Amazon Pay authorization. It fetches the balance with charging on, so a successful
   * fetch starts the process charge. The call waits 1 s when the fragment is not attached.
   */
  override fun onAuthorizeIntent(intent: Intent) {
    if (!isAdded) Handler().postDelayed({
      getBalance(true)
    }, 1000L) else
      getBalance(true)
  }

  /**
   * Return from an Amazon Pay charge. The intent is parsed now, or after 1 s when the fragment is
   * not attached.
   */
  override fun onChargeIntent(intent: Intent) {
    if (!isAdded) Handler().postDelayed({
      processChargeIntent(intent)
    }, 1000L) else
      processChargeIntent(intent)

  }

  /**
   * Parses the returned intent three ways: as an SDK error, as an authorization status, and as a
   * charge response. It then picks one result, in that order of precedence, and shows a dialog or
   * starts verification.
   */
  fun processChargeIntent(intent: Intent) {

      // Walks the ErrorType values and stops at the first one whose name is an extras key and that
      // has the details it needs. AUTH_ERROR needs AUTH_ERROR_TYPE; the other types need
      // ERROR_MESSAGE, with ERROR_CAUSE optional. A type key without those details lets the loop
      // go on to the next type. Any exception becomes a generic APAY_ERROR, which then takes
      // precedence over everything else.
      val apayError: APayError? =
          try {
              var foundError: APayError? = null
              if (intent.extras != null) {
                  for (errorType in APayError.ErrorType.values()) {
                      if (intent.extras!!.containsKey(errorType.name)) {
                          if (errorType == APayError.ErrorType.AUTH_ERROR &&
                              intent.extras!!.containsKey("AUTH_ERROR_TYPE")) {
                              val authError = APayError.authErrorFrom(intent)
                              foundError = APayError(APayError.ErrorType.AUTH_ERROR, authError)
                              break
                          } else if (intent.extras!!.containsKey("ERROR_MESSAGE") &&
                              intent.extras!!.containsKey("ERROR_CAUSE")) {
                              val errorMessage = intent.extras!!
                                  .getString("ERROR_MESSAGE")
                              val cause = intent.extras!!
                                  .getSerializable("ERROR_CAUSE") as Throwable?
                              foundError = APayError(errorType, errorMessage, cause)
                              break
                          } else if (intent.extras!!.containsKey("ERROR_MESSAGE")) {
                              val errorMessage = intent.extras!!
                                  .getString("ERROR_MESSAGE")
                              foundError = APayError(errorType, errorMessage)
                              break
                          }
                      }
                  }
              }
              foundError
          } catch (e: Exception) {
              Log.e("APayError", "Error parsing Apay Error", e)
              AmazonPay.recordMetric(AmazonPay.Metric.AUTHORIZE_RESPONSE_PARSING_FAILED)
              APayError(APayError.ErrorType.APAY_ERROR, "Error parsing Apay Error", e)
          }

      // Initialize APayAuthorizationResult
      val authZResult: APayAuthorizationResult? =
          try {
              // An authorization result exists only when AUTH_STATUS is present. A failed read is
              // recorded as a metric and gives null.
              if (intent.extras != null && intent.extras!!.containsKey("AUTH_STATUS")) {
                  val authStatus = intent.extras!!.getSerializable("AUTH_STATUS")
                      as APayAuthorizationResult.Status?
                  APayAuthorizationResult(authStatus)
              } else {
                  null
              }
          } catch (e: java.lang.Exception) {
              Log.e("APayAuthResult", "Error while reading authorization result", e)
              AmazonPay.recordMetric(AmazonPay.Metric.AUTHORIZE_RESPONSE_PARSING_FAILED)
              null
          }

      // Initialize ProcessChargeResponse
      val processChargeResponse = synchronized(ProcessChargeResponse::class.java) {
          if (intent.data != null) {
              val map = AmazonPay.parseQuery(intent.data!!.query)
              if (map != null) {
                  val signature = map["signature"]
                  val orderTotalCurrencyCode = map["orderTotalCurrencyCode"]
                  val customInformation =
                      if (map.containsKey("customInformation"))
                          map["customInformation"]
                      else null
                  val orderTotalAmount = map["orderTotalAmount"]
                  val amazonOrderId = map["amazonOrderId"]
                  val requestId = map["requestId"]
                  val description = map["description"]
                  val reasonCode = map["reasonCode"]
                  val transactionDate = map["transactionDate"]
                  val sellerOrderId = map["sellerOrderId"]
                  val status = map["status"]
                  ProcessChargeResponse(
                      signature,
                      orderTotalCurrencyCode,
                      customInformation,
                      orderTotalAmount,
                      amazonOrderId,
                      description,
                      reasonCode,
                      transactionDate,
                      sellerOrderId,
                      status
                  )
              } else {
                  null
              }
          } else if (intent.extras != null) {
              try {
                  // In the JSON, a PROCESS_CHARGE_STATUS of "cancelled" in any letter case yields
                  // a CANCELLED response. Otherwise a "response" object yields a COMPLETED
                  // response from its transactionId, with the top-level signature and the payUrl
                  // both optional. A missing transactionId throws, which is caught below and gives
                  // null.
                  if (intent.extras!!.containsKey("PROCESS_CHARGE_RESPONSE")) {
                      val processChargeResponseString =
                          intent.extras!!.getString("PROCESS_CHARGE_RESPONSE")
                      val processChargeJSONresp = JSONObject(processChargeResponseString)
                      var innerProcessChargeResponse: ProcessChargeResponse? =
                          if (processChargeJSONresp.has("PROCESS_CHARGE_STATUS")) {
                              val statusString = processChargeJSONresp.getString(
                                  "PROCESS_CHARGE_STATUS"
                              )
                              if (ProcessChargeResponse.Status.CANCELLED.name.equals(statusString, ignoreCase = true)) {
                                  ProcessChargeResponse(
                                      null,
                                      null,
                                      ProcessChargeResponse.Status.CANCELLED,
                                      null
                                  )
                              } else {
                                  null
                              }
                          } else {
                              null
                          }
                      if (innerProcessChargeResponse == null) {
                          val signature =
                              if (processChargeJSONresp.has("signature"))
                                  processChargeJSONresp.getString("signature")
                              else null
                          if (processChargeJSONresp.has("response")) {
                              val jObjResp = processChargeJSONresp.getJSONObject("response")
                              val transactionId = jObjResp.getString(
                                  "transactionId"
                              )
                              val status = ProcessChargeResponse.Status.COMPLETED
                              val payUrl =
                                  if (jObjResp.has("payUrl"))
                                      jObjResp.getString("payUrl")
                                  else null
                              innerProcessChargeResponse = ProcessChargeResponse(
                                  signature,
                                  transactionId,
                                  status,
                                  payUrl
                              )
                          }
                      }
                      innerProcessChargeResponse
                  } else {
                      null
                  }
              } catch (e: java.lang.Exception) {
                  Log.e("ProcessChargeResponse", "Error while parsing PROCESS_CHARGE_RESPONSE", e)
                  AmazonPay.recordMetric(AmazonPay.Metric.PROCESS_CHARGE_RESPONSE_PARSING_FAILED)
                  null
              }
          } else {
              null
          }
      }

      // Error beats authorization, which beats charge. For example, an intent that carries both
      // AUTH_STATUS and a charge response ends in the authorization branch.
      val pResult: PaymentResult? =
          if (apayError != null) PaymentResult.PaymentResultError(
              apayError
          ) else if (authZResult != null) PaymentResult.PaymentResultAuth(
              authZResult
          ) else processChargeResponse?.let { PaymentResult.PaymentResultCharge(it) }

      when (pResult) {
          is PaymentResult.PaymentResultError -> {
              MatchDetailModule.logDebugTag("validateProcessCharge, error= " + pResult.error.message)
              hideProgress()
              val errorMessage = pResult.error.message
              // A null error message makes the non-null assertion throw, so the fallback dialog
              // shows the generic message instead.
              runCatching {
                  showDepositDialog(2, errorMessage!!)
              }.onFailure {
                  showDepositDialog(2, getString(R.string.something_went_wrong))
              }
          }
          is PaymentResult.PaymentResultAuth -> {
              hideProgress()
              MatchDetailModule.logDebugTag(pResult.result.status.name)
              // Any authorization status that arrives here is shown as a failure, with the status
              // name appended.
              showDepositDialog(2, "Auth Status: " + pResult.result.status.name)
          }
          is PaymentResult.PaymentResultCharge -> {
              MatchDetailModule.logDebugTag("validateProcessCharge, verifying response")
              // The transaction id and verification parameters are sent for server verification.
              // Progress is hidden on each emission observed on the activity's lifecycle. If
              // starting this fails, for example because there is no activity, progress is only
              // hidden and no dialog is shown.
              val transactionID = pResult.response.transactionID
              val verificationParams = pResult.response.verificationParams
              runCatching {
                  depositViewModel.launchVerifyProcess(transactionID, verificationParams)
                      .observe(requireActivity(), Observer {
                          hideProgress()
                      })
              }.onFailure {
                  MatchDetailModule.logDebugTag("verifyProcessChargeResponse, error= " + it.message)
                  hideProgress()
              }
          }
          else -> {
              // None of the three parses produced a result, so a generic failure dialog is shown.
              hideProgress()
              MatchDetailModule.logErrorTag("No response from ResponseProcessor.processIntent")
              showDepositDialog(2, "Error: " + getString(R.string.something_went_wrong))
          }
      }
  }

    /**
     * Fetches the Amazon Pay balance. When shouldChargeProcess is true, it continues to a charge
     * on success, or to authorization on error. The first argument of GetBalanceRequest is the
     * UTF-8 text obtained by AES-decrypting CryptoKeys.cipherText with CryptoKeys.key and a
     * 16-byte IV. The fragment must be attached, since requireContext throws otherwise.
     */
    fun getBalance(shouldChargeProcess: Boolean) {
        val c: Cipher = Cipher.getInstance("AES")
        val skeySpec = SecretKeySpec(CryptoKeys.key, "AES") // get the key
        val ivBytes = ByteArray(16)
        c.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(ivBytes))
        // invoke the decryption
        val decrypted: ByteArray = c.doFinal(CryptoKeys.cipherText)
        val decoded = String(decrypted, Charset.forName("UTF-8"))
        val config = GetBalanceRequest(decoded, false)
        val context = requireContext()
        val callback = object : APayCallback {
            // The balance is parsed from the bundle. If parsing throws, progress is only hidden
            // and no charge is started. The charge observes on the activity's lifecycle and hides
            // progress when it emits.
            override fun onSuccess(bundle: Bundle) {
                MatchDetailModule.logErrorTag("getBalance, onSuccess")
                runCatching {
                    val balance = GetBalanceResponse.fromBundle(bundle)
                    CoroutineScope(Dispatchers.Main).launch {
                        amazonPayBalance = balance
                    }
                }.onSuccess {
                    if (shouldChargeProcess) {
                        depositViewModel.launchProcessCharge(reqDepositMoney)
                            .observe(requireActivity(), Observer {
                                hideProgress()
                            })
                    } else {
                        hideProgress()
                    }
                }.onFailure {
                    hideProgress()
                }
            }


            // Switches to the main thread and hides the Amazon balance. When charging, it starts
            // the Amazon Pay authorization, whose result later comes back through
            // onAuthorizeIntent.
            override fun onError(aPayError: APayError) {

                MatchDetailModule.logErrorTag("getBalance, onError=" + aPayError.message)
                CoroutineScope(Dispatchers.Main).launch {
                    onBalanceUnavailable()
                    if (shouldChargeProcess) {
                        val kintentForC: Intent = Intent(
                            requireContext(),
                            LoginCompleteActivity::class.java)

                        val kCancelIntent: Intent = Intent(
                            requireContext(),
                            LoginCancelActivity::class.java)

                        // Both PendingIntents use request code 114. They stay distinct because
                        // their intents name different activity classes, and FLAG_UPDATE_CURRENT
                        // refreshes any existing one.
                        val completeIntent = PendingIntent.getActivity(
                            requireContext(),
                            114, kintentForC, PendingIntent.FLAG_UPDATE_CURRENT)

                        val cancelIntent = PendingIntent.getActivity(
                            requireContext(),
                            114, kCancelIntent, PendingIntent.FLAG_UPDATE_CURRENT)

                        // The custom tab intent is set on the SDK before APayActivity starts, and
                        // the AUTHORIZE operation is begun with the SDK first.
                        val intent = buildCustomTabIntent()
                        val authorizeContext = requireContext()
                        requireNotNull(completeIntent) { "Completion Intent" }
                        AmazonPay.beginOperation(authorizeContext, AmazonPay.Operation.AUTHORIZE)
                        Log.d("AmazonPay",
                            String.format("authorize called. Custom tab intent supplied: %s , " +
                                "cancel Intent supplied = %s",
                                true.toString(), (cancelIntent != null).toString()))
                        AmazonPay.customTabsIntent = intent
                        val apayIntent: Intent = Intent(
                            authorizeContext,
                            APayActivity::class.java)

                        // APayActivity receives the complete and cancel PendingIntents as the
                        // COMPLETION_INTENT and CANCEL_INTENT extras.
                        apayIntent.putExtra("COMPLETION_INTENT",
                            completeIntent)
                        apayIntent.putExtra("CANCEL_INTENT",
                            cancelIntent)

                        authorizeContext.startActivity(apayIntent)
                    } else {
                        hideProgress()
                    }
                }
            }
        }
        requireNotNull(config) { "GetBalanceRequest" }
        requireNotNull(callback) { "APayCallback" }
        val operation = AmazonPay.Operation.GET_BALANCE
        // GET_BALANCE is begun with the SDK before it is executed, the same order getChargeStatus
        // uses for its own operation.
        AmazonPay.beginOperation(context, operation)
        AmazonPay.execute(context, config, callback, operation)
    }

    /**
     * Launches HideAmazonBalanceCoroutine, constructed with this fragment and null, as the body of
     * a main-thread coroutine.
     */
    fun onBalanceUnavailable() {
        @Suppress("UNCHECKED_CAST") CoroutineScope(Dispatchers.Main).launch(block = HideAmazonBalanceCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Builds a plain ACTION_VIEW intent carrying the custom-tab extras, then copies those extras
     * into a default CustomTabsIntent and returns it.
     */
    private fun buildCustomTabIntent(): CustomTabsIntent {
        val intent = Intent(Intent.ACTION_VIEW)
        // ORing with 0xff000000 forces full opacity; for example, 0x00123456 becomes 0xFF123456.
        // The result is never null, so the toolbar colour is always set.
        val primaryColour: Int? = ContextCompat.getColor(
            requireContext(),
            R.color.bg_gradient_purple) or 0xff000000.toInt()
        // A title visibility of 0 matches the Custom Tabs no-title value.
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0)
        // A new intent never has the SESSION extra, so a null binder is always added. The key's
        // presence is what marks the intent as a custom tab.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val b = Bundle()
            b.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(b)
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        val b = Bundle()
        if (primaryColour != null) {
            b.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", primaryColour)
        }
        intent.putExtras(b)
        val customTabIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
            .also { it.intent.putExtras(intent) }
        return customTabIntent
    }

    /**
     * Asks Amazon Pay for a charge's status using the "payload", "key" and "iv" entries of
     * signedParams; a missing entry is passed as null. It polls while the answer is PENDING,
     * verifies any other answer, and shows a failure dialog when the answer cannot be parsed.
     */
    fun getChargeStatus(signedParams: Map<String, String>) {
        MatchDetailModule.logDebugTag("getChargeStatus invoked")
        val clientView = GetChargeStatusRequest(signedParams["payload"],
            signedParams["key"],
            signedParams["iv"],
            false)
        val context = requireContext()

        val callback = object : APayCallback {
            override fun onError(aPayError: APayError) {
                hideProgress()
                // An AUTH_ERROR message reports the inner auth error's type and message. Any other
                // type reports the outer error's type and message.
                val errMsg: String = when (aPayError.type) {
                    APayError.ErrorType.AUTH_ERROR -> String
                        .format("Auth Error type: %s, Message: %s",
                            aPayError.authError.type.name, aPayError.authError.message)
                    else -> String
                        .format("APay Error type: %s, Message: %s",
                            aPayError.type.name, aPayError.message)
                }
                showDepositDialog(2, errMsg)
            }

            override fun onSuccess(bundle: Bundle) {
                // Any missing key or JSON field throws. The exception is caught and recorded as a
                // metric, which leaves the response null and leads to the failure dialog below.
                val response: GetChargeStatusResponse? = synchronized(GetChargeStatusResponse::class.java) {
                    var parsed: GetChargeStatusResponse? = null
                    try {
                        if (bundle.containsKey("GET_CHARGE_STATUS_RESPONSE")) {
                            val json = JSONObject(bundle.getString("GET_CHARGE_STATUS_RESPONSE"))
                            val responseJson = json.getJSONObject("response")
                            if (responseJson != null) {
                                parsed = GetChargeStatusResponse(
                                    responseJson.getString("transactionId"),
                                    responseJson.getString("merchantTransactionId"),
                                    json.getString("signature"),
                                    responseJson.getString("transactionValue"),
                                    responseJson.getString("transactionCurrencyCode"),
                                    responseJson.getString("transactionStatusCode"),
                                    responseJson.getString("transactionStatusDescription"),
                                    responseJson.getString("merchantCustomData"),
                                    responseJson.getString("transactionDate")
                                )
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("GetChargeStatusResponse",
                            "Error while parsing GET_CHARGE_STATUS_RESPONSE response", e)
                        AmazonPay.recordMetric(AmazonPay.Metric.PROCESS_CHARGE_RESPONSE_PARSING_FAILED)
                    }
                    parsed
                }
                MatchDetailModule.logDebugTag("getChargeStatus, Success, status=" +
                    response?.transactionStatus?.name)
                // if PENDING,
                if (response != null &&
                    response.transactionStatus == GetChargeStatusResponse.TransactionStatus.PENDING) {
                    // Polls again 2 s later with the new verification parameters, and keeps
                    // repeating for as long as each answer is PENDING.
                    val handler = Handler()
                    handler.postDelayed({
                        getChargeStatus(response.verificationParameters)
                    }, 2000L)
                } else if (response != null) {
                    // Whether the charge succeeded is decided before verification. Each emission
                    // of the verify call then shows a success dialog for SUCCESS, and a failure
                    // dialog for any other non-pending status.
                    val isSuccess = response.transactionStatus == GetChargeStatusResponse.TransactionStatus.SUCCESS
                    val verificationParams = response.verificationParameters
                    runCatching {
                        depositViewModel.launchVerify(verificationParams)
                            .observe(requireActivity(), Observer {
                                hideProgress()
                                showDepositDialog(if (isSuccess) 1 else 2)
                            })
                    }.onFailure {
                        MatchDetailModule.logDebugTag("verifyChargeStatusResponse, error= " + it.message)
                        hideProgress()
                    }
                } else {
                    hideProgress()
                    showDepositDialog(2)
                }
            }
        }

        requireNotNull(clientView) { "GetChargeRequest" }
        requireNotNull(callback) { "APay callback" }
        val operation = AmazonPay.Operation.GET_CHARGE_STATUS
        AmazonPay.beginOperation(context, operation)
        Log.d("AmazonPay", "getChargeStatus called")
        AmazonPay.execute(context, clientView, callback, operation)
    }

  override fun onIntentReceived(intent: Intent) {
      // Same delayed-or-immediate hiding of progress as onCheckoutIntent.
      if (!isAdded) Handler().postDelayed({ hideProgress() }, 1000L) else hideProgress()
  }

  companion object {

    /**
     * Request code that onActivityResult accepts for a payment status result.
     */
    const val RC_PAYMENT_STATUS = 105

    /** The live payment options screen, which the Amazon Pay return activities forward to. */
    @JvmField var sInstance: PaymentOptionsFragCompanion? = null

  }
}
