package app.deposit.view;

import android.widget.CompoundButton;

/**
 * Same forwarding as CheckedChangeDelegate: the button and the boxed state go to callback.h, and
 * the result is ignored.
 */
public final class CheckedChangeDelegateAlt implements CompoundButton.OnCheckedChangeListener {
    public final z1.v.a.p callback;

    public CheckedChangeDelegateAlt(z1.v.a.p function) {
        this.callback = function;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        z1.v.a.p function = this.callback;
        function.h(compoundButton, Boolean.valueOf(isChecked));
    }
}
