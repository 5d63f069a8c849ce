/*
 * Ties the deposit proceed button's enabled state to a checkable control, so the user can only
 * continue while it is checked.
 */
package app.deposit.view;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProceedCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DepositFragment fragment;

    public ProceedCheckListener(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DepositFragment depositFragment = this.fragment;
        int defaultFlag = DepositFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(depositFragment, "this$0");
        ((TextView) depositFragment.findViewCached(R.id.btn_proceed)).setEnabled(isChecked);
    }
}
