/*
 * Click handler that submits the owning WinningBreakupFragment's contest with no team list.
 */
package app.contest.leagues;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WinningBreakupFragment fragment = this.owner;
        // null stands for no chosen teams, unlike TeamSelectionListener2, which passes the
        // selected team ids.
        fragment.submitContest(null);
    }

    public final WinningBreakupFragment owner;

    public ResetClickListener(WinningBreakupFragment owner) {
        this.owner = owner;
    }
}
