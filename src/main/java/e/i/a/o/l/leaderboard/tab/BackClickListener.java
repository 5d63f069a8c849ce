package e.i.a.o.l.leaderboard.tab;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.LeaderboardDetailAct;

/**
 * The toolbar's back icon of LeaderboardDetailAct: goes back as the system back key does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final LeaderboardDetailAct activity;

    public BackClickListener(LeaderboardDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
