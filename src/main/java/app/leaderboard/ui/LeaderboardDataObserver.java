/*
 * Forwards each no-argument onChanged notification to the owning PrizeBreakupFragment's
 * updateRankLayout; the item-range callbacks are not overridden and keep the library's empty
 * defaults.
 */
package app.leaderboard.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class LeaderboardDataObserver extends RecyclerView.AdapterDataObserver {
    public final PrizeBreakupFragment fragment;

    public LeaderboardDataObserver(PrizeBreakupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        PrizeBreakupFragment fragment = this.fragment;
        int defaultIndex = PrizeBreakupFragment.DEFAULT_INDEX;
        fragment.updateRankLayout();
    }
}
