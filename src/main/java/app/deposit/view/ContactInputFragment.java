/*
 * Click listener that fills the deposit amount field with addToAmount of thirdAmount, then moves
 * the cursor to the end.
 */
package app.deposit.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;

/**
 * Same steps as DepositAmountResetListener, for the third quick-add amount.
 */
public final class ContactInputFragment implements View.OnClickListener {
    public final DepositFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DepositFragment depositFragment = this.fragment;
        int i = DepositFragment.DEFAULT_FLAG;
        AppCompatEditText appCompatEditText = (AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount);
        Number number = depositFragment.thirdAmount;
        // When thirdAmount is null the field gets null text, which empties it. Otherwise it shows
        // whatever addToAmount returns for that value.
        appCompatEditText.setText(number != null ? depositFragment.addToAmount(number.intValue()) : null);
        AppCompatEditText appCompatEditText2 = (AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount);
        // Setting the selection at the text length puts the cursor after the last character, so
        // further typing appends.
        appCompatEditText2.setSelection(((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount)).length());
    }

    public ContactInputFragment(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }
}
