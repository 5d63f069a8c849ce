/*
 * Forwards a tap to the match detail activity's btn_lineups_out chip by calling performClick on
 * it. The chip's own click listener then runs as if the chip had been tapped directly.
 */
package app.matchdetails.delay;

import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct;
import com.google.android.material.chip.Chip;

public final class LineupsOutProxyListener implements View.OnClickListener {
    public final MatchDetailAct matchDetail;

    @Override
    public final void onClick(View view) {
        MatchDetailAct this_run = this.matchDetail;
        int i = MatchDetailAct.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        ((Chip) this_run.findViewById(R.id.btn_lineups_out)).performClick();
    }

    public LineupsOutProxyListener(MatchDetailAct matchDetailAct) {
        this.matchDetail = matchDetailAct;
    }
}
