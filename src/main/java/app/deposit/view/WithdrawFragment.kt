/*
 * Runs the withdrawal screen: it loads the user's bank details and payout options, lets the user
 * pick a payout type and option, checks the entered amount, and sends the withdrawal request.
 * loadData starts a withdrawal-limit check and a bank-details fetch. onBankDetails then requests
 * payout options, and onPayoutOptions groups them by key and draws the bank options by default.
 * The callbacks fill shared fields (payoutOptionsByType, hasBankDetails, resBankDetails,
 * depositValidation) that the proceed click reads, so a withdrawal can only go out after those
 * callbacks have run. onResponse reports the result and, on success, shows a dialog and logs
 * analytics.
 */
package app.deposit.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.children
import app.analytics.AnalyticsEvents
import app.analytics.LogUtils
import app.profile.api.callbacks.DepositCallback
import app.profile.api.callbacks.WithdrawCallback
import app.profile.api.views.WithdrawView
import app.ui.base.BaseFragment
import app.ui.base.DialogBuilder
import app.ui.support.AnalyticsTracker
import app.ui.support.JsonUtils
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.PaymentValidationType
import com.selbevo.sportsbuzz11.api.model.enums.WithDrawType
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.profile.BankUser
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqWithdrawAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankDetails
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankNames
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckDepositStatus
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckPromocode
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositValidation
import com.selbevo.sportsbuzz11.api.model.profile.response.ResFixDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPaymentOptions
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPayoutOptions
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPromocodes
import com.selbevo.sportsbuzz11.helper.util.Spannable
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.WithdrawAct
import kotlinx.android.synthetic.main.frag_withdraw.*
import kotlinx.android.synthetic.main.item_withdrawal.view.*
import org.koin.android.ext.android.getKoin

/**
 * Acts as its own WithdrawView, so the WithdrawCallback and DepositCallback objects built with
 * `this` deliver their results to the on* methods below.
 */
class WithdrawFragment : BaseFragment(), View.OnClickListener, WithdrawView, BannerListener {

    /**
     * Resolved from Koin on first use; NONE skips lazy synchronization, so this is only read from
     * the main thread.
     */
    private val eventTracker: AnalyticsEvents by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    private val withdrawPresenter: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    // the available balance is passed by the activity as a string extra
    val availableBalance: Double by lazy {
        // Read once, because later changes to the intent are not seen; a missing or unparseable
        // extra such as "abc" gives 0.0, which keeps the proceed button disabled in the amount
        // watcher.
        activity?.intent?.getStringExtra("62")?.toDoubleOrNull() ?: 0.0
    }

    companion object {
        private val logTag: String = LogUtils.getTag(WithdrawFragment::class.java)
        private val simpleName: String = WithdrawFragment::class.java.simpleName
        /**
         * Passed as the target request code to ViewBankDetailsFragment; onError also uses it to
         * finish the activity when a request with this code fails.
         */
        private const val REQUEST_TO_REFRESH_BANK = 102
        /**
         * Matched in onActivityResult to take the bank user that BankDetailFragment returns.
         */
        private const val REQUEST_TO_ADD_BANK_DETAILS = 103
        const val DEFAULT_CODE3 = 0
    }

    private lateinit var withdrawModel: WithdrawCallback
    /**
     * Null until onPayoutOptions runs; the keys are option keys looked up with WithDrawType
     * values, so a type with no options yields null.
     */
    private var payoutOptionsByType: Map<String, List<ResPayoutOptions.Data?>>? = null
    /**
     * Three states: null before onBankDetails, then true or false; while null, the bank-details
     * link does nothing and proceed falls into the add-bank branch.
     */
    private var hasBankDetails: Boolean? = null
    /**
     * The button currently marked selected, kept so the next selection can clear it.
     */
    private var selectedTypeView: View? = null
    /**
     * Kept after sending so onResponse can log the requested amount.
     */
    private var withdrawRequest: ReqWithdrawAmount? = null
    private val controllerLazy: DepositCallback by lazy { DepositCallback(this) }
    /**
     * Stays null until validation data arrives; while null, the proceed click checks no amount
     * limits.
     */
    private var depositValidation: ResDepositValidation.Data? = null


    /**
     * groupBy keeps the server's order within each key; the bank button is then selected so its
     * options show first.
     */
    override fun onPayoutOptions(resPayoutOptions: ResPayoutOptions) {
        hideProgress()
        payoutOptionsByType = resPayoutOptions.data?.groupBy { it?.key!! }
        selectWithdrawType(btn_bank)
    }

