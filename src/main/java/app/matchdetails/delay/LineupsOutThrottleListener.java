/*
 * Opens the lineups dialog for the activity's current match and ignores taps that arrive within
 * one second of the last accepted tap. The timestamp is kept in the activity's startTime field, so
 * other code on that activity that reads or writes startTime shares the same throttle.
 */
package app.matchdetails.delay;

import android.view.View;

import app.home.banner.LineupsOutDialog;

import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct;

public final class LineupsOutThrottleListener implements View.OnClickListener {
    public final MatchDetailAct matchDetail;

    @Override
    public final void onClick(View view) {
        MatchDetailAct this_run = this.matchDetail;
        int i = MatchDetailAct.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        // startTime is reset only when at least 1000 ms have passed since it was last set. The
        // dialog code below runs only on that path.
        if (this_run.startTime + ((long) 1000) <= System.currentTimeMillis()) {
            // The timestamp is updated before the dialog is built. A tap therefore counts as
            // accepted even when matchModel turns out to be null and an exception follows.
            this_run.startTime = System.currentTimeMillis();
            MatchModel matchModel = this_run.matchModel;
            if (matchModel != null) {
                LineupsOutDialog lineupsOutDialog = new LineupsOutDialog(matchModel);
                // The new dialog replaces any earlier reference in dialogFrag and is shown under
                // the tag lineups_out.
                this_run.dialogFrag = lineupsOutDialog;
                androidx.fragment.app.FragmentManager supportFragmentManager = this_run.getSupportFragmentManager();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                lineupsOutDialog.show(supportFragmentManager, "lineups_out");
                return;
            }
            // A null matchModel raises Kotlin's UninitializedPropertyAccessException rather than a
            // NullPointerException.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchModel");
            throw null;
        }
        // Reads the clock again; while still inside the one-second window the tap is dropped here.
        if (this_run.startTime + ((long) 1000) > System.currentTimeMillis()) {
            return;
        }
        MatchModel matchModel = this_run.matchModel;
        if (matchModel != null) {
            LineupsOutDialog lineupsOutDialog = new LineupsOutDialog(matchModel);
            this_run.dialogFrag = lineupsOutDialog;
            androidx.fragment.app.FragmentManager supportFragmentManager = this_run.getSupportFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            lineupsOutDialog.show(supportFragmentManager, "lineups_out");
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchModel");
        throw null;
    }

    public LineupsOutThrottleListener(MatchDetailAct matchDetailAct) {
        this.matchDetail = matchDetailAct;
    }
}
