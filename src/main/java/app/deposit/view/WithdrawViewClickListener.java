package app.deposit.view;

import android.view.View;

/**
 * Implementation for View.OnClickListener interface.
 * Passes the clicked view to
 * [WithdrawFragment.selectWithdrawType]
 * */
public final class WithdrawViewClickListener implements View.OnClickListener {

    /**
     * Same behaviour as FragmentViewClickListener: forwards the clicked view unchanged.
     */
    public final WithdrawFragment fragment;

    public WithdrawViewClickListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.selectWithdrawType(v);
    }
}
