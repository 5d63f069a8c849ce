/*
 * Click handler that forwards each clicked view to WithdrawFragment.selectWithdrawType, so one
 * instance can serve several withdraw option views.
 */
package app.deposit.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener2 implements View.OnClickListener {
    public final WithdrawFragment fragment;

    public ViewClickListener2(WithdrawFragment withdrawFragment) {
        this.fragment = withdrawFragment;
    }

    @Override
    public final void onClick(View view) {
        WithdrawFragment withdrawFragment = this.fragment;
        int defaultCode = WithdrawFragment.DEFAULT_CODE3;
        Intrinsics.checkNotNullParameter(withdrawFragment, "this$0");
        // The view itself is passed on, so the fragment can tell from it which option was tapped.
        withdrawFragment.selectWithdrawType(view);
    }
}
