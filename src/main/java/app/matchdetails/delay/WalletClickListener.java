/*
 * Records the wallet selection through the data store, then shows a wallet balance dialog. The
 * dialog's cash action is an OpenDepositAction for the same activity, so choosing it opens the
 * deposit screen for a result.
 */
package app.matchdetails.delay;

import android.view.View;

import app.analytics.AnalyticsEvents;
import app.dashboard.home.WalletBalanceDialog;

import com.selbevo.sportsbuzz11.MatchPageAction;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct;

public final class WalletClickListener implements View.OnClickListener {
    public final MatchDetailAct matchDetail;

    @Override
    public final void onClick(View view) {
        MatchDetailAct this_run = this.matchDetail;
        int i = MatchDetailAct.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        this_run.getDataStore().logMatchPageAction(MatchPageAction.WALLET_SELECTED);
        WalletBalanceDialog walletBalanceDialog = new WalletBalanceDialog();
        OpenDepositAction openDepositAction = new OpenDepositAction(this_run);
        // The callback is assigned before show, so it is already in place when the dialog first
        // appears.
        walletBalanceDialog.cashClick = openDepositAction;
        walletBalanceDialog.show(this_run.getSupportFragmentManager(), "Wallet Balance Popup");
    }

    public WalletClickListener(MatchDetailAct matchDetailAct) {
        this.matchDetail = matchDetailAct;
    }
}
