/*
 * Fills the form from the details being edited and asks WithdrawCallback for the bank names that
 * feed the bank picker. Results come back through the WithdrawView overrides. Views are looked up
 * through a per-fragment cache that clearViewCache empties, so lookups after the view is rebuilt
 * find the new views. Only the bank-name list, the saved-details reply and errors act here; the
 * other three WithdrawView replies are ignored.
 */
package app.deposit.view

import android.app.Activity
import android.content.Intent
import android.view.View
import app.feature.SelectionItem
import app.profile.api.callbacks.WithdrawCallback
import app.profile.api.views.WithdrawView
import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankDetails
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankNames
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPayoutOptions
import com.selbevo.sportsbuzz11.helper.EditTextLayout

/**
 * Adds bank details, or edits the ones passed under "5" (ResBankDetails). The bank is picked from
 * the server's bank list; BankDetailsSubmitListener checks the account number and IFSC and sends
 * them. The saved details go back to the target fragment under "6" with RESULT_OK.
 */
class BankDetailFragment : BaseFragment(), WithdrawView {

    /**
     * Takes this fragment as its WithdrawView, so each reply comes back to the overrides below.
     */
    @JvmField val withdrawModel = WithdrawCallback(this)
    /**
     * Rebuilt on each bank-name reply; each name serves as both its value and its label.
     */
    @JvmField val selectionItems = ArrayList<SelectionItem>()
    /**
     * The chosen bank name; when editing, it starts as the stored name.
     */
    @JvmField var selectedValue: String? = null

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * A miss before the view exists returns null and caches nothing. A found view stays cached
     * until clearViewCache.
     */
    fun findViewCached(viewId: Int): View? =
        viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it }

    /** The stored bank details being edited, or null when adding new ones. */
    fun getBankDetails(): ResBankDetails? = arguments?.getSerializable("5") as? ResBankDetails

    override fun getLayoutResId(): Int = R.layout.frag_bank_detail

    override fun getScreenName(): String = BankDetailFragment::class.java.simpleName

    override fun getLogTag(): String? = null

    /**
     * The title cast has no null check, so loadData must run after the view is created.
     */
    override fun loadData() {
        (findViewCached(R.id.txt_title) as android.widget.TextView).text =
            getString(if (getBankDetails() == null) R.string.add_bank_details else R.string.view_bank_details)
        findViewCached(R.id.iv_back)?.setOnClickListener(BackClickListener(this))
        findViewCached(R.id.edt_bank_detail_bank_name)?.setOnClickListener(OptionsDialogClickListener(this))
        findViewCached(R.id.btn_submit_bank_details)?.setOnClickListener(BankDetailsSubmitListener(this))
        // Only edits prefill. selectedValue is set alongside, so it matches the shown bank name
        // even if the picker is never opened.
        getBankDetails()?.data?.let { bank ->
            (findViewCached(R.id.edt_bank_detail_bank_name) as EditTextLayout).setText(bank.bankName)
            (findViewCached(R.id.edt_bank_detail_bank_branch_name) as EditTextLayout).setText(bank.branchName)
            (findViewCached(R.id.edt_bank_detail_bank_account_name) as EditTextLayout).setText(bank.bankAcName)
            (findViewCached(R.id.edt_bank_detail_bank_account_number) as EditTextLayout).setText(bank.bankAccountNo)
            (findViewCached(R.id.edt_bank_detail_ifsc_code) as EditTextLayout).setText(bank.ifsc)
            selectedValue = bank.bankName
        }
        // Requested each time loadData runs, for adding and editing alike.
        withdrawModel.getBankNames(BankDetailFragment::class.java)
    }

    override fun onBankNames(response: ResBankNames) {
        // Cleared first, so a repeated reply replaces the list instead of doubling it. A null data
        // leaves it empty.
        selectionItems.clear()
        response.data?.forEach { name -> selectionItems.add(SelectionItem(name, name)) }
    }

    /** The saved details: handed to the withdraw screen, then this screen closes. */
    override fun onBankDetailsFetched(resBankDetails: ResBankDetails) {
        hideProgress()
        showInfoMessage(resBankDetails.message ?: "")
        // The target fragment is called directly under its own request code. With no target, the
        // result is dropped and the screen still closes.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("6", resBankDetails.data))
        parentFragmentManager.popBackStack()
    }

    override fun onBankDetails(resBankDetails: ResBankDetails) {}

    override fun onResponse(baseResponse: BaseResponse) {}

    override fun onPayoutOptions(resPayoutOptions: ResPayoutOptions) {}

    /**
     * Any failed request stops the progress and shows its message, whatever the request code.
     */
    override fun onError(errorMessage: String, requestCode: Int, type: Int) {
        hideProgress()
        showErrorMessage(errorMessage)
    }

    /**
     * Drops views of a destroyed view hierarchy so later lookups search the current view.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }
}
