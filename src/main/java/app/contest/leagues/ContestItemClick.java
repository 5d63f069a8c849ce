/*
 * Forwards a click on a player stats row to the adapter's onClick callback, passing the view, the
 * row's item and its position. The click is dropped when the list is null or empty, when the
 * holder has no adapter position, or when the position lies past the end of the list. Exceptions
 * thrown by the callback are caught and logged by their message.
 */
package app.contest.leagues;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function3;

public final class ContestItemClick implements View.OnClickListener {
    public final PlayerStatsFragment.PlayerAdapter adapter;
    public final PlayerStatsFragment.PlayerAdapter.PlayerViewHolder holder;

    public ContestItemClick(PlayerStatsFragment.PlayerAdapter playerAdapter, PlayerStatsFragment.PlayerAdapter.PlayerViewHolder playerViewHolder) {
        this.adapter = playerAdapter;
        this.holder = playerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerStatsFragment.PlayerAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Collection items = adapter.items;
        // NO_POSITION is reported while the holder is detached or its layout is pending, so the
        // list cannot be indexed then.
        if (items != null && !items.isEmpty() && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            List itemList = adapter.items;
            // With 3 items, a stale position of 3 fails this check and the click is ignored.
            if (itemList.size() > holder.getAdapterPosition()) {
                try {
                    Function3 onItemClick = adapter.onClick;
                    if (onItemClick != null) {
                        List clickedList = adapter.items;
                        onItemClick.invoke(view, clickedList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    if (message != null) {
                        MatchDetailModule.Companion.logErrorTag(message);
                    }
                }
            }
        }
    }
}
