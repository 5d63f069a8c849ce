/*
 * Switches the my-teams screen between a logged-in and a logged-out state each time the observed
 * value changes. The loading controller's isLoggedIn() picks the branch. When logged in, it hides
 * the login prompt, puts a fresh MyTeamsAdapter over the fragment's myTeams list on the
 * RecyclerView and calls loadMyTeams().
 */
package app.contest.leagues;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fantasy.myteam.holder.MyTeamsAdapter;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class MyTeamsLoginObserver implements Observer<Object> {
    public final MyTeamsFrag fragment;

    @Override
    public final void onChanged(Object t) {
        Object t2 = t;
        MyTeamsFrag myTeamsFrag = this.fragment;
        Boolean it = (Boolean) t2;
        int i = MyTeamsFrag.UNSET_CODE;
        Intrinsics.checkNotNullParameter(myTeamsFrag, "this$0");
        boolean z = true;
        // If the loading controller's isLoggedIn() check passes, the list is shown and loaded.
        // Otherwise refresh is disabled and the login layout is shown.
        if (myTeamsFrag.getLoadingController().isLoggedIn()) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) myTeamsFrag.getViewById(R.id.swipe_my_teams);
            // Pull-to-refresh stays enabled only for an Upcoming match; any other status sets z to
            // false. The null check skips this step when the swipe layout is not found, while the
            // other views are cast without a check.
            if (swipeRefreshLayout != null) {
                if (!(myTeamsFrag.getMatchModel().getMatchStatus() == MatchStatus.Upcoming)) {
                    z = false;
                }
                swipeRefreshLayout.setEnabled(z);
            }
            myTeamsFrag.getViewById(R.id.layout_do_login).setVisibility(8);
            Context context = myTeamsFrag.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // A new adapter is built on every logged-in emission from the match status, game
            // category and lineups flag read at this moment. A later change to those values
            // reaches the list only through another emission.
            MyTeamsAdapter myTeamsAdapter = new MyTeamsAdapter(context, myTeamsFrag.myTeams, myTeamsFrag, myTeamsFrag.getMatchModel().getMatchStatus(), myTeamsFrag.getGameCategory(), myTeamsFrag.getMatchModel().getLineupsOut(), false, R.layout.row_my_team);
            ((RecyclerView) myTeamsFrag.getViewById(R.id.rv_my_teams)).setAdapter(myTeamsAdapter);
            myTeamsFrag.loadMyTeams();
            return;
        }
        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) myTeamsFrag.getViewById(R.id.swipe_my_teams);
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setEnabled(false);
        }
        myTeamsFrag.getViewById(R.id.layout_do_login).setVisibility(0);
    }

    public MyTeamsLoginObserver(MyTeamsFrag $receiver) {
        this.fragment = $receiver;
    }
}
