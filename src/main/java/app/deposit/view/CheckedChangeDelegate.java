package app.deposit.view;

import android.widget.CompoundButton;

/**
 * Adapts a Kotlin two-argument function to CompoundButton's checked-change listener. The function
 * is called with the button and the new checked state boxed as a Boolean, and its result is
 * ignored.
 */
public final class CheckedChangeDelegate implements CompoundButton.OnCheckedChangeListener {
    public final kotlin.jvm.functions.Function2 callback;

    public CheckedChangeDelegate(kotlin.jvm.functions.Function2 function) {
        this.callback = function;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        kotlin.jvm.functions.Function2 function = this.callback;
        function.invoke(compoundButton, Boolean.valueOf(isChecked));
    }
}
