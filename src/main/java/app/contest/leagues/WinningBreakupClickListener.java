/*
 * Selects a winning-breakup row when its root view is clicked, by handing the fragment and that
 * row's item to WinningBreakupFragment.updatePrizeSelection. Each instance is tied to the one item
 * it was built with when the row was bound.
 */
package app.contest.leagues;

import android.view.View;

import com.selbevo.sportsbuzz11.api.model.private_league.response.WinningBreakup;

public final class WinningBreakupClickListener implements View.OnClickListener {
    public final WinningBreakupFragment fragment;
    public final WinningBreakup winningBreakup;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        WinningBreakupFragment.updatePrizeSelection(this.fragment, this.winningBreakup);
    }

    public WinningBreakupClickListener(WinningBreakupFragment winningBreakupFragment, WinningBreakup winningBreakup) {
        this.fragment = winningBreakupFragment;
        this.winningBreakup = winningBreakup;
    }
}
