package app.deposit.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;

/**
 * Keeps the promo code section in step with the promo code field. After every edit it switches
 * between the browse-codes button and the applied-code label with its remove button, then rewrites
 * the label text.
 */
public final class PromoCodeTextWatcher implements TextWatcher {
    public final DepositFragment fragment;

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // When the field is empty, the label and remove button are hidden (GONE, 8) and the promo
        // codes button is shown (VISIBLE, 0). Any text reverses all three.
        if (String.valueOf(((AppCompatEditText) this.fragment.findViewCached(R.id.edt_deposit_promo_code)).getText()).length() == 0) {
            ((TextView) this.fragment.findViewCached(R.id.tv_promocode)).setVisibility(8);
            ((TextView) this.fragment.findViewCached(R.id.btn_remove_promocode)).setVisibility(8);
            ((TextView) this.fragment.findViewCached(R.id.btn_promocodes)).setVisibility(0);
        } else {
            ((TextView) this.fragment.findViewCached(R.id.btn_remove_promocode)).setVisibility(0);
            ((TextView) this.fragment.findViewCached(R.id.tv_promocode)).setVisibility(0);
            ((TextView) this.fragment.findViewCached(R.id.btn_promocodes)).setVisibility(8);
        }
        // The label is refreshed on every edit, even when it is hidden. For example, typing SAVE10
        // formats promocode_applied with SAVE10.
        TextView textView = (TextView) this.fragment.findViewCached(R.id.tv_promocode);
        DepositFragment depositFragment = this.fragment;
        textView.setText(depositFragment.getString(R.string.promocode_applied, String.valueOf(((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_promo_code)).getText())));
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public PromoCodeTextWatcher(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }
}
