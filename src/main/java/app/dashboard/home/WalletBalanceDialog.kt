/*
 * Builds the wallet popup from the stored session user each time its view is created, and wires
 * its buttons. The two info icons open anchored popups through showInfoPopup. "Add cash" closes
 * the dialog before running the host's callback. "Withdraw" opens a confirmation alert. The
 * balances are read once, in onViewCreated, so a balance that changes while the popup is open
 * shows only on the next opening.
 */
package app.dashboard.home

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.base.BaseDialogFragment
import app.ui.support.SessionPreferences
import com.google.android.material.button.MaterialButton
import com.selbevo.sportsbuzz11.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The wallet popup of the match and home headers: the session user's total, deposited, winnings
 * and bonus balances. "Add cash" runs [cashClick] (the host opens DepositAct for 104); "Withdraw"
 * asks first to verify the account (KYCVerificationAct). The info icons explain two balances.
 */
class WalletBalanceDialog : BaseDialogFragment() {

    /** Run on "Add cash", after the popup closes. */
    @JvmField
    var cashClick: (() -> Unit)? = null

    /**
     * The parameter lambda runs when value is first read. That happens in onViewCreated, while the
     * dialog has a context.
     */
    @JvmField
    val profileViewModel: Lazy<SessionPreferences> = inject { parametersOf(context) }

    override fun getLogTag(): String? = WalletBalanceDialog::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_wallet_balance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = profileViewModel.value.getUser()
        val currency = getString(R.string.rupee_symbol)
        // A null user or null balance shows as the currency string followed by "0". Balances are
        // appended as given, with no number formatting.
        view.findViewById<AppCompatTextView>(R.id.tv_total_balance).text = currency + (user?.nCurrentTotalBalance ?: "0")
        view.findViewById<AppCompatTextView>(R.id.tv_deposited_balance).text = currency + (user?.nCurrentDepositBalance ?: "0")
        view.findViewById<AppCompatTextView>(R.id.tv_winnings_balance).text = currency + (user?.nCurrentWinningBalance ?: "0")
        view.findViewById<AppCompatTextView>(R.id.tv_cash_bonus).text = currency + (user?.nCurrentBonus ?: "0")
        view.findViewById<AppCompatImageView>(R.id.iv_deposited_info).setOnClickListener(DepositedBalanceInfoListener(this))
        view.findViewById<AppCompatImageView>(R.id.iv_cash_bonus_info).setOnClickListener(CashBonusInfoListener(this))
        // dismiss runs before the callback, so the host's screen (DepositAct for 104 from the home
        // header) opens while the popup is already closing. A null cashClick only closes the
        // popup.
        view.findViewById<MaterialButton>(R.id.btn_add_cash).setOnClickListener {
            dismiss()
            cashClick?.invoke()
        }
        view.findViewById<MaterialButton>(R.id.btn_withdraw).setOnClickListener { showKycAlert() }
    }

    /** A short explanation next to [anchor]. */
    fun showInfoPopup(anchor: View, textRes: Int) {
        // Inflated without a parent, so the popup alone sizes the text.
        val text = layoutInflater.inflate(R.layout.popup_info, null) as AppCompatTextView
        text.setText(textRes)
        // Focusable, so the popup takes key input such as back while it is shown.
        val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Drops below the anchor, aligned to its start edge, with no offset.
        popup.showAsDropDown(anchor, 0, 0, Gravity.START)
    }

    private fun showKycAlert() {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.verify_account)
            .setMessage(R.string.verify_account_to_withdraw)
            .setPositiveButton(R.string.verify_now, KycDialogClickListener(this))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The alert exists only after create, so the listener can receive it. The listener is set
        // before show so it runs when the alert appears.
        dialog.setOnShowListener(KycDialogShowListener(dialog, this))
        dialog.show()
    }
}
