package app.deposit.view;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.Promocode;

/**
 * Receives the code picked in PromocodeDialog and writes it into the deposit promo code field. The
 * Promocode object itself is not used.
 */
public final class PromocodeSelectedCallback implements PromocodeDialog.PromocodeSelectListener {
    public final DepositFragment fragment;

    @Override // app.deposit.view.PromocodeDialog.PromocodeSelectListener
    public void onPromocodeSelected(Promocode promocode, String str) {
        ((AppCompatEditText) this.fragment.findViewCached(R.id.edt_deposit_promo_code)).setText(str);
    }

    public PromocodeSelectedCallback(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }
}
