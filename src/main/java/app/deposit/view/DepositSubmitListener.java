package app.deposit.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;

/**
 * Click listener that opens the promo code picker only while no promo code is entered. It passes
 * the current amount text and a PromocodeSelectedCallback that writes the chosen code back.
 */
public final class DepositSubmitListener implements View.OnClickListener {
    public final DepositFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DepositFragment depositFragment = this.fragment;
        int i = DepositFragment.DEFAULT_FLAG;
        // If a promo code is already present, the tap does nothing at all.
        if (String.valueOf(((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_promo_code)).getText()).length() == 0) {
            ((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount)).clearFocus();
            // If a picker is already attached, the tap returns early, so repeated taps never stack
            // a second dialog.
            if (depositFragment.presenter1 != null && depositFragment.presenter1.isAdded()) {
                return;
            }
            // A new PromocodeDialog replaces any earlier instance that is not added. The amount
            // goes in as text, and the two nulls fill its second and third arguments.
            depositFragment.presenter1 = new PromocodeDialog(String.valueOf(((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount)).getText()), null, null, new PromocodeSelectedCallback(depositFragment));
            if (depositFragment.presenter1.isAdded()) {
                return;
            }
            PromocodeDialog dialog = depositFragment.presenter1;
            kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
            androidx.fragment.app.FragmentManager fragmentManager = depositFragment.getChildFragmentManager();
            androidx.fragment.app.Fragment shownDialog = depositFragment.presenter1;
            kotlin.jvm.internal.Intrinsics.checkNotNull(shownDialog);
            // The dialog is shown in the child fragment manager under its own tag, which is null
            // for a fragment not yet added.
            dialog.show(fragmentManager, shownDialog.getTag());
        }
    }

    public DepositSubmitListener(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }
}
