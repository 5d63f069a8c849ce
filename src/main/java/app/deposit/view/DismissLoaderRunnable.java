/*
 * Runnable that hides DepositOptionsFragment's progress indicator, so the hide can be scheduled
 * instead of being called directly.
 */
package app.deposit.view;

import app.ui.base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DismissLoaderRunnable implements Runnable {
    public final DepositOptionsFragment host;

    public DismissLoaderRunnable(DepositOptionsFragment depositOptionsFragment) {
        this.host = depositOptionsFragment;
    }

    @Override
    public final void run() {
        BaseFragment baseFragment = this.host;
        PaymentOptionsFragCompanion paymentOptionsFragCompanion = DepositOptionsFragment.sInstance;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        // hideProgress is reached through the BaseFragment type, so any work the base class does
        // when hiding progress also runs here.
        baseFragment.hideProgress();
    }
}
