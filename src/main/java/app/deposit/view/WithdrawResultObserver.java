package app.deposit.view;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the result of a withdraw request. It hides progress first in every case, then shows a
 * result dialog.
 */
public final class WithdrawResultObserver implements v.q.b0 {

    public final DepositOptionsFragment fragment;
    public final boolean isValid;

    public WithdrawResultObserver(DepositOptionsFragment depositOptionsFragment, boolean isValid) {
        this.fragment = depositOptionsFragment;
        this.isValid = isValid;
    }

    @Override
    public final void a(Object obj) {
        DepositOptionsFragment depositOptionsFragment = this.fragment;
        boolean isValid = this.isValid;
        Boolean isSuccess = (Boolean) obj;
        DepositOptionsFragment.Companion companion = DepositOptionsFragment.Companion;
        Intrinsics.checkNotNullParameter(depositOptionsFragment, "this$0");
        depositOptionsFragment.hideProgress();
        // A null emission throws here, so the source must always emit true or false.
        Intrinsics.checkNotNullExpressionValue(isSuccess, "isSuccess");
        // Dialog type 1 appears only when the request succeeded and the isValid flag given at
        // construction is true. Every other combination shows type 2.
        if (isSuccess.booleanValue() && isValid) {
            DepositOptionsFragment.showDepositDialog$default(depositOptionsFragment, 1, null, null, 6);
        } else {
            DepositOptionsFragment.showDepositDialog$default(depositOptionsFragment, 2, null, null, 6);
        }
    }
}
