package app.core.common.main.dashboard.leaderboard.activity;

import com.google.android.material.tabs.TabLayout;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.LeaderboardDetailAct;

/**
 * Posted on resume, once the tabs are laid out: records the page of the selected tab as the screen
 * shown (the first tab when none is selected yet).
 */
public final class LeaderboardDetailPostRunnable implements Runnable {
    public final LeaderboardDetailAct activity;

    public LeaderboardDetailPostRunnable(LeaderboardDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int position = ((TabLayout) this.activity.findCachedViewById(R.id.tab_leaderboard_detail)).getSelectedTabPosition();
        this.activity.openFragmentAt(Math.max(position, 0));
    }
}
