package app.core.common.main.dashboard.leaderboard.activity;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.SeriesLeaderboardAct;

/**
 * The toolbar's back icon of SeriesLeaderboardAct: goes back as the system back key does.
 */
public final class SeriesBackClickListener implements View.OnClickListener {
    public final SeriesLeaderboardAct activity;

    public SeriesBackClickListener(SeriesLeaderboardAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
