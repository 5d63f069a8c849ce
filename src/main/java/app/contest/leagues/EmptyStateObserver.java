/*
 * Keeps the player-stats list and its no-data view in step. Whenever the adapter it is registered
 * on reports a change, it counts that list's items and shows the no-data view only when the count
 * is zero.
 */
package app.contest.leagues;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;

public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final PlayerSeasonInfoFragment fragment;

    @Override
    public void onChanged() {
        int i;
        RecyclerView recyclerView = (RecyclerView) fragment.findCachedViewById(R.id.rv_player_stats);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A list with no adapter counts as empty, so the no-data view shows.
        if (adapter != null) {
            i = adapter.getItemCount();
        } else {
            i = 0;
        }

        if (i > 0) {
            fragment.findCachedViewById(R.id.frg_no_data).setVisibility(View.GONE);
        } else {
            fragment.findCachedViewById(R.id.frg_no_data).setVisibility(View.VISIBLE);
        }
    }

    public EmptyStateObserver(PlayerSeasonInfoFragment playerSeasonInfoFragment) {
        super();
        fragment = playerSeasonInfoFragment;
    }


}
