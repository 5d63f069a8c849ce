/*
 * Click handler that selects tab index 2 on LeaderBoardShipAct. It then asks the activity to
 * refresh its tabs.
 */
package app.profile.ui;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.LeaderBoardShipAct;

import kotlin.jvm.internal.Intrinsics;

public final class LeaderBoardTabTwoListener implements View.OnClickListener {
    public final LeaderBoardShipAct kt;

    public LeaderBoardTabTwoListener(LeaderBoardShipAct leaderBoardShipAct) {

        this.kt = leaderBoardShipAct;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LeaderBoardShipAct self = this.kt;
        int code = LeaderBoardShipAct.defaultCode;
        Intrinsics.checkNotNullParameter(self, "this$0");
        // The index is stored first and updateTabs is called after it, so the refresh runs with
        // index 2 already in place.
        self.selectedTab = 2;
        self.updateTabs();
    }
}
