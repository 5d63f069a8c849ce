package app.contest.leagues;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrizeListFragment fragment = this.owner;
        // Submits the contest with null instead of the team ids that TeamSelectionListener2
        // passes.
        fragment.submitContest(null);
    }

    public final PrizeListFragment owner;

    public ResetClickListener(PrizeListFragment owner) {
        this.owner = owner;
    }
}
