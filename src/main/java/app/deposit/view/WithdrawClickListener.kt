/*
 * Opens the withdrawal confirmation dialog on click, with the withdraw fragment as its target and
 * the fragment's bank-details data passed in the dialog's bundle.
 */
package app.deposit.view

import android.view.View
import androidx.core.os.bundleOf
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.WithdrawAct

class WithdrawClickListener(private val withdrawFragment: WithdrawFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialogFragment = WithdrawConfirmDialog()
        dialogFragment.setTargetFragment(withdrawFragment, 103)
        (withdrawFragment.requireActivity() as WithdrawAct).apply {
            this.loadFragment(
                    dialogFragment, true, true,
                    bundle = bundleOf("6" to withdrawFragment.resBankDetails.data)
            )
        }
    }
}
