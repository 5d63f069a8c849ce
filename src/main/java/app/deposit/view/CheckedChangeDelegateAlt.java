package app.deposit.view;

import android.widget.CompoundButton;

/**
 * Wraps a Kotlin two-argument function as a CompoundButton checked-change listener. Each change
 * invokes it with the button and Boolean.valueOf of the new state, and any return value is
 * discarded.
 */
public final class CheckedChangeDelegateAlt implements CompoundButton.OnCheckedChangeListener {
    public final kotlin.jvm.functions.Function2 callback;

    public CheckedChangeDelegateAlt(kotlin.jvm.functions.Function2 function) {
        this.callback = function;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        kotlin.jvm.functions.Function2 function = this.callback;
        function.invoke(compoundButton, Boolean.valueOf(isChecked));
    }
}
