package app.deposit.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;

/**
 * Enables the proceed-withdraw button only when the amount field holds a non-zero number, the
 * available balance is above zero and the restriction checkbox is checked. The whole check runs
 * again after every edit.
 */
public final class WithdrawAmountWatcher implements TextWatcher {
    public final WithdrawFragment fragment;

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Double amount;
        TextView textView = (TextView) this.fragment.findViewCached(R.id.btn_proceed_withdraw);
        CharSequence text = ((AppCompatEditText) this.fragment.findViewCached(R.id.edt_withdraw_amount)).getText();
        boolean enabled = true;
        // An empty or null field disables the button at once, without parsing.
        if (text != null && text.length() > 0) {
            Editable text2 = ((AppCompatEditText) this.fragment.findViewCached(R.id.edt_withdraw_amount)).getText();
            String s;
            if (text2 != null && (s = text2.toString()) != null) {
                amount = kotlin.text.StringsKt.toDoubleOrNull(s);
            } else {
                amount = null;
            }
            // Any single failing check disables the button: an amount that does not parse or
            // equals 0.0, a balance of 0 or below, or an unchecked cb_restriction.
            if (amount == null || kotlin.jvm.internal.Intrinsics.areEqual(amount, 0.0d) || !(((Number) this.fragment.getAvailableBalance()).doubleValue() > 0.0d) || !((AppCompatCheckBox) this.fragment.findViewCached(R.id.cb_restriction)).isChecked()) {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        // For example, "150" with a balance of 200 and the box checked enables the button. The
        // same amount with the box unchecked disables it. The checkbox is read only here, when the
        // text changes.
        textView.setEnabled(enabled);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public WithdrawAmountWatcher(WithdrawFragment withdrawFragment) {
        this.fragment = withdrawFragment;
    }
}
