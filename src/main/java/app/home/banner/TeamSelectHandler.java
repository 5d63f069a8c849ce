/*
 * Leaderboard row-tap callback that keeps at most one highlighted team in
 * LeaderboardFragment.selectedIndex, where -1 means none. It redraws the previously selected row
 * and the newly selected row through the leaderboard adapter, and sets the comparison guide text
 * to match the new state.
 */
package app.home.banner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TeamSelectHandler extends Lambda<Unit> implements Function3<View, MyTeamModel, Integer, Unit> {
    public final LeaderboardFragment fragment;

    public TeamSelectHandler(LeaderboardFragment leaderboardFragment) {
        super(3);
        this.fragment = leaderboardFragment;
    }

    @Override
    public Unit invoke(View view, MyTeamModel myTeamModel, Integer num) {
        // Generic Function3 entry point: it unboxes the position and delegates to the int
        // overload.
        invoke(view, myTeamModel, num.intValue());
        return Unit.INSTANCE;
    }

    // Tapping the selected team again clears the selection; tapping another one selects it instead.
    public final void invoke(View view, MyTeamModel myTeamModel, int i) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(myTeamModel, "<anonymous parameter 1>");
        int i2 = this.fragment.selectedIndex;
        // Cleared before the old row is refreshed, so that row is redrawn while no selection is
        // recorded.
        this.fragment.selectedIndex = -1;
        RecyclerView rvLeaderboard = (RecyclerView) this.fragment.findCachedView(R.id.rv_leaderboard);
        Intrinsics.checkNotNullExpressionValue(rvLeaderboard, "rv_leaderboard");
        RecyclerView.Adapter a2 = rvLeaderboard.getAdapter();
        if (a2 != null) {
            a2.notifyItemChanged(i2);
        }
        // Same position as before: the selection stays at -1 and the guide asks for a long press;
        // e.g. tapping row 3 twice leaves nothing selected.
        if (i2 == i) {
            TextView tvTeamComparisionGuide = (TextView) this.fragment.findCachedView(R.id.tv_team_comparision_guide);
            Intrinsics.checkNotNullExpressionValue(tvTeamComparisionGuide, "tv_team_comparision_guide");
            tvTeamComparisionGuide.setText(R.string.long_press_to_start_compare);
            return;
        }
        // Different position: record it and redraw that row in its new state.
        this.fragment.selectedIndex = i;
        RecyclerView rvLeaderboard2 = (RecyclerView) this.fragment.findCachedView(R.id.rv_leaderboard);
        Intrinsics.checkNotNullExpressionValue(rvLeaderboard2, "rv_leaderboard");
        RecyclerView.Adapter a3 = rvLeaderboard2.getAdapter();
        if (a3 != null) {
            a3.notifyItemChanged(this.fragment.selectedIndex);
        }
        TextView tvTeamComparisionGuide2 = (TextView) this.fragment.findCachedView(R.id.tv_team_comparision_guide);
        Intrinsics.checkNotNullExpressionValue(tvTeamComparisionGuide2, "tv_team_comparision_guide");
        tvTeamComparisionGuide2.setText(R.string.select_team_to_start_compare);
    }
}
