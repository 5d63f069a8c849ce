package app.core.common.main.dashboard.leaderboard.activity;

import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.SeriesLeaderboardAct;

/**
 * Posted once the category pages are set: opens the page of the category the user tapped (its
 * index came under "66").
 */
public final class SeriesPagerPostRunnable implements Runnable {
    public final SeriesLeaderboardAct activity;

    public SeriesPagerPostRunnable(SeriesLeaderboardAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewPager pager = (ViewPager) this.activity.findCachedViewById(R.id.vp_leaderboard);
        pager.setCurrentItem(this.activity.seriesId, false);
    }
}
