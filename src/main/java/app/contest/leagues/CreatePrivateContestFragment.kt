/*
 * Drives a form for creating a private contest from its name, size and prize. loadData wires the
 * listeners and requests the league validation rules, and the reply sets the minimum-size hint.
 * When a field is validated, onValidated cancels any pending fee call and restarts a
 * ContestValidationTimer, clearing the cached fee first. Fee results fill the entry fee and
 * creator bonus texts. The create button checks the fields in order, and only proceeds to
 * WinningBreakupFragment once a fee result is cached.
 */
package app.contest.leagues

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.analytics.LogUtils
import app.contest.callbacks.QuareLiaCallbacks
import app.network.RequestCallback
import app.quarelia.callback.QuareLiaCallback
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.support.JsonUtils.formatNumber
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResCreatePrivateContest
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResCalculateEntryFee
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResContestCodeCheck
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResQuareLiaValidation
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResWinningBreakup
import com.selbevo.sportsbuzz11.api.service.QuareLiaModule
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import kotlinx.android.synthetic.main.frag_create_contest.*
import retrofit2.Call

/**
 * Instructions Of This Class =>
 * 1. It is used to create private contest
 * 2. Validations of contest => contest name, contest size and contest prize are mandatory fields
 * 3. Contest Name => should be minimum 4 characters
 */
