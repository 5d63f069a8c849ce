/*
 * Shows the user's teams in a RecyclerView, one row per MyTeamModel, each inflated from the layout
 * given at construction. GameTeamViewHolder.bindMyTeam fills each row first, then this adapter
 * adds a points line once the match is past Upcoming and a card counting players outside the
 * lineup. The match status and readOnly flag decide which of the points text, edit icon and copy
 * icon are visible. Taps on the row, edit icon or copy icon reach MyTeamClickListener with the
 * team and its adapter position.
 */
package app.fantasy.myteam.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import app.ui.support.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class MyTeamsAdapter extends RecyclerView.Adapter {
   /**
    * getItemCount, onBindViewHolder and the holder's onClick all read this list directly, so any
    * replacement or change needs a matching notify call to keep positions in step.
    */
   public ArrayList<MyTeamModel> myTeamsList;
   public MyTeamClickListener myTeamClickListeners;
   public final MatchStatus status;
   public final String gameCategory;
   /**
    * Only matters for Upcoming matches, where it allows the not-in-lineup card. It is not final,
    * and rows pick up a change on their next bind.
    */
   public boolean showPlayersNotInLineup;
   public final boolean readOnly;
   /**
    * Inflated for every row. It must contain root_view, iv_edit_team, iv_copy_team,
    * tv_team_points, cv_lineups and players_not_in_lineups, because binding and setup look all of
    * them up and cast them.
    */
   public final int rowLayout;
   public LayoutInflater inflater;

   public MyTeamsAdapter(Context context, ArrayList<MyTeamModel> myTeamsList, MyTeamClickListener myTeamClickListeners, MatchStatus matchStatus, String gameCategory, boolean showPlayersNotInLineup, boolean readOnly, int rowLayout) {
      super();
      this.myTeamsList = myTeamsList;
      this.myTeamClickListeners = myTeamClickListeners;
      this.status = matchStatus;
      this.gameCategory = gameCategory;
      this.showPlayersNotInLineup = showPlayersNotInLineup;
      this.readOnly = readOnly;
      this.rowLayout = rowLayout;
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      this.inflater = layoutInflater;
   }

   @Override
   public int getItemCount() {
      return this.myTeamsList.size();
   }

   /**
    * Casts the holder to MyTeamViewHolder, so only holders built by onCreateViewHolder may be
    * passed in. The base bind runs first, and the points, visibility and lineup-card changes below
    * then override what it set.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      MyTeamViewHolder holder = (MyTeamViewHolder) viewHolder;
      Object item = this.myTeamsList.get(position);
      MyTeamModel team = (MyTeamModel) item;
      View itemView = holder.itemView;
      holder.bindMyTeam(itemView, team);
      itemView = holder.itemView;
      // The text becomes the points_ label, one space, then getTeamPoints().
      // JsonUtils.highlightWords is then given that label together with white_80.
      if (this.status != MatchStatus.Upcoming) {
         AppCompatTextView pointsView = (AppCompatTextView) itemView.findViewById(R.id.tv_team_points);
         StringBuilder builder = new StringBuilder();
         Context context = pointsView.getContext();
         builder.append(context.getString(R.string.points_)).append(" ");
         builder.append(team.getTeamPoints());
         pointsView.setText(builder.toString());
         JsonUtils.highlightWords(pointsView, kotlin.collections.CollectionsKt.listOf(pointsView.getContext().getString(R.string.points_)), false, false, R.color.white_80, null, false);
         // readOnly hides the points even after the text has been set. Otherwise the view is set
         // back to visible, because holders are reused across rows.
         pointsView.setVisibility(this.readOnly ? View.GONE : View.VISIBLE);
      }

      // Number of players in this team that are not in the announced lineup.
      ArrayList<MyTeamPlayerModel> players = team.getPlayerList();
      int hiddenCount;
      if (players instanceof Collection && players.isEmpty()) {
         hiddenCount = 0;
      } else {
         Iterator<MyTeamPlayerModel> iterator = players.iterator();
         hiddenCount = 0;
         while (iterator.hasNext()) {
            // An empty list gives 0. If the count wraps past Integer.MAX_VALUE, kotlin.collections.CollectionsKt.throwIndexOverflow() runs
            // and the loop ends in throw null rather than returning a negative count.
            if (!iterator.next().getShow() && ++hiddenCount < 0) {
               kotlin.collections.CollectionsKt.throwIndexOverflow();
               throw null;
            }
         }
      }

      // Visibility is set in both branches because holders are recycled, and a row reused from a
      // team with hidden players would otherwise keep its card. Example: Upcoming, flag on, and 2
      // players with getShow() false shows the card with the plural string for 2, formatted with
      // 2.
      if (this.status == MatchStatus.Upcoming && this.showPlayersNotInLineup && hiddenCount > 0) {
         CardView lineupsCard = (CardView) holder.itemView.findViewById(R.id.cv_lineups);
         lineupsCard.setVisibility(0);
         ((TextView) holder.itemView.findViewById(R.id.players_not_in_lineups)).setText(itemView.getContext().getResources().getQuantityString(R.plurals.players_not_in_lineup, hiddenCount, Integer.valueOf(hiddenCount)));
      } else {
         CardView lineupsCard = (CardView) holder.itemView.findViewById(R.id.cv_lineups);
         lineupsCard.setVisibility(8);
      }

   }

   /**
    * Inflates rowLayout without attaching it to the parent, since RecyclerView attaches the row
    * itself.
    */
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = this.inflater.inflate(this.rowLayout, parent, false);
      return new MyTeamViewHolder(view);
   }

   /**
    * Receives row taps from MyTeamViewHolder.onClick. Each call carries the tapped team and the
    * holder's adapter position at tap time.
    */
   public interface MyTeamClickListener {
      void onCopyClick(MyTeamModel team, int position);

      void onEditClick(MyTeamModel team, int position);

      void onTeamClick(MyTeamModel team, int position);
   }

   /**
    * Passes the adapter's gameCategory up to GameTeamViewHolder and serves as the click listener
    * for the views wired in setupItemViews.
    */
   public final class MyTeamViewHolder extends GameTeamViewHolder implements View.OnClickListener {
      public MyTeamViewHolder(View view) {
         super(view, MyTeamsAdapter.this.gameCategory);
      }

      @Override
      public void onClick(View view) {
         // getAdapterPosition() is checked against -1 and the list size before indexing, so a
         // click during a list change never reaches get. A null view triggers no callback.
         if (this.getAdapterPosition() != -1 && MyTeamsAdapter.this.myTeamsList.size() > this.getAdapterPosition()) {
            Object item = MyTeamsAdapter.this.myTeamsList.get(this.getAdapterPosition());
            MyTeamModel team = (MyTeamModel) item;
            Integer viewId;
            if (view != null) {
               viewId = view.getId();
            } else {
               viewId = null;
            }

            // Any view other than root_view, iv_edit_team and iv_copy_team falls through without a
            // callback.
            if (viewId != null && viewId == R.id.root_view) {
               MyTeamsAdapter.this.myTeamClickListeners.onTeamClick(team, this.getAdapterPosition());
            } else if (viewId != null && viewId == R.id.iv_edit_team) {
               MyTeamsAdapter.this.myTeamClickListeners.onEditClick(team, this.getAdapterPosition());
            } else if (viewId != null && viewId == R.id.iv_copy_team) {
               MyTeamsAdapter.this.myTeamClickListeners.onCopyClick(team, this.getAdapterPosition());
            }
         }

      }

      /**
       * Wires root_view, iv_edit_team and iv_copy_team to this holder, then sets visibility.
       * Upcoming shows the edit and copy icons and hides the points, and any other status does the
       * reverse. The readOnly block comes last so that it wins: the row stops being clickable and
       * all three controls are hidden.
       */
      @Override
      public void setupItemViews(View view) {
         ((ConstraintLayout) view.findViewById(R.id.root_view)).setOnClickListener(this);
         ((AppCompatImageView) view.findViewById(R.id.iv_edit_team)).setVisibility(0);
         ((AppCompatImageView) view.findViewById(R.id.iv_edit_team)).setOnClickListener(this);
         ((AppCompatImageView) view.findViewById(R.id.iv_copy_team)).setOnClickListener(this);
         if (MyTeamsAdapter.this.status == MatchStatus.Upcoming) {
            ((AppCompatTextView) view.findViewById(R.id.tv_team_points)).setVisibility(8);
            ((AppCompatImageView) view.findViewById(R.id.iv_edit_team)).setVisibility(0);
            ((AppCompatImageView) view.findViewById(R.id.iv_copy_team)).setVisibility(0);
         } else {
            ((AppCompatImageView) view.findViewById(R.id.iv_edit_team)).setVisibility(8);
            ((AppCompatImageView) view.findViewById(R.id.iv_copy_team)).setVisibility(8);
            ((AppCompatTextView) view.findViewById(R.id.tv_team_points)).setVisibility(0);
         }

         if (MyTeamsAdapter.this.readOnly) {
            ((ConstraintLayout) view.findViewById(R.id.root_view)).setClickable(false);
            ((AppCompatTextView) view.findViewById(R.id.tv_team_points)).setVisibility(8);
            ((AppCompatImageView) view.findViewById(R.id.iv_edit_team)).setVisibility(8);
            ((AppCompatImageView) view.findViewById(R.id.iv_copy_team)).setVisibility(8);
         }

      }
   }
}
