/*
 * Lets the user pick one or several of their teams from a RecyclerView list. The constructor sorts
 * the given list in place so that teams not in joinedTeamIDs come first. The picked teams live in
 * selectedTeams, which onBindViewHolder reads to mark rows selected, while joinedTeamIDs is used
 * to disable and dim joined rows. A tap on a row's ll_main reaches TeamPickerViewHolder.onClick,
 * which updates selectedTeams by the single- or multi-select rules, refreshes the affected rows
 * and then calls TeamSelectListener.onSelectionChanged.
 */
package app.fantasy.myteam.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;
import com.selbevo.sportsbuzz11.helper.top_snack_bar.TopSnackbar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TeamPickerAdapter extends RecyclerView.Adapter {
   public ArrayList<MyTeamModel> myTeamsList;
   public final String gameCategory;
   public TeamSelectListener itemSelectListener;
   public final List<String> joinedTeamIDs;
   public final boolean multiSelect;
   /**
    * Caps selectedTeams in multi-select mode only. Single-select holds exactly one team after any
    * tap.
    */
   public final int maxSelection;
   public LayoutInflater inflater;
   /**
    * Holds the picked MyTeamModel objects. Rows compare them by getTeamId(), not by object
    * identity, so a team stays selected when the list holds a different object with the same id.
    */
   public List<MyTeamModel> selectedTeams;

   public TeamPickerAdapter(Context context, ArrayList<MyTeamModel> myTeamsList, String gameCategory, TeamSelectListener itemSelectListener, List<String> joinedTeamIDs, boolean multiSelect, int maxSelection) {
      super();
      this.myTeamsList = myTeamsList;
      this.gameCategory = gameCategory;
      this.itemSelectListener = itemSelectListener;
      this.joinedTeamIDs = joinedTeamIDs;
      this.multiSelect = multiSelect;
      this.maxSelection = maxSelection;
      // Teams that are not yet joined are placed before the joined ones.
      kotlin.collections.CollectionsKt.sortWith(myTeamsList, new Comparator() {
         @Override
         public final int compare(Object first, Object second) {
            TeamPickerAdapter adapter = TeamPickerAdapter.this;
            MyTeamModel firstTeam = (MyTeamModel) first;
            MyTeamModel secondTeam = (MyTeamModel) second;
            // Boolean.compare orders false before true, so an unjoined team (false) compared with
            // a joined one (true) gives a negative result.
            return Boolean.compare(kotlin.collections.CollectionsKt.contains(adapter.joinedTeamIDs, firstTeam.getTeamId()), kotlin.collections.CollectionsKt.contains(adapter.joinedTeamIDs, secondTeam.getTeamId()));
         }
      });
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      this.inflater = layoutInflater;
      this.selectedTeams = new ArrayList<>();
   }

   @Override
   public int getItemCount() {
      return this.myTeamsList.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      TeamPickerViewHolder holder = (TeamPickerViewHolder) viewHolder;
      Object item = this.myTeamsList.get(position);
      MyTeamModel team = (MyTeamModel) item;
      View itemView = holder.itemView;
      holder.bindMyTeam(itemView, team);
      View rowView = holder.itemView;
      // Rebuilds the list of selected ids on every bind. The row is marked selected when its
      // team's id is among them.
      Iterable<MyTeamModel> selected = this.selectedTeams;
      ArrayList<String> selectedIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selected, 10));
      for (MyTeamModel selectedTeam : selected) {
         selectedIds.add(selectedTeam.getTeamId());
      }

      // ll_main is then disabled for joined teams, and a disabled view does not pass taps to its
      // click listener. Disabled rows are dimmed to 0.6 alpha, while other rows get enabled and
      // full alpha again because holders are reused.
      rowView.setSelected(selectedIds.contains(team.getTeamId()));
      ((LinearLayout) holder.itemView.findViewById(R.id.ll_main)).setEnabled(!this.joinedTeamIDs.contains(String.valueOf(team.getTeamId())));
      ((LinearLayout) holder.itemView.findViewById(R.id.ll_main)).setAlpha(((LinearLayout) holder.itemView.findViewById(R.id.ll_main)).isEnabled() ? 1.0F : 0.6F);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = this.inflater.inflate(R.layout.row_my_team_picker, parent, false);
      return new TeamPickerViewHolder(view);
   }

   public interface TeamSelectListener {
      void onSelectionChanged();
   }

   public final class TeamPickerViewHolder extends GameTeamViewHolder implements View.OnClickListener {
      public TeamPickerViewHolder(View view) {
         super(view, TeamPickerAdapter.this.gameCategory);
      }

      @Override
      public void onClick(View view) {
         // Same guard as the rows in MyTeamsAdapter: getAdapterPosition() must be neither -1 nor
         // past the list end before it is used as an index.
         if (this.getAdapterPosition() != -1 && TeamPickerAdapter.this.myTeamsList.size() > this.getAdapterPosition()) {
            Object item = TeamPickerAdapter.this.myTeamsList.get(this.getAdapterPosition());
            MyTeamModel team = (MyTeamModel) item;
            String previousTeamId = null;
            Integer viewId;
            if (view != null) {
               viewId = view.getId();
            } else {
               viewId = null;
            }

            if (viewId != null && viewId == R.id.ll_main) {
               TeamPickerAdapter adapter = TeamPickerAdapter.this;
               int previousIndex = 0;
               if (!adapter.multiSelect) {
                  // Single selection: replace the current team and refresh both rows.
                  MyTeamModel previousTeam = kotlin.collections.CollectionsKt.firstOrNull(adapter.selectedTeams);
                  if (previousTeam != null) {
                     previousTeamId = previousTeam.getTeamId();
                  }

                  // previousIndex ends as the position in myTeamsList of the first team whose id
                  // equals the previously selected id, or -1 if no team matches. Example: the
                  // previous selection is at index 2 and the user taps index 5, so the selection
                  // becomes the new team and rows 2 and 5 are refreshed.
                  Iterator<MyTeamModel> iterator = TeamPickerAdapter.this.myTeamsList.iterator();
                  while (true) {
                     if (!iterator.hasNext()) {
                        previousIndex = -1;
                        break;
                     }

                     if (Intrinsics.areEqual(iterator.next().getTeamId(), previousTeamId)) {
                        break;
                     }

                     previousIndex++;
                  }

                  TeamPickerAdapter.this.selectedTeams.clear();
                  TeamPickerAdapter.this.selectedTeams.add(team);
                  if (previousIndex != -1) {
                     TeamPickerAdapter.this.notifyItemChanged(previousIndex);
                  }

                  TeamPickerAdapter.this.notifyItemChanged(this.getAdapterPosition());
               } else {
                  // Multiple selection: a selected team is removed, otherwise added while the limit allows.
                  if (!kotlin.collections.CollectionsKt.removeAll(adapter.selectedTeams, new TeamIdMatchPredicate(team))) {
                     if (TeamPickerAdapter.this.selectedTeams.size() < TeamPickerAdapter.this.maxSelection) {
                        TeamPickerAdapter.this.selectedTeams.add(team);
                     } else {
                        String message = view.getContext().getString(R.string.select_only_n_teams, Integer.valueOf(TeamPickerAdapter.this.maxSelection));
                        TopSnackbar snackbar = TopSnackbar.make(view, message, 0);
                        View snackbarView = snackbar.view;
                        if (snackbarView != null) {
                           snackbarView.setBackgroundColor(Color.parseColor("#dd5a5a"));
                        }

                        snackbar.show();
                     }
                  }

                  // The tapped row is refreshed in every multi-select case, including when the
                  // limit blocked the add.
                  TeamPickerAdapter.this.notifyItemChanged(this.getAdapterPosition());
               }

               // Runs after every ll_main tap, whether or not the selection actually changed.
               TeamPickerAdapter.this.itemSelectListener.onSelectionChanged();
            }
         }

      }

      /**
       * Only ll_main gets a click listener, which is why onClick acts on that view id alone.
       */
      @Override
      public void setupItemViews(View view) {
         ((LinearLayout) view.findViewById(R.id.ll_main)).setOnClickListener(this);
      }

      /**
       * Predicate for removeAll that is true when a team's id equals teamModel's id. It uses
       * Intrinsics.areEqual, so null ids compare without throwing.
       */
      public final class TeamIdMatchPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         public final MyTeamModel teamModel;

         public TeamIdMatchPredicate(MyTeamModel teamModel) {
            super(1);
            this.teamModel = teamModel;
         }

         @Override
         public Object invoke(Object value) {
            MyTeamModel team = (MyTeamModel) value;
            return Intrinsics.areEqual(team.getTeamId(), this.teamModel.getTeamId());
         }
      }
   }
}
