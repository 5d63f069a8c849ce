/*
 * Click listener that replaces the deposit amount field with addToAmount applied to firstAmount,
 * then moves the cursor to the end of the new text.
 */
package app.deposit.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;

public final class DepositAmountResetListener implements View.OnClickListener {
    public final DepositFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DepositFragment depositFragment = this.fragment;
        int i = DepositFragment.DEFAULT_FLAG;
        AppCompatEditText appCompatEditText = (AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount);
        Number number = depositFragment.firstAmount;
        // A null firstAmount sets null text, which leaves the field empty.
        appCompatEditText.setText(number != null ? depositFragment.addToAmount(number.intValue()) : null);
        AppCompatEditText appCompatEditText2 = (AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount);
        // The length is read after setText, so it is the new text's length. For example, text
        // "500" puts the cursor at 3.
        appCompatEditText2.setSelection(((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount)).length());
    }

    public DepositAmountResetListener(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }
}
