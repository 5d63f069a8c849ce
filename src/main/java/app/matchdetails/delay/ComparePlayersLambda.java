/*
 * Binds one comparison row: given a view holder, its position and a pair of players, it draws both
 * players into the holder's item view through TeamComparisonAct.bindPlayerRow. The position is
 * unboxed but not otherwise used, so the result depends only on the holder and the pair.
 */
package app.matchdetails.delay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamComparisonAct;

public final class ComparePlayersLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<RecyclerView.ViewHolder, Integer, kotlin.Pair<MyTeamPlayerModel, MyTeamPlayerModel>, kotlin.Unit> {
   public final TeamComparisonAct activity;

   public ComparePlayersLambda(TeamComparisonAct activity) {
      super(3);
      this.activity = activity;
   }

   @Override
   public kotlin.Unit invoke(RecyclerView.ViewHolder viewHolder, Integer position, kotlin.Pair<MyTeamPlayerModel, MyTeamPlayerModel> data) {
      RecyclerView.ViewHolder holder = viewHolder;
      ((Number) position).intValue();
      kotlin.Pair pair = (kotlin.Pair) data;
      TeamComparisonAct act = this.activity;
      View itemView = holder.itemView;
      MyTeamPlayerModel firstPlayer = (MyTeamPlayerModel) pair.getFirst();
      MyTeamPlayerModel secondPlayer = (MyTeamPlayerModel) pair.getSecond();
      // bindPlayerRow gets the pair's first player, then its second, in that order.
      act.bindPlayerRow(itemView, firstPlayer, secondPlayer);
      return kotlin.Unit.INSTANCE;
   }
}
