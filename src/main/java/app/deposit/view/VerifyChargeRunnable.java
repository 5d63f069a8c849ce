/*
 * Runnable that carries a charge-status response to DepositOptionsFragment: when it runs, it reads
 * the response's verification parameters and passes them to the fragment's getChargeStatus, so the
 * check can be scheduled to run later.
 */
package app.deposit.view;

import amazonpay.silentpay.GetChargeStatusResponse;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyChargeRunnable implements Runnable {
    public final DepositOptionsFragment host;
    /**
     * Captured when the runnable is built; its verification parameters are read only when run
     * executes.
     */
    public final GetChargeStatusResponse response;

    public VerifyChargeRunnable(DepositOptionsFragment depositOptionsFragment, GetChargeStatusResponse response) {
        this.host = depositOptionsFragment;
        this.response = response;
    }

    @Override
    public final void run() {
        DepositOptionsFragment depositOptionsFragment = this.host;
        GetChargeStatusResponse response2 = this.response;
        Intrinsics.checkNotNullParameter(depositOptionsFragment, "this$0");
        Map<String, String> map = response2.getVerificationParameters();
        // A null parameter map throws here, so getChargeStatus is never called with null.
        Intrinsics.checkNotNullExpressionValue(map, "response.verificationParameters");
        PaymentOptionsFragCompanion paymentOptionsFragCompanion = DepositOptionsFragment.sInstance;
        depositOptionsFragment.getChargeStatus(map);
    }
}
