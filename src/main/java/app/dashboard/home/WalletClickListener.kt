package app.dashboard.home

import android.view.View
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct

/**
 * The wallet icon on the home header: shows the wallet balance popup, whose deposit button opens
 * DepositAct for a result under request code 104 (the container then reloads the profile).
 */
class WalletClickListener(private val fragment: HomeContainerFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = WalletBalanceDialog()
        dialog.cashClick = { fragment.launchActivityForResult(DepositAct::class.java, 104) }
        dialog.show(fragment.childFragmentManager, "Wallet Balance Popup")
    }
}
