/*
 * Dialog button callback that finishes DepositOptionsFragment's activity with a success result, so
 * the caller receives RESULT_OK.
 */
package app.deposit.view;

import android.app.Activity;

import app.ui.base.DialogParams;

public final class FinishActivityCallback implements DialogParams.ButtonListener {
    public final DepositOptionsFragment host;

    public FinishActivityCallback(DepositOptionsFragment depositOptionsFragment) {
        this.host = depositOptionsFragment;
    }

    @Override
    public void onClick() {
        Activity activity = this.host.getActivity();
        if (activity != null) {
            // -1 is Activity.RESULT_OK. It is set before finish so the result reaches the caller,
            // and each null check skips its step once the fragment is detached.
            activity.setResult(-1);
        }
        Activity activity2 = this.host.getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }
}
