package app.core.common.main.dashboard.leaderboard.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.SeriesLeaderboardAct;

import app.ui.base.BaseFragment;

/**
 * Posted once the category pages are set (each made with refresh on resume off): opens the page of
 * the category the user tapped (its index came under "66") and loads it; a page the user swipes to
 * loads when it is first selected.
 */
public final class SeriesPagerPostRunnable implements Runnable {
    public final SeriesLeaderboardAct activity;

    public SeriesPagerPostRunnable(SeriesLeaderboardAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewPager pager = (ViewPager) this.activity.findCachedViewById(R.id.vp_leaderboard);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                load(position);
            }
        });
        pager.setCurrentItem(this.activity.seriesId, false);
        load(pager.getCurrentItem());
    }

    /** Turning refresh on resume on loads an attached page that has not loaded yet. */
    private void load(int position) {
        if (position >= 0 && position < this.activity.fragments.size()) {
            Fragment page = this.activity.fragments.get(position);
            if (page instanceof BaseFragment) {
                ((BaseFragment) page).setRefreshOnResume(true);
            }
        }
    }
}
