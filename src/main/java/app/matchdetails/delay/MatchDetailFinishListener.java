/*
 * Finishes the match detail activity it holds. This closes the activity directly, without going
 * through onBackPressed or navigateBack, so any back handling in those methods is skipped.
 */
package app.matchdetails.delay;

import android.app.Activity;
import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct;

public final class MatchDetailFinishListener implements View.OnClickListener {
    public final MatchDetailAct matchDetail;

    @Override
    public final void onClick(View view) {
        Activity this_run = this.matchDetail;
        int i = MatchDetailAct.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        this_run.finish();
    }

    public MatchDetailFinishListener(MatchDetailAct matchDetailAct) {
        this.matchDetail = matchDetailAct;
    }
}
