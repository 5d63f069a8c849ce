/*
 * Keeps the withdraw proceed button enabled only while its checkbox is checked and the withdraw
 * amount field holds text.
 */
package app.deposit.view;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WithdrawFragment fragment;

    public WithdrawCheckListener(WithdrawFragment withdrawFragment) {
        this.fragment = withdrawFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        WithdrawFragment withdrawFragment = this.fragment;
        int defaultCode = WithdrawFragment.DEFAULT_CODE3;
        Intrinsics.checkNotNullParameter(withdrawFragment, "this$0");
        TextView textView = (TextView) withdrawFragment.findViewCached(R.id.btn_proceed_withdraw);
        // enabled only when checked and an amount has been entered
        boolean enabled = false;
        // Unchecking always disables the button. Checking enables it only if the amount field has
        // at least one character; the text is not trimmed, so a single space counts.
        if (isChecked) {
            CharSequence text = ((AppCompatEditText) withdrawFragment.findViewCached(R.id.edt_withdraw_amount)).getText();
            if (text != null && text.length() > 0) {
                enabled = true;
            }
        }
        // This runs only on check changes, so typing an amount after checking does not enable the
        // button from here.
        textView.setEnabled(enabled);
    }
}
