/*
 * Sets up or hides the player stats list whenever the observed value changes. It ignores the value
 * and branches on login state. When logged in, it attaches a new row adapter with an empty-state
 * observer, wires horizontal scrolling, and re-registers the scroll-position observer. It then
 * cancels any refresh timer, fetches stats, shows the list and header, and hides the login prompt.
 * When logged out, it hides the list and header and shows the login prompt.
 */
package app.contest.leagues;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.helper.custom.HorizontalScrollView;

public final class PlayerStatsObserver implements Observer {
    public final PlayerStatsFragment fragment;
    /**
     * Holds the scroll observer added last, so the next change can remove it before adding a new
     * one.
     */
    private ScrollXObserver scrollXObserver;

    public PlayerStatsObserver(PlayerStatsFragment playerStatsFragment) {
        this.fragment = playerStatsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PlayerStatsFragment fragment = this.fragment;
        if (fragment.getLoadingController().isLoggedIn()) {
            // Each change creates a new adapter: rows use row_player_state over fragment.players,
            // are bound by PlayerRowBinder, and report clicks through PlayerRowClickListener.
            PlayerStatsFragment.PlayerAdapter adapter = fragment.new PlayerAdapter<>(R.layout.row_player_state, fragment.players, null,
                    new PlayerRowBinder(fragment),
                    kotlin.collections.CollectionsKt.listOf(new Integer[]{R.id.ll_main, R.id.horizontal_scroll_child}), new PlayerRowClickListener(fragment));
            ((RecyclerView) fragment.findCachedView(R.id.rv_player_stats)).setAdapter(adapter);
            RecyclerView.Adapter statsAdapter = ((RecyclerView) fragment.findCachedView(R.id.rv_player_stats)).getAdapter();
            if (statsAdapter != null) {
                EmptyStateObserver2 observer = new EmptyStateObserver2(fragment);
                // The empty-state observer is registered on the adapter just attached, so it
                // follows that adapter's data changes.
                statsAdapter.registerAdapterDataObserver(observer);
            }
            ((HorizontalScrollView) fragment.findCachedView(R.id.horizontal_scroll)).setScrollListener(fragment);
            // Keeps every row scrolled in step with the header
            if (scrollXObserver != null) {
                // Without this removal, every change would stack one more observer on sortState.
                fragment.sortState.removeObserver(scrollXObserver);
            }
            scrollXObserver = new ScrollXObserver(fragment);
            fragment.sortState.observe(fragment, scrollXObserver);
            CountDownTimer timer = fragment.refreshTimer;
            if (timer != null) {
                // Any pending refresh countdown is cancelled before the stats are fetched again.
                timer.cancel();
            }
            fragment.fetchPlayerStats();
            ((RecyclerView) fragment.findCachedView(R.id.rv_player_stats)).setVisibility(View.VISIBLE);
            ((LinearLayout) fragment.findCachedView(R.id.rl_header)).setVisibility(View.VISIBLE);
            fragment.findCachedView(R.id.layout_do_login).setVisibility(View.GONE);
        } else {
            ((RecyclerView) fragment.findCachedView(R.id.rv_player_stats)).setVisibility(View.GONE);
            ((LinearLayout) fragment.findCachedView(R.id.rl_header)).setVisibility(View.GONE);
            fragment.findCachedView(R.id.layout_do_login).setVisibility(View.VISIBLE);
        }
    }
}
