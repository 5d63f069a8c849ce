/*
 * Fills a read-only bank details screen from its arguments in loadData and wires its buttons into
 * the withdraw flow. The details come through the bankDetails getter. The edit and confirm buttons
 * act only when the target fragment is a WithdrawFragment. Edit opens BankDetailFragment through
 * the hosting WithdrawAct and passes it the same details.
 */
package app.deposit.view

import android.view.View
import android.widget.TextView
import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankDetails
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.WithdrawAct

/**
 * Shows the stored bank details passed under "5". Edit opens BankDetailFragment on them; confirm
 * hands them to the withdraw screen through WithdrawConfirmDialog.
 */
class ViewBankDetailsFragment : BaseFragment() {

    /**
     * Read from the arguments on every access, so the edit click passes whatever they hold at that
     * moment. Null when the argument is missing or of another type.
     */
    private val bankDetails: ResBankDetails?
        get() = arguments?.getSerializable("5") as? ResBankDetails

    override fun getLayoutResId(): Int = R.layout.frag_view_bank_details

    override fun getScreenName(): String = ViewBankDetailsFragment::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun loadData() {
        val root = requireView()
        root.findViewById<TextView>(R.id.txt_title).text = getString(R.string.view_bank_details)
        root.findViewById<View>(R.id.iv_back).setOnClickListener { activity?.onBackPressed() }
        // With no details, the five fields keep the text from the layout.
        bankDetails?.data?.let { bank ->
            root.findViewById<TextView>(R.id.tv_bank_name).text = bank.bankName
            root.findViewById<TextView>(R.id.tv_branch_name).text = bank.branchName
            root.findViewById<TextView>(R.id.tv_account_name).text = bank.bankAcName
            root.findViewById<TextView>(R.id.tv_account_number).text = bank.bankAccountNo
            root.findViewById<TextView>(R.id.tv_ifsc_code).text = bank.ifsc
        }
        root.findViewById<View>(R.id.btn_edit_bank_details).setOnClickListener {
            // Without a WithdrawFragment target, edit does nothing.
            val withdrawFragment = targetFragment as? WithdrawFragment ?: return@setOnClickListener
            val fragment = BankDetailFragment()
            // BankDetailFragment targets the withdraw fragment with request code 103, not this
            // screen.
            fragment.setTargetFragment(withdrawFragment, 103)
            val bundle = android.os.Bundle()
            bundle.putSerializable("5", bankDetails)
            (activity as WithdrawAct).loadFragment(fragment, true, true, bundle)
        }
        (targetFragment as? WithdrawFragment)?.let { withdrawFragment ->
            root.findViewById<View>(R.id.btn_confirm_bank_details).setOnClickListener(WithdrawClickListener(withdrawFragment))
        }
    }
}