    /**
     * Bank details count as present only when the account number is non-empty, so null data or an
     * empty string both give false. Payout options are requested only from here, which keeps bank
     * state known before any option is shown.
     */
    override fun onBankDetails(resBankDetails: ResBankDetails) {
        hideProgress()
        this.resBankDetails = resBankDetails
        hasBankDetails = resBankDetails.data?.bankAccountNo?.isNotEmpty() == true
        updateBankButton()
        withdrawModel.payoutOptions(WithdrawFragment::class.java)

    }

    override fun onBankNames(response: ResBankNames) {

    }

    override fun onBankDetailsFetched(response: ResBankDetails) {

    }

    /**
     * A response without data keeps any earlier limits.
     */
    override fun onDepositValidation(response: ResDepositValidation) {
        response.data?.let {
            depositValidation = it
        }
    }


    /**
     * A status other than 200 shows the server message in a plain dialog. Otherwise it records the
     * balance change, shows a toast, logs the success and opens a success dialog whose listener is
     * built from this fragment.
     */
    override fun onResponse(resWithdrawAmount: BaseResponse) {
        hideProgress()
        if (resWithdrawAmount.status != 200) {
            DialogBuilder(requireContext()).apply {
                titleRes = R.string.app_name
                message = resWithdrawAmount.message.toString()
                setButtonRes(R.string.cancel)
            }.build().show()
        } else {
            // The amount was checked as non-empty before the request was sent; the user id comes
            // from the base class's loadingController.
            withdrawPresenter.trackBalanceUpdate(
                    edt_withdraw_amount.text.toString().trim().toDouble(),
                    loadingController.getUserId()
            )


            Toast.makeText(
                    context,
                    resWithdrawAmount.message,
                    Toast.LENGTH_SHORT
            ).show()

            eventTracker.logWithdrawalRequestSuccess(withdrawRequest?.withdraw_amount, withDrawType)

            // Builds a message in three parts with only the middle part bold and dark; for an
            // entered "500", that middle part is withdraw_request_sent_part2 formatted with "500".
            val message = Spannable.build(
                    listOf(
                            Spannable.Span(
                                    "${getString(R.string.withdraw_request_sent_part1)} ",
                                    Spannable.Type.NONE
                            ),
                            Spannable.Span(
                                    getString(R.string.withdraw_request_sent_part2, edt_withdraw_amount.text.toString()),
                                    Spannable.Type.BOLD,
                                    ContextCompat.getColor(requireContext(), R.color.text_color_black_dark)
                            ),
                            Spannable.Span(
                                    " ${getString(R.string.withdraw_request_sent_part3)}",
                                    Spannable.Type.NONE
                            )
                    ),
                    ""
            )

            DialogBuilder(requireContext()).apply {
                iconRes = R.drawable.ic_dialog_success
                title = getString(R.string.dialog_title_withdraw_success)
                messageSpannable = message
                setButtonRes(R.string.okay)
                listener = CloseActivityCallback(this@WithdrawFragment)
            }.build().show()
        }
    }

    /**
     * Set in onClick just before the request is sent; read by onResponse for the success event.
     */
    lateinit var withDrawType: String


    /**
     * A failure tagged REQUEST_TO_REFRESH_BANK shows a toast and closes the screen; any other
     * failure shows an error message. Progress is hidden in both cases.
     */
    override fun onError(errorMessage: String, requestCode: Int, errorCode: Int) {
        when (requestCode) {
            REQUEST_TO_REFRESH_BANK -> {
                Toast.makeText(
                        context,
                        errorMessage,
                        Toast.LENGTH_SHORT
                ).show()
                activity?.finish()
            }
            else -> {
                showErrorMessage(errorMessage)
            }
        }
        hideProgress()
    }

    /**
     * This and the empty callbacks below exist only to satisfy the view interface; this screen
     * ignores those results.
     */
    override fun onPromocodeChecked(response: ResCheckPromocode) {

    }

    override fun onDepositStatus(resCheckDepositStatus: ResCheckDepositStatus) {
    }

    override fun onFixDepositAmount(resFixDeposit: ResFixDepositAmount) {
    }

    override fun onDepositAmount(resDepositAmount: ResDepositAmount) {
    }

    override fun onPaymentOptions(response: ResPaymentOptions) {
    }


