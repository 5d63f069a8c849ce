/*
 * Handles pull-to-refresh on the winning-breakup screen. The spinner is stopped at once and the
 * breakup is then reloaded through the fragment, so the refresh layout does not keep showing its
 * own progress while the load runs.
 */
package app.contest.leagues;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class WinningBreakupRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WinningBreakupFragment fragment;

    public WinningBreakupRefreshListener(WinningBreakupFragment winningBreakupFragment) {
        this.fragment = winningBreakupFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        WinningBreakupFragment winningBreakupFragment = this.fragment;
        Intrinsics.checkNotNullParameter(winningBreakupFragment, "this$0");
        // The cached lookup returns null when the view cannot be found, in which case only the
        // reload runs.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) winningBreakupFragment.findCachedView(R.id.swipe_winning_breakup);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        winningBreakupFragment.loadWinningBreakup();
    }
}
