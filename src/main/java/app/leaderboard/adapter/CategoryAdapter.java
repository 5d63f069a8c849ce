/*
 * Shows each leaderboard category as a card row with its title, first prize and image, and reports
 * taps back through a three-argument callback. The adapter keeps the caller's list reference and
 * reads it at bind and click time, so the caller must notify the adapter after changing that list.
 * A tap on the card passes false as the third argument and a tap on the info icon passes true,
 * along with the category and its adapter position.
 */
package app.leaderboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardCategory;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class CategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Shared with the caller, not copied: getItemCount, every bind and every click read its
     * current contents.
     */
    public final ArrayList<LeaderboardCategory> categories;
    public LayoutInflater inflater;
    /**
     * Receives the category, its adapter position, and true for an info-icon tap or false for a
     * card tap.
     */
    public final Function3<LeaderboardCategory, Integer, Boolean, Unit> onItemClick;

    @SuppressWarnings("unchecked")
    public CategoryAdapter(Context context,
                           ArrayList<LeaderboardCategory> leaderboardList,
                           Function3<? super LeaderboardCategory, ? super Integer, ? super Boolean, Unit> onItemClick) {
        this.context = context;
        categories = leaderboardList;
        // The cast narrows the wildcard type so invoke can be called directly; this unchecked cast
        // is the reason for the suppressed warning.
        this.onItemClick = (Function3<LeaderboardCategory, Integer, Boolean, Unit>) onItemClick;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View itemView = viewHolder.itemView;
        LeaderboardCategory leaderboardCategory = categories.get(position);

        String name = leaderboardCategory.getName();
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(name != null ? name : "");
        String firstPrize = leaderboardCategory.getFirst_prize();
        ((TextView) itemView.findViewById(R.id.tv_prize)).setText(firstPrize != null ? firstPrize : "");
        MatchDetailModule.Companion.loadImageWithPlaceholder((ImageView) itemView.findViewById(R.id.img_category), leaderboardCategory.getImage(), null, 0, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself; the parent is
        // used only for layout params.
        View itemView = inflater.inflate(R.layout.row_leaderboard_list, viewGroup, false);
        return new CategoryHolder(itemView);
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CategoryHolder(View view) {
            super(view);
            ((CardView) view.findViewById(R.id.root)).setOnClickListener(this);
            ((ImageView) view.findViewById(R.id.img_info)).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Ignores taps on a row that is no longer bound, or whose position falls outside the
            // current list, so categories.get is never called out of range.
            if (getAdapterPosition() == RecyclerView.NO_POSITION || categories.size() <= getLayoutPosition()) return;
            Integer id = view != null ? view.getId() : null;
            if (id != null && id == R.id.root) {
                onItemClick.invoke(categories.get(getAdapterPosition()), getAdapterPosition(), Boolean.FALSE);
            } else if (id != null && id == R.id.img_info) {
                onItemClick.invoke(categories.get(getAdapterPosition()), getAdapterPosition(), Boolean.TRUE);
            }
        }
    }
}
