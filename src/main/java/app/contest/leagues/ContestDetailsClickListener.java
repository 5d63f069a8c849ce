/*
 * Click handler that shows the owning WinningBreakupFragment's progress and asks its
 * ContestPresenter for the user's teams in the current match, naming WinningBreakupFragment.class
 * as the requesting screen.
 */
package app.contest.leagues;

import android.view.View;

import com.selbevo.sportsbuzz11.api.model.home.MatchModel;

import app.quarelia.callback.ContestPresenter;

public final class ContestDetailsClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WinningBreakupFragment fragment = this.owner;
        fragment.showProgressAsync();
        MatchModel matchModel = fragment.match;
        // A null match or match id skips the request; a null matchName is sent as an empty string.
        if (matchModel != null) {
            String matchId = matchModel.getMatchId();
            if (matchId != null) {
                ContestPresenter presenter = fragment.getJoinContestListener();
                String contestId = fragment.matchName;
                presenter.getMyTeams(contestId == null ? "" : contestId, matchId, WinningBreakupFragment.class);
            }
        }
    }

    public final WinningBreakupFragment owner;

    public ContestDetailsClickListener(WinningBreakupFragment owner) {
        this.owner = owner;
    }
}
