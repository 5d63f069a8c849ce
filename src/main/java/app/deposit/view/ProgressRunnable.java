/*
 * Runnable that asks the deposit options fragment to load the balance, passing true to getBalance.
 */
package app.deposit.view;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressRunnable implements Runnable {
    public final DepositOptionsFragment fragment;

    public ProgressRunnable(DepositOptionsFragment depositOptionsFragment) {
        this.fragment = depositOptionsFragment;
    }

    @Override
    public final void run() {
        DepositOptionsFragment depositOptionsFragment = this.fragment;
        DepositOptionsFragment.Companion companion = DepositOptionsFragment.Companion;
        Intrinsics.checkNotNullParameter(depositOptionsFragment, "this$0");
        // The argument is fixed at true; a caller that needs another value must call getBalance
        // directly.
        depositOptionsFragment.getBalance(true);
    }
}
