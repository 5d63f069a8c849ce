/*
 * No-argument callback that opens the deposit activity from the match detail screen with request
 * code 104 and returns Unit. WalletClickListener installs it as the wallet dialog's cash action.
 */
package app.matchdetails.delay;

import app.ui.base.BaseActivity;

import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct;
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct;

public final class OpenDepositAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MatchDetailAct matchDetail;

    public OpenDepositAction(MatchDetailAct matchDetail) {
        super(0);
        this.matchDetail = matchDetail;
    }

    @Override
    public Object invoke() {
        this.matchDetail.launchActivityForResult(DepositAct.class, 104);
        return kotlin.Unit.INSTANCE;
    }
}
