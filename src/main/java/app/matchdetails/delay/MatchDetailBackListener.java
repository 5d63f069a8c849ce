/*
 * Calls navigateBack on the match detail activity it was built with, so each tap runs whatever
 * back navigation that method performs.
 */
package app.matchdetails.delay;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct;

public final class MatchDetailBackListener implements View.OnClickListener {
    public final MatchDetailAct matchDetail;

    @Override
    public final void onClick(View view) {
        MatchDetailAct this_run = this.matchDetail;
        int i = MatchDetailAct.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        this_run.navigateBack();
    }

    public MatchDetailBackListener(MatchDetailAct matchDetailAct) {
        this.matchDetail = matchDetailAct;
    }
}
