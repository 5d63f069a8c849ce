package app.contest.leagues;

import android.view.View;

import com.selbevo.sportsbuzz11.api.model.home.MatchModel;

import app.quarelia.callback.ContestPresenter;

public final class ContestDetailsClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrizeListFragment fragment = this.owner;
        // Progress is shown before the match checks. With no match or no match id, nothing is
        // requested and nothing here hides the progress.
        fragment.showProgressAsync();
        MatchModel matchModel = fragment.matchModel;
        if (matchModel != null) {
            String matchId = matchModel.getMatchId();
            if (matchId != null) {
                ContestPresenter presenter = (ContestPresenter) fragment.presenter.getValue();
                String contestId = fragment.contestId;
                // A missing contest id is sent as an empty string, while the match id is always
                // non-null here.
                presenter.getContestDetails(contestId == null ? "" : contestId, matchId, PrizeListFragment.class);
            }
        }
    }

    public final PrizeListFragment owner;

    public ContestDetailsClickListener(PrizeListFragment owner) {
        this.owner = owner;
    }
}
