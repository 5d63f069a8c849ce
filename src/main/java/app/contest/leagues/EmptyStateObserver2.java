/*
 * Switches the player-stats screen between its no-data layout and its main layout, depending on
 * whether the stats list's adapter holds any items. Only onChanged is overridden, so the check
 * runs on full data-set change notifications and not on item-range ones.
 */
package app.contest.leagues;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateObserver2 extends RecyclerView.AdapterDataObserver {
    public final PlayerStatsFragment fragment;

    @Override // androidx.recyclerview.widget.RecyclerView.g
    public void onChanged() {
        RecyclerView.Adapter adapter = ((RecyclerView) this.fragment.findCachedView(R.id.rv_player_stats)).getAdapter();
        Intrinsics.checkNotNull(adapter);
        // Zero items makes the no-data view VISIBLE (0) and hides the main layout with GONE (8);
        // any other count swaps both back.
        if (adapter.getItemCount() == 0) {
            this.fragment.findCachedView(R.id.layout_no_data).setVisibility(0);
            ((LinearLayout) this.fragment.findCachedView(R.id.ll_main)).setVisibility(8);
            return;
        }
        this.fragment.findCachedView(R.id.layout_no_data).setVisibility(8);
        ((LinearLayout) this.fragment.findCachedView(R.id.ll_main)).setVisibility(0);
    }

    public EmptyStateObserver2(PlayerStatsFragment $receiver) {
        this.fragment = $receiver;
    }
}