class CreatePrivateContestFragment : BaseFragment(), View.OnClickListener, QuareLiaCallbacks,
    EditTextLayout.EditTextLayoutListener {

    /**
     * Returned by getLogTag.
     */
    private val logTag = LogUtils.getTag(CreatePrivateContestFragment::class.java)


    /**
     * Set by onLeagueValidated; its contestSizeValidation min feeds the size hint.
     */
    @JvmField
    var validationData: ResQuareLiaValidation? = null
    /**
     * Cached fee result for the current field values; null means not yet calculated or invalidated
     * by resetAndStartTimer, and onClick only moves on when it is non-null.
     */
    private var entryFeeData: ResCalculateEntryFee.EntryFee? = null
    @JvmField
    var entryFeeCall: Call<ResCalculateEntryFee>? = null
    /**
     * Only one timer is kept: the companion startTimer cancels the old one before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    private val simpleName = CreatePrivateContestFragment::class.java.simpleName

    /**
     * Lazy, so the presenter is first built inside loadData with this fragment as its callback
     * target.
     */
    @JvmField
    val presenterLazy = lazy { QuareLiaCallback(this) }


    override fun getScreenName(): String = simpleName

    /** A view of this fragment's layout, for the Java field listeners and the fee timer. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
    override fun getLogTag(): String = logTag


    override fun getLayoutResId(): Int = R.layout.frag_create_contest


    /**
     * The progress shown here stays until a response or status message hides it.
     */
    override fun loadData() {
        iv_back.setOnClickListener(BackClickListener(this))
        txt_title.text = getString(R.string.create_a_contest)

        btn_create_contest.setOnClickListener(this)
        edt_contest_name.setOnStateChangedListener(this)
        edt_contest_size.setOnStateChangedListener(this)
        edt_contest_prize.setOnStateChangedListener(this)
        switch_allow_multiple_teams.setOnCheckedChangeListener(EntryFeeCheckedListener(this))
        edt_contest_size.editText
            .onFocusChangeListener = ContestSizeFocusListener(this)


        edt_contest_size.setOnStateChangedListener(LayoutEditListener(this))
        edt_contest_prize.setOnStateChangedListener(ContestFieldListener(this))


        showProgress()
        val presenter = presenterLazy.value
        val repository = presenter.loader
        // The !! throws if the loader has no QuareLia module.
        val module: QuareLiaModule = repository.serviceModules.quareLiaModule!!
        val quareLiaValidation = module.getQuareLiaValidation()
        // Request code 95: private league validation
        quareLiaValidation.enqueue(RequestCallback(presenter, 95))
        // Registered with the loader under the class simple name, the same string as simpleName.
        repository.addCall(CreatePrivateContestFragment::class.java.simpleName, quareLiaValidation)

    }

    override fun onStateChanged(hasFocus: Boolean) {

    }

    override fun showProgressAsync() {
        progress_bar.visibility = View.VISIBLE
        // The create button stays disabled while a request is pending.
        btn_create_contest.isEnabled = false
    }

    override fun hideProgressAsync() {
        // Safe calls, because a response may arrive after the view is gone and the synthetic views
        // are then null.
        progress_bar?.visibility = View.GONE
        btn_create_contest?.isEnabled = true
    }

    override fun onLeagueValidated(response: ResQuareLiaValidation) {
        hideProgress()
        validationData = response

        // If the response lacks data or the size rule, the null min is shown as the text "null".
        edt_contest_size.setHint(getString(R.string.contest_size_min, response.data?.contestSizeValidation?.min.toString()))
    }


    override fun onEntryFeeCalculated(response: ResCalculateEntryFee) {
        hideProgressAsync()
        entryFeeData = response.data
        response.data?.also { resData ->
            tv_entry_fee?.text = getString(R.string.rs_amount, (resData.entryFee ?: "").formatNumber())
            // The bonus is shown net of GST with two decimals: a bonus of 10.5 with GST 1.89 shows
            // 8.61.
            tv_creator_bonus?.text = getString(R.string.rs_amount_no_space,
                    (resData.creatorBonus - resData.creatorBonusGst).formatNumber(2))
        } ?: run {
            tv_entry_fee?.text = ""
            tv_creator_bonus?.text = ""
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_create_contest) {

            // The chain stops at the first failing field, so at most one error is shown and
            // focused.
            var isSuccess = true


            if (!edt_contest_name.hasValue()) {
                isSuccess = false
                edt_contest_name.requestFocus()
                val message = getString(R.string.enter_contest_name)
                showErrorMessage(message)
            } else if (edt_contest_name.getText().trim().length < 4) {
                isSuccess = false
                edt_contest_name.requestFocus()
                val message = getString(R.string.contest_name_validation)
                showErrorMessage(message)
            } else if (!edt_contest_size.hasValue()) {
                isSuccess = false
                edt_contest_size.requestFocus()
                val message = getString(R.string.enter_contest_size)
                showErrorMessage(message)
            } else if (edt_contest_size.editText.text.toString().toIntOrNull() == null) {
                isSuccess = false
                edt_contest_size.requestFocus()
                showErrorMessage(getString(R.string.enter_valid_contest_size))
            } else if (!edt_contest_prize.hasValue()) {
                isSuccess = false
                edt_contest_prize.requestFocus()
                showErrorMessage(getString(R.string.enter_contest_prize))
            } else if (edt_contest_prize.editText.text.toString().toIntOrNull() == null) {
                isSuccess = false
                edt_contest_prize.requestFocus()
                showErrorMessage(getString(R.string.enter_valid_contest_prize))
            }



            if (isSuccess) {


                // The user must press again once the fee has arrived; this press only starts an
                // immediate timer.
                if (entryFeeData == null) {
                    // Entry fee has not been calculated yet, calculate it right away
                    resetAndStartTimer(0L)
                } else {
                    // A fragment created without a bundle has null arguments.
                    if (arguments == null) {
                        arguments = Bundle()
                    }



                    arguments?.putString("39", edt_contest_name.editText.text.toString().trim())
                    // toInt relies on the toIntOrNull checks above having passed.
                    arguments?.putInt("37", edt_contest_size.editText.text.toString().toInt())
                    arguments?.putInt("38", edt_contest_prize.editText.text.toString().toInt())
                    arguments?.putBoolean("40",
                            switch_allow_multiple_teams.isChecked)
                    arguments?.putBoolean("41",
                            switch_allow_confirm_contest.isChecked)

                    // A missing fee is passed on as 0.0.
                    arguments?.putDouble("42", entryFeeData?.entryFee?.toDouble() ?: 0.0)
                    (activity as BaseActivity).loadFragment(
                            WinningBreakupFragment(),
                            R.id.container,
                            true,
                            bundle = arguments
                    )

                }
            }
        }


    }


    /**
     * Any failed request ends here; the fee texts are cleared, but entryFeeData is kept.
     */
    override fun onStatusMessage(statusMessage: String, requestCode: Int, statusCode: Int) {
        hideProgressAsync()
        showErrorMessage(statusMessage)
        tv_entry_fee?.text = ""
        tv_creator_bonus?.text = ""
    }


    /**
     * The cancel comes before the restart, so a stale fee result cannot refill the cache.
     */
    override fun onValidated() {
        entryFeeCall?.cancel()
        resetAndStartTimer()
    }


    override fun onPrivateContestCreated(response: ResCreatePrivateContest) {

    }


    /**
     * Uses the default TIMER_DELAY.
     */
    fun startTimer() = startTimer(this)

    /**
     * Clearing the cache first forces onClick to wait for a fresh fee after any change.
     */
    fun resetAndStartTimer(delay: Long = TIMER_DELAY) {
        //If user has changed any details, invalidate previous entry fee result.
        entryFeeData = null
        startTimer(this, delay)
    }

    override fun onDestroy() {
        // Cancelling the timer keeps it from firing after the fragment is destroyed; any exception
        // from the cancel is ignored.
        super.onDestroy()
        try {
            countDownTimer?.cancel()
        } catch (e: Exception) {
        }
    }

    override fun onContestCodeChecked(resContestCodeCheck: ResContestCodeCheck) {

    }

    override fun onWinningBreakup(response: ResWinningBreakup) {

    }

    companion object {
        const val ZERO = 0

        /**
         * Default delay in milliseconds before the timer fires.
         */
        private const val TIMER_DELAY = 1000L


        /**
         * Cancels the old timer before replacing and starting a new one, so only one is ever
         * running.
         */
        private fun startTimer(fragment: CreatePrivateContestFragment, delay: Long = TIMER_DELAY) {
            fragment.countDownTimer?.cancel()
            fragment.countDownTimer = ContestValidationTimer(delay, fragment)
            fragment.countDownTimer?.start()
        }


    }
}