    override fun onPromocodes(resPromocodes: ResPromocodes) {
    }

    override fun onBanners(resBannerList: ResBannerList) {
    }

    override fun getLayoutResId(): Int = R.layout.frag_withdraw

    /**
     * The limit check and the bank-details fetch run at the same time. Only the bank fetch shows
     * progress, which onBankDetails or onError hides.
     */
    override fun loadData() {
        txt_title.text = getString(R.string.withdraw_screen_title)
        // Shows the raw extra text, or an empty string when it is absent, while availableBalance
        // holds the parsed number.
        tv_available_balance.text = getString(
                R.string.balance_text,
                activity?.intent?.getStringExtra("62") ?: ""
        )
        // Must be created before getBankDetails below and before any callback calls payoutOptions
        // on it.
        withdrawModel = WithdrawCallback(this)
        btn_proceed_withdraw.setOnClickListener(this)
        iv_back.setOnClickListener { requireActivity().finish() }

        btn_bank.setOnClickListener(FragmentViewClickListener(this))
        btn_paytm.setOnClickListener(WithdrawViewClickListener(this))
        btn_amazon_pay.setOnClickListener(ViewClickListener2(this))
        btn_amazon_pay_tnc.setOnClickListener { navigateToTnc() }
        // Toggling the restriction checkbox recomputes the button state, which matters when
        // btn_amazon_pay is selected.
        cb_restriction.setOnCheckedChangeListener { _, _ ->
            updateBtnState()
        }

        controllerLazy.validateDeposit(PaymentValidationType.WITHDRAWAL, WithdrawFragment::class.java)

        showProgress()
        withdrawModel.getBankDetails(WithdrawFragment::class.java)

        edt_withdraw_amount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Enables proceed only for a non-zero amount, a positive balance and, when
            // btn_amazon_pay is selected, a checked restriction box. For example, "" and "0.00"
            // both become 0.0 and disable the button.
            override fun afterTextChanged(s: Editable?) {
                val amountIsZero = (s?.toString()?.toDoubleOrNull() ?: 0.0) == 0.0
                btn_proceed_withdraw.isEnabled = !amountIsZero && availableBalance > 0 &&
                        (!btn_amazon_pay.isSelected || cb_restriction.isChecked)
            }
        })
        // Sets the starting state, since the watcher fires only on edits: empty text disables the
        // button; otherwise it needs an amount not equal to 0.0 and a positive balance.
        btn_proceed_withdraw.isEnabled = when {
            edt_withdraw_amount.text?.isEmpty() == false -> {
                val amount = edt_withdraw_amount.text?.toString()?.toDoubleOrNull()
                amount != 0.0 && availableBalance > 0
            }
            else -> false

        }


    }

    /**
     * Opens a fixed terms page with ACTION_VIEW in whatever app handles the link.
     */
    private fun navigateToTnc() {
        startActivity(Intent(Intent.ACTION_VIEW, "https://app.example/amazonpay-tnc".toUri()))
    }

    /**
     * BankDetailFragment only opens once resBankDetails is set, so the returned BankUser under key
     * "6" replaces its data, and the link then switches to the view label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TO_ADD_BANK_DETAILS && resultCode == Activity.RESULT_OK) {
            val user = data?.extras?.getSerializable("6") as BankUser
            resBankDetails.data = user
            hasBankDetails = true
            updateBankButton()

        }

    }

    /**
     * The label follows hasBankDetails; setting the listener again on each call just replaces it.
     */
    private fun updateBankButton() {
        tv_view_add_bank_details.text = if (hasBankDetails!!) getString(R.string.view_bank_details)
        else getString(R.string.add_bank_details)
        tv_view_add_bank_details.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_view_add_bank_details -> {
                when (hasBankDetails) {
                    true -> {
                        // The loaded details go to ViewBankDetailsFragment under key "5", and only
                        // when the host activity is WithdrawAct.
                        if (::resBankDetails.isInitialized && activity is WithdrawAct) {
                            val bundle = Bundle()
                            bundle.putSerializable("5", resBankDetails)
                            val fragment = ViewBankDetailsFragment()
                            fragment.setTargetFragment(this@WithdrawFragment, REQUEST_TO_REFRESH_BANK)
                            (activity as WithdrawAct).loadFragment(fragment, true, true, bundle = bundle)
                        }
                    }
                    false -> {
                        navigateToBankDetails()
                    }
                    null -> {}
                }
            }
            R.id.btn_proceed_withdraw -> {
                activity?.let { JsonUtils.hideKeyboard(it) }
                // The checks run in order: an empty amount stops first. Then any selected type
                // button passes without a radio check. Only when no button is selected must at
                // least one option radio be checked.
                val cond1 = when {
                    edt_withdraw_amount.text?.isEmpty() != false -> {
                        edt_withdraw_amount.requestFocus()
                        showErrorMessage(getString(R.string.enter_withdraw_amount))
                        false
                    }
                    btn_bank.isSelected || btn_paytm.isSelected || btn_amazon_pay.isSelected -> {
                        true
                    }
                    ll_withdraw_type.children.count { it.findViewById<RadioButton>(R.id.rb).isChecked } == 0 -> {
                        showErrorMessage(getString(R.string.select_withdraw_type))
                        false
                    }
                    else -> {
                        true
                    }
                }

                // Runs the limit checks only when cond1 passed. For example, with min 100 and max
                // 10000, an amount of 50 shows minMessage and 20000 shows maxMessage; an
                // unparseable amount counts as 0.0.
                val cond2 = when {
                    !cond1 -> cond1
                    else -> {
                        val amount = edt_withdraw_amount.text.toString().toDoubleOrNull() ?: 0.0
                        when {
                            // Without limits, no limit is checked at all.
                            depositValidation == null -> {
                                true
                            }
                            // With neither bound set, every amount is accepted.
                            depositValidation!!.min == null && depositValidation!!.max == null -> {
                                true
                            }
                            depositValidation!!.min != null && amount < depositValidation!!.min!! -> {
                                showErrorMessage(depositValidation!!.minMessage ?: "")
                                false
                            }
                            else -> {
                                when {
                                    // A max of 0.0 is treated like no upper limit, so only the
                                    // minimum applies.
                                    depositValidation!!.max == 0.0 -> {
                                        true
                                    }
                                    depositValidation!!.max == null -> {
                                        true
                                    }
                                    amount > depositValidation!!.max!! -> {
                                        showErrorMessage(depositValidation!!.maxMessage ?: "")
                                        false
                                    }
                                    else -> {
                                        true
                                    }
                                }
                            }
                        }
                    }
                }

                if (cond2) {
                    // A null or false hasBankDetails takes the else branch, which asks the user to
                    // add bank details first.
                    when (hasBankDetails) {
                        true -> {
                            // The options for the selected type, in the same order in which
                            // selectWithdrawType built the rows.
                            val typeList = when {
                                btn_bank.isSelected -> payoutOptionsByType?.get(WithDrawType.Bank.value)
                                btn_paytm.isSelected -> payoutOptionsByType?.get(WithDrawType.Paytm.value)
                                btn_amazon_pay.isSelected -> payoutOptionsByType?.get(WithDrawType.Amazon.value)
                                else -> null
                            }
                            // Rows are inflated one per list entry in order, so a child's index is
                            // its option's index; for example, checking the third row picks
                            // typeList[2]. With several rows checked, the topmost one wins.
                            val checkViewChild = ll_withdraw_type.children.firstOrNull {
                                it.findViewById<RadioButton>(R.id.rb).isChecked
                            }
                            // indexOfChild returns -1 when no row is checked, which leads to the
                            // select-type error.
                            val checkedIndex = ll_withdraw_type.indexOfChild(checkViewChild)
                            if (typeList == null || checkedIndex < 0) {
                                showErrorMessage(getString(R.string.select_withdraw_type))
                            } else {
                                showProgress()
                                withdrawRequest = ReqWithdrawAmount()
                                // The amount is sent as a Float; text that does not parse leaves
                                // it null.
                                withdrawRequest!!.withdraw_amount = edt_withdraw_amount.text.toString().toFloatOrNull()
                                withDrawType = typeList[checkedIndex]?.key ?: ""

                                eventTracker.logMoneyWithdrawalInitiated(
                                        withdrawRequest!!.withdraw_amount,
                                        withDrawType
                                )
                                // The request goes out with the chosen option's id; the reply
                                // comes back through onResponse or onError.
                                typeList[checkedIndex]?.id?.let {
                                    withdrawModel.withdrawAmount(it, withdrawRequest!!, WithdrawFragment::class.java)
                                }
                            }
                        }
                        else -> {
                            Toast.makeText(requireContext(), R.string.enter_bank_details_first, Toast.LENGTH_SHORT).show()
                            navigateToBankDetails()
                        }
                    }
                }
            }
        }
    }

    /**
     * Set by onBankDetails; both navigation paths check isInitialized before using it.
     */
    lateinit var resBankDetails: ResBankDetails

    /**
     * Opens BankDetailFragment with an empty bundle, and only when the details are loaded and the
     * host is WithdrawAct; the target request code routes its result to onActivityResult.
     */
    private fun navigateToBankDetails() {
        activity?.let { JsonUtils.hideKeyboard(it) }
        if (::resBankDetails.isInitialized && activity is WithdrawAct) {
            val fragment = BankDetailFragment()
            fragment.setTargetFragment(this@WithdrawFragment, REQUEST_TO_ADD_BANK_DETAILS)
            val act = activity as WithdrawAct
            act.loadFragment(fragment, true, true, bundle = Bundle())
        }
    }

    /**
     * Moves the selected state from the previous button to this one. The terms link shows only for
     * btn_amazon_pay. The option rows are then rebuilt from that type's list, and a view that
     * matches no button gets no rows.
     */
    fun selectWithdrawType(selectedType: View?) {
        selectedTypeView?.isSelected = false
        selectedType?.isSelected = true
        selectedTypeView = selectedType
        btn_amazon_pay_tnc.visibility = View.INVISIBLE
        var list: List<ResPayoutOptions.Data?>? = null
        when (selectedType) {
            btn_bank -> {
                list = payoutOptionsByType?.get(WithDrawType.Bank.value)
            }

            btn_paytm -> {
                list = payoutOptionsByType?.get(WithDrawType.Paytm.value)
            }

            btn_amazon_pay -> {
                btn_amazon_pay_tnc.visibility = View.VISIBLE
                list = payoutOptionsByType?.get(WithDrawType.Amazon.value)
            }
        }
        ll_withdraw_type.removeAllViews()
        list?.forEach {
            // Passing attachToRoot true appends each inflated row to ll_withdraw_type, so the
            // children line up one-to-one with the list.
            layoutInflater.inflate(R.layout.item_withdrawal, ll_withdraw_type, true)
        }
        ll_withdraw_type.children.forEachIndexed { index, view ->
            val option = list!![index]
            // Disabled options still show, but their controls are disabled and dimmed to half
            // opacity.
            view.tv_type.isEnabled = option?.enable ?: false
            view.tv_info.isEnabled = option?.enable ?: false
            view.rb.isEnabled = option?.enable ?: false

            view.tv_type.alpha = if (option?.enable == true) 1f else 0.5f
            view.tv_info.alpha = if (option?.enable == true) 1f else 0.5f
            view.rb.alpha = if (option?.enable == true) 1f else 0.5f

            view.tv_type.text = option?.title
            view.tv_info.text = option?.info
            // Tapping either text checks the row's radio; the radio's change listener then
            // recomputes the proceed state.
            view.tv_type.setOnClickListener {
                view.rb.isChecked = true
            }
            view.tv_info.setOnClickListener {
                view.rb.isChecked = true
            }
            view.rb.setOnCheckedChangeListener { _, _ ->
                updateBtnState()
            }
        }

    }

    /**
     * A selected bank or btn_paytm button always enables proceed, and btn_amazon_pay needs the
     * restriction checkbox. Only with no button selected does enablement depend on a checked
     * option radio. The amount is not considered here.
     */
    private fun updateBtnState() {
        when {
            btn_bank.isSelected -> btn_proceed_withdraw.isEnabled = true
            btn_paytm.isSelected -> btn_proceed_withdraw.isEnabled = true
            btn_amazon_pay.isSelected -> btn_proceed_withdraw.isEnabled = cb_restriction.isChecked
            else -> {
                btn_proceed_withdraw.isEnabled = ll_withdraw_type.children.count { it.findViewById<RadioButton>(R.id.rb).isChecked } >= 1
            }
        }
    }

    /**
     * Maps a view id to its view for findViewCached; clearViewCache empties it.
     */
    private val viewCache = HashMap<Int, View>()

    /** The layout's view with this id, looked up once and kept (the listeners' view lookup). */
    fun findViewCached(viewId: Int): View? =
        viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The class's simple name, kept in the companion, serves as the screen name.
     */
    override fun getScreenName(): String = simpleName

    override fun getLogTag(): String = logTag

}
