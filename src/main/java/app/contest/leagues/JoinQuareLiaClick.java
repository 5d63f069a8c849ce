/*
 * Handles the enter-code button. It logs ENTER_CODE, then, if the match detail is loaded, opens
 * the join screen for a result with request code 111, passing the match model and game category
 * with the last two arguments null.
 */
package app.contest.leagues;

import android.view.View;

import app.ui.base.BaseFragment;

import com.selbevo.sportsbuzz11.MatchPageAction;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.JoinQuareLiaAct;

public final class JoinQuareLiaClick implements View.OnClickListener {
    public final ContestListFragment fragment;

    public JoinQuareLiaClick(ContestListFragment matchContestFragment) {
        this.fragment = matchContestFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContestListFragment fragment = this.fragment;
        fragment.getEventTracker().logMatchPageAction(MatchPageAction.ENTER_CODE);
        // With no match detail, the click only logs the event.
        if (fragment.getMatchDetail() != null) {
            // 56 is the mask of the arguments left at their defaults
            fragment.launchActivityForResult(JoinQuareLiaAct.class, 111,
                    JoinQuareLiaAct.companion.createArguments(fragment.getMatchModel(), fragment.getGameCategory(), null, null));
        }
    }
}
