package app.deposit.view;

import app.ui.base.BaseFragment;

/**
 * Runnable whose only effect is calling BaseFragment.hideProgress() on its owner, so hiding the
 * progress indicator can be queued to run later.
 */
public final class PaymentRetryRunnable implements Runnable {
    public final DepositOptionsFragment owner;

    @Override // java.lang.Runnable
    public final void run() {
        BaseFragment baseFragment = this.owner;
        PaymentOptionsFragCompanion paymentOptionsFragCompanion = DepositOptionsFragment.sInstance;
        baseFragment.hideProgress();
    }

    public PaymentRetryRunnable(DepositOptionsFragment depositOptionsFragment) {
        this.owner = depositOptionsFragment;
    }
}
