/*
 * Finishes the team comparison activity it holds. This closes the activity directly, without going
 * through onBackPressed, so any back handling that activity defines does not run.
 */
package app.matchdetails.delay;

import android.app.Activity;
import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamComparisonAct;

public final class TeamComparisonFinishListener implements View.OnClickListener {
    public final TeamComparisonAct teamComparison;

    @Override
    public final void onClick(View view) {
        Activity this_run = this.teamComparison;
        int i = TeamComparisonAct.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        this_run.finish();
    }

    public TeamComparisonFinishListener(TeamComparisonAct teamComparisonAct) {
        this.teamComparison = teamComparisonAct;
    }
}
