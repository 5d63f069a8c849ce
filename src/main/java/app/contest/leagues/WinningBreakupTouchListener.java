/*
 * Selects a winning-breakup item when a touch is released over the nested prize list of its row,
 * passing the stored item to updatePrizeSelection.
 */
package app.contest.leagues;

import android.view.MotionEvent;
import android.view.View;

import com.selbevo.sportsbuzz11.api.model.private_league.response.WinningBreakup;

public final class WinningBreakupTouchListener implements View.OnTouchListener {
    public final WinningBreakupFragment fragment;
    public final WinningBreakup winningBreakup;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP, and only that event is consumed. Down and move events
        // return false, so the list still handles them.
        if (motionEvent.getAction() == 1) {
            WinningBreakupFragment.updatePrizeSelection(this.fragment, this.winningBreakup);
            return true;
        }
        return false;
    }

    public WinningBreakupTouchListener(WinningBreakupFragment winningBreakupFragment, WinningBreakup winningBreakup) {
        this.fragment = winningBreakupFragment;
        this.winningBreakup = winningBreakup;
    }
}
