/*
 * Empties the deposit screen's promo code field when tapped and changes nothing else on
 * DepositFragment.
 */
package app.deposit.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class ClearPromoClickListener implements View.OnClickListener {
    public final DepositFragment host;

    public ClearPromoClickListener(DepositFragment depositFragment) {
        this.host = depositFragment;
    }

    @Override
    public final void onClick(View view) {
        // The field is looked up through the fragment's findViewCached, and the cast requires
        // edt_deposit_promo_code to be an AppCompatEditText.
        DepositFragment depositFragment = this.host;
        int i = DepositFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(depositFragment, "this$0");
        ((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_promo_code)).setText("");
    }
}
