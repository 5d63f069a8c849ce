/*
 * Switches the my-contests screen between its contest list and a login prompt whenever the
 * observed login state changes. The branch is chosen by the fragment's loading controller. A
 * logged-in user gets a freshly built list adapter and a contest load. Otherwise pull-to-refresh
 * is disabled, the list is hidden and the login layout is shown. The visibility values 8 and 0 are
 * View.GONE and View.VISIBLE.
 */
package app.contest.leagues;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.LayoutListAdapter;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;

import kotlin.jvm.internal.Intrinsics;

public final class MyContestsObserver implements Observer {
    public final MyContestsFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MyContestsFragment myContestsFragment = this.fragment;
        Boolean logged = (Boolean) obj;
        int i = MyContestsFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(myContestsFragment, "this$0");
        if (myContestsFragment.getLoadingController().isLoggedIn()) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) myContestsFragment.findViewCached(R.id.swipe_my_contest);
            if (swipeRefreshLayout != null) {
                // Pull-to-refresh stays usable only while the match is Upcoming, so for any other
                // status the list cannot be refreshed by swiping.
                swipeRefreshLayout.setEnabled(myContestsFragment.getMatchModel().getMatchStatus() == MatchStatus.Upcoming);
            }
            // A new adapter is built on every logged-in change, over the fragment's leagues list.
            // LeagueItemBinder fills each row, while clicks on the row root, the join button and
            // the share icon go to LeagueActionHandler.
            LayoutListAdapter layoutListAdapter = new LayoutListAdapter<>(R.layout.row_contest_list, myContestsFragment.leagues, new LeagueItemBinder(myContestsFragment), kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.id.root), Integer.valueOf(R.id.btn_join_leagues), Integer.valueOf(R.id.iv_share_private_league)}), new LeagueActionHandler(myContestsFragment), null);
            ((RecyclerView) myContestsFragment.findViewCached(R.id.rv_my_contests)).setAdapter(layoutListAdapter);
            // Contests are requested only after the adapter is attached to the list.
            myContestsFragment.loadMyContests();
            View loginLayout = myContestsFragment.findViewCached(R.id.layout_do_login);
            if (loginLayout != null) {
                // The login prompt is hidden here, yet its description and button labels are still
                // set below.
                loginLayout.setVisibility(8);
            }
            ((TextView) myContestsFragment.findViewCached(R.id.layout_do_login).findViewById(R.id.tv_description)).setText(myContestsFragment.getString(R.string.trophy_is_waiting_for_you_but_before_that_we_need_you_to_login_to_make_your_experiences_even_better));
            ((TextView) myContestsFragment.findViewCached(R.id.layout_do_login).findViewById(R.id.btn_login)).setText(myContestsFragment.getString(R.string.login));
            return;
        }
        // On the logged-out path the login prompt is the only part of this screen left visible.
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) myContestsFragment.findViewCached(R.id.swipe_my_contest);
        if (swipeLayout != null) {
            swipeLayout.setEnabled(false);
        }
        ((RecyclerView) myContestsFragment.findViewCached(R.id.rv_my_contests)).setVisibility(8);
        myContestsFragment.findViewCached(R.id.layout_do_login).setVisibility(0);
    }

    public MyContestsObserver(MyContestsFragment myContestsFragment) {
        this.fragment = myContestsFragment;
    }
}
