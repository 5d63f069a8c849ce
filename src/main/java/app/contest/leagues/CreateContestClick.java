/*
 * Handles the create-contest button. It logs the CREATE_CONTEST action, then, only once the match
 * detail is loaded, opens the private contest screen for a result with request code 111, passing
 * the match model and game category.
 */
package app.contest.leagues;

import android.view.View;

import app.ui.base.BaseFragment;

import com.selbevo.sportsbuzz11.MatchPageAction;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.QuareLiaAct;

public final class CreateContestClick implements View.OnClickListener {
    public final ContestListFragment fragment;

    public CreateContestClick(ContestListFragment matchContestFragment) {
        this.fragment = matchContestFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContestListFragment fragment = this.fragment;
        fragment.getEventTracker().logMatchPageAction(MatchPageAction.CREATE_CONTEST);
        // The event is logged even when the match detail is null and nothing opens.
        if (fragment.getMatchDetail() != null) {
            // 56 is the mask of the arguments left at their defaults
            fragment.launchActivityForResult(QuareLiaAct.class, 111,
                    QuareLiaAct.companion.createArguments(fragment.getMatchModel(), fragment.getGameCategory(), null));
        }
    }
}
