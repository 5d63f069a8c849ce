/*
 * When the contest size field loses focus and holds a size below 3, this turns off the
 * allow-multiple-teams switch. Gaining focus or leaving the field empty changes nothing.
 */
package app.contest.leagues;

import android.view.View;

import java.math.BigInteger;

import androidx.appcompat.widget.SwitchCompat;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;

public final class ContestSizeFocusListener implements View.OnFocusChangeListener {
    public final CreatePrivateContestFragment fragment;

    public ContestSizeFocusListener(CreatePrivateContestFragment createPrivateContestFragment) {
        this.fragment = createPrivateContestFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        boolean z2;
        CreatePrivateContestFragment createPrivateContestFragment = this.fragment;
        int i = CreatePrivateContestFragment.ZERO;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createPrivateContestFragment, "this$0");
        // Only focus loss (z false) is handled, so the check runs once the user leaves the field
        // and not on every focus gain.
        if (!z) {
            EditTextLayout editTextLayout = (EditTextLayout) createPrivateContestFragment.findCachedViewById(R.id.edt_contest_size);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editTextLayout, "edt_contest_size");
            if (editTextLayout.getText().length() > 0) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (z2) {
                // Example: a size of 2 compares below 3 and unchecks the switch. A size of 3 or
                // more leaves the switch as the user set it, and nothing here turns it back on.
                EditTextLayout editTextLayout2 = (EditTextLayout) createPrivateContestFragment.findCachedViewById(R.id.edt_contest_size);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editTextLayout2, "edt_contest_size");
                // The length check only rules out empty text. Non-numeric text throws
                // NumberFormatException here; a number of any size is compared.
                if (new BigInteger(editTextLayout2.getText()).compareTo(BigInteger.valueOf(3)) < 0) {
                    ((SwitchCompat) createPrivateContestFragment.findCachedViewById(R.id.switch_allow_multiple_teams)).setChecked(false);
                }
            }
        }
    }
}
