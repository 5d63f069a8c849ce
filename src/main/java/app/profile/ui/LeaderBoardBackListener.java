/*
 * Click handler that sends a back press to the LeaderBoardShipAct it was built with, so an
 * on-screen back control acts like the system back key.
 */
package app.profile.ui;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.LeaderBoardShipAct;

import kotlin.jvm.internal.Intrinsics;

public final class LeaderBoardBackListener implements View.OnClickListener {
    public final LeaderBoardShipAct kt;

    public LeaderBoardBackListener(LeaderBoardShipAct leaderBoardShipAct) {

        this.kt = leaderBoardShipAct;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LeaderBoardShipAct self = this.kt;

        int code = LeaderBoardShipAct.defaultCode;
        // If the listener was constructed with a null activity, this check fails before
        // onBackPressed runs.
        Intrinsics.checkNotNullParameter(self, "this$0");
        self.onBackPressed();
    }
}
