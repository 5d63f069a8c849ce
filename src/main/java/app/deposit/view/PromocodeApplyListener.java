package app.deposit.view;

import android.view.View;

import com.selbevo.sportsbuzz11.api.model.profile.Promocode;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The Apply button of a listed promo code in PromocodeDialog: checks that row's code with the server
 * for this league, deposit amount and contest limit, as the typed code's Apply does
 * (ApplyPromoClickListener). The result comes back to the dialog's onPromocodeChecked.
 */
public final class PromocodeApplyListener implements Function3<View, Promocode, Integer, Unit> {
    public final PromocodeDialog host;

    public PromocodeApplyListener(PromocodeDialog promocodeDialog) {
        this.host = promocodeDialog;
    }

    @Override
    public Unit invoke(View view, Promocode promocode, Integer position) {
        PromocodeDialog promocodeDialog = this.host;
        // The loader stays up until the presenter's response is handled.
        promocodeDialog.showProgress();
        // Stored before the request, so the response handling can read which code was checked.
        promocodeDialog.selectedCode = promocode.getCode();
        promocodeDialog.getPresenter().requestPromocodeCheck(promocodeDialog.matchLeagueId, promocodeDialog.selectedCode, promocodeDialog.depositAmount, promocodeDialog.contestLimit, PromocodeDialog.class);
        return Unit.INSTANCE;
    }
}
