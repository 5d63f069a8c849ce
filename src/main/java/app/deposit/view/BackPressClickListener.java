/*
 * Click listener that treats a tap like the system back button by asking the host activity to
 * handle a back press.
 */
package app.deposit.view;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final DepositOptionsFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        androidx.fragment.app.Fragment host = this.owner;
        PaymentOptionsFragCompanion paymentOptionsFragCompanion = DepositOptionsFragment.sInstance;
        // getActivity() returns null once the fragment is detached, so in that case the tap does
        // nothing instead of failing.
        ComponentActivity activity = host.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public BackPressClickListener(DepositOptionsFragment depositOptionsFragment) {
        this.owner = depositOptionsFragment;
    }
}
