/*
 * Observes a Boolean result for the deposit options fragment and hides its progress indicator. It
 * then shows deposit dialog 1 only when the result is true and the isValid flag given at
 * construction is true, and dialog 2 otherwise.
 */
package app.deposit.view;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawResultObserver implements Observer {

    public final DepositOptionsFragment fragment;
    /**
     * Fixed when the observer is created, so each observer instance keeps the same flag for every
     * update.
     */
    public final boolean isValid;

    public WithdrawResultObserver(DepositOptionsFragment depositOptionsFragment, boolean isValid) {
        this.fragment = depositOptionsFragment;
        this.isValid = isValid;
    }

    @Override
    public final void onChanged(Object obj) {
        DepositOptionsFragment depositOptionsFragment = this.fragment;
        boolean isValid = this.isValid;
        Boolean isSuccess = (Boolean) obj;
        DepositOptionsFragment.Companion companion = DepositOptionsFragment.Companion;
        Intrinsics.checkNotNullParameter(depositOptionsFragment, "this$0");
        depositOptionsFragment.hideProgress();
        // A null value fails this check with an exception before any dialog is shown.
        Intrinsics.checkNotNullExpressionValue(isSuccess, "isSuccess");
        if (isSuccess.booleanValue() && isValid) {
            depositOptionsFragment.showDepositDialog(1);
        } else {
            depositOptionsFragment.showDepositDialog(2);
        }
    }
}
