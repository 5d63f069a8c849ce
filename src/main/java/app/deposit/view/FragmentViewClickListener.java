package app.deposit.view;

import android.view.View;

/**
 * Implementation for View.OnClickListener interface.
 * Passes the clicked view to
 * [WithdrawFragment.selectWithdrawType]
 * */
public final class FragmentViewClickListener implements View.OnClickListener {

    /**
     * Stateless forwarder; all selection logic lives in WithdrawFragment.
     */
    public final WithdrawFragment fragment;

    public FragmentViewClickListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.selectWithdrawType(v);
    }
}
