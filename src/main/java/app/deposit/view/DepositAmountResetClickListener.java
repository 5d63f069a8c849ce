/*
 * Click handler that fills the deposit amount field with addToAmount applied to the fragment's
 * secondAmount, then puts the cursor at the end of the text.
 */
package app.deposit.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class DepositAmountResetClickListener implements View.OnClickListener {
    public final DepositFragment depositFragment;

    public DepositAmountResetClickListener(DepositFragment depositFragment) {
        this.depositFragment = depositFragment;
    }

    @Override
    public final void onClick(View view2) {
        DepositFragment deposit = this.depositFragment;
        int i = DepositFragment.DEFAULT_FLAG;
        // When secondAmount is null, the field gets null text, which a TextView shows as empty,
        // and the cursor then sits at position 0.
        Intrinsics.checkNotNullParameter(deposit, "this$0");
        ((AppCompatEditText) deposit.findViewCached(R.id.edt_deposit_amount)).setText(deposit.secondAmount != null ? deposit.addToAmount(deposit.secondAmount.intValue()) : null);
        ((AppCompatEditText) deposit.findViewCached(R.id.edt_deposit_amount)).setSelection(((AppCompatEditText) deposit.findViewCached(R.id.edt_deposit_amount)).length());
    }
}
