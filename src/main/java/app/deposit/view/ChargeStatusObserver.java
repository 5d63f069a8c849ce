/*
 * LiveData observer for the charge-status parameters. It logs how many arrived, then either passes
 * the map to getChargeStatus or, when no map came, ends the progress state and shows deposit
 * dialog 2.
 */
package app.deposit.view;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import androidx.lifecycle.Observer;

import java.util.Map;

public final class ChargeStatusObserver implements Observer {
    public final DepositOptionsFragment owner;

    @Override // v.q.b0
    public final void onChanged(Object value) {
        DepositOptionsFragment depositOptionsFragment = this.owner;
        Map map = (Map) value;
        PaymentOptionsFragCompanion paymentOptionsFragCompanion = DepositOptionsFragment.sInstance;
        MatchDetailModule.Companion.logDebugTag(new StringBuilder()
                .append("verifyProcessChargeResponse, get charge status, params size= ")
                .append(map != null ? Integer.valueOf(map.size()) : null).toString());
        // A null value ends the flow here. The status is never queried, and the user sees
        // showDepositDialog(2) after progress is hidden.
        if (map == null) {
            depositOptionsFragment.hideProgress();
            depositOptionsFragment.showDepositDialog(2);
            return;
        }
        depositOptionsFragment.getChargeStatus(map);
    }

    public ChargeStatusObserver(DepositOptionsFragment depositOptionsFragment) {
        this.owner = depositOptionsFragment;
    }
}
