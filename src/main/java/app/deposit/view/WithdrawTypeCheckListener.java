package app.deposit.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.selbevo.sportsbuzz11.R;

import java.util.Objects;

/**
 * Implementation class for CompoundButton.OnCheckedChangeListener interface
 *
 * <p>
 *     When a radio button gets checked, all other radio buttons of the
 *     withdraw type list are unchecked, so only one is checked at any time
 * </p>
 * */
public final class WithdrawTypeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final WithdrawFragment fragment;

    public WithdrawTypeCheckListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Uncheck events are ignored. This also stops the setChecked(false) calls below from
        // cascading when this listener is attached to those buttons.
        if (z) {
            // Every child of the list must contain an R.id.rb radio button, or the cast and the
            // call on it fail.
            LinearLayout layout = (LinearLayout) fragment.findViewCached(R.id.ll_withdraw_type);
            for (int index = 0; index < layout.getChildCount(); index++) {
                View view = layout.getChildAt(index);
                // Views compare by identity, so only the button that was just checked stays
                // checked.
                if (!Objects.equals((RadioButton) view.findViewById(R.id.rb), compoundButton)) {
                    ((RadioButton) view.findViewById(R.id.rb)).setChecked(false);
                }
            }
        }
    }
}
