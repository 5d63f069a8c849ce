package app.deposit.view

import android.view.View
import com.selbevo.sportsbuzz11.R

/** The info icon beside the deposited balance: explains it in a tooltip. */
class DepositedBalanceInfoClickListener(private val fragment: ProfileFragment2) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showTooltip(view, R.string.deposited_balance_info)
    }
}
