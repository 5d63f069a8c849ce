/*
 * Click handler in the wallet balance dialog that shows the deposited_balance_info popup anchored
 * to the view that was tapped.
 */
package app.dashboard.home;

import android.view.View;

import com.selbevo.sportsbuzz11.R;

public final class DepositedBalanceInfoListener implements View.OnClickListener {

    public final WalletBalanceDialog fragment;

    public DepositedBalanceInfoListener(WalletBalanceDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showInfoPopup(v, R.string.deposited_balance_info);
    }
}
