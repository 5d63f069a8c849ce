/*
 * Reconfigures the match contest screen each time the observed value changes. It ignores the value
 * itself and branches on login state. A logged-in user gets pull-to-refresh (except on a live
 * match), sort options, two league adapters, a fresh contest load, the filter button and the
 * contest options row. A logged-out user loses refresh and the filter button.
 */
package app.contest.leagues;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ContestVisibilityObserver implements Observer {
    public final ContestListFragment fragment;

    public ContestVisibilityObserver(ContestListFragment matchContestFragment) {
        this.fragment = matchContestFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ContestListFragment fragment = this.fragment;
        if (fragment.getLoadingController().isLoggedIn()) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipe_contest_list);
            if (layout != null) {
                // A match whose status is Live leaves refresh disabled; any other status enables
                // it.
                layout.setEnabled(fragment.getMatchModel().getMatchStatus() != MatchStatus.Live);
            }
            fragment.setupSortOptions();
            // Builds two adapters: one over the full contest list with false and one over the
            // sorted contests with true. Only the second is attached to the list.
            fragment.setFilteredAdapter(fragment.createLeagueAdapter(fragment.getContestList(), false));
            fragment.setContestAdapter(fragment.createLeagueAdapter(fragment.getSortedContests(), true));
            ((RecyclerView) fragment.findCachedViewById(R.id.rv_contests)).setAdapter(fragment.getContestAdapter());
            // Contests are loaded after the new adapter is attached to rv_contests.
            fragment.loadContests();
            FloatingActionButton button = (FloatingActionButton) fragment.findCachedViewById(R.id.btn_filter);
            button.setVisibility(View.VISIBLE);
            View view = (LinearLayout) fragment.findCachedViewById(R.id.ll_contest_option);
            // Private contests are always enabled in this build
            if (view != null) view.setVisibility(View.VISIBLE);
        } else {
            SwipeRefreshLayout layout = (SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipe_contest_list);
            if (layout != null) {
                layout.setEnabled(false);
            }
            FloatingActionButton button = (FloatingActionButton) fragment.findCachedViewById(R.id.btn_filter);
            button.setVisibility(View.GONE);
        }
    }
}
