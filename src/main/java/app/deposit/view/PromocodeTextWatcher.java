/*
 * Text watcher for the promo code field that shows the apply button only while the field holds
 * text.
 */
package app.deposit.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;

public final class PromocodeTextWatcher implements TextWatcher {
    public final PromocodeDialog promoFragment;

    public PromocodeTextWatcher(PromocodeDialog promocodeDialog) {
        this.promoFragment = promocodeDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field itself rather than the Editable argument. Example: deleting the last
        // character gives length 0 and hides btn_apply, and typing one character shows it again.
        if (String.valueOf(((AppCompatEditText) this.promoFragment.findViewCached(R.id.edt_promo_code)).getText()).length() == 0) {
            TextView textView = (TextView) this.promoFragment.findViewCached(R.id.btn_apply);
            textView.setVisibility(View.GONE);
            return;
        }
        TextView textView2 = (TextView) this.promoFragment.findViewCached(R.id.btn_apply);
        textView2.setVisibility(View.VISIBLE);
    }

    /**
     * Only afterTextChanged acts. TextWatcher requires this method and onTextChanged, and both do
     * nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
