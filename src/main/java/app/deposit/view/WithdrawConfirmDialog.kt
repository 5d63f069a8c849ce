package app.deposit.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.profile.BankUser

/**
 * Asks the user to confirm the bank account (passed under "6") that withdrawals go to. Confirm
 * returns it to the target fragment under "6" with RESULT_OK; cancel just closes.
 */
class WithdrawConfirmDialog : BaseFragment() {

    private val bankUser: BankUser?
        get() = arguments?.getSerializable("6") as? BankUser

    override fun getLayoutResId(): Int = R.layout.dialog_withdraw_confirm

    override fun getScreenName(): String = WithdrawConfirmDialog::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun loadData() {
        val root = requireView()
        val bank = bankUser
        root.findViewById<TextView>(R.id.tv_confirm_account).text =
            getString(R.string.confirm_withdraw_account, bank?.bankName ?: "", bank?.bankAccountNo ?: "")
        root.findViewById<View>(R.id.btn_cancel).setOnClickListener { parentFragmentManager.popBackStack() }
        root.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("6", bank))
            parentFragmentManager.popBackStack()
            parentFragmentManager.popBackStack()
        }
    }
}
