/*
 * Calls onBackPressed on the team preview activity, so a tap follows the same path as the system
 * back action, including any override or registered back callbacks.
 */
package app.matchdetails.delay;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamPreviewAct;

public final class TeamPreviewBackListener implements View.OnClickListener {
    public final TeamPreviewAct teamPreview;

    @Override
    public final void onClick(View view) {
        ComponentActivity this_run = this.teamPreview;
        TeamPreviewAct.Companion companion = TeamPreviewAct.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        this_run.onBackPressed();
    }

    public TeamPreviewBackListener(TeamPreviewAct teamPreviewAct) {
        this.teamPreview = teamPreviewAct;
    }
}
