/*
 * Dialog button callback that closes the fragment's host activity with a success result.
 */
package app.deposit.view;

import android.app.Activity;

import app.ui.base.DialogParams;

public final class CloseActivityCallback implements DialogParams.ButtonListener {
    public final WithdrawFragment activity;

    public CloseActivityCallback(WithdrawFragment withdrawFragment) {
        this.activity = withdrawFragment;
    }

    @Override // app.ui.base.DialogParams.ButtonListener
    public void onClick() {
        Activity activity = this.activity.getActivity();
        if (activity != null) {
            // -1 is Activity.RESULT_OK. It is set before finish() so the result is delivered, and
            // each step is skipped when the fragment has no activity.
            activity.setResult(-1);
        }
        Activity activity2 = this.activity.getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }
}
