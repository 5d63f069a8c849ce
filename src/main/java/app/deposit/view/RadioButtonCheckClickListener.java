/*
 * Click handler that checks the RadioButton with id rb inside the view it was built with, so a tap
 * on that view selects its button.
 */
package app.deposit.view;

import android.view.View;
import android.widget.RadioButton;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class RadioButtonCheckClickListener implements View.OnClickListener {
    public final View view;

    public RadioButtonCheckClickListener(View view2) {
        this.view = view2;
    }

    @Override
    public final void onClick(View view2) {
        View view3 = this.view;
        int i = WithdrawFragment.DEFAULT_CODE3;
        // Throws if the stored view is null before the button is looked up.
        Intrinsics.checkNotNullParameter(view3, "$mView");
        ((RadioButton) view3.findViewById(R.id.rb)).setChecked(true);
    }
}
