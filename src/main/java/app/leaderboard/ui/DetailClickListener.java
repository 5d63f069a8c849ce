/*
 * Opens the leaderboard detail screen when its view is clicked, passing the view model's
 * selectedCategory under key "67". The field is read at click time, so the screen gets whatever
 * category is selected when the tap happens.
 */
package app.leaderboard.ui;

import android.view.View;

import app.ui.base.BaseFragment;
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.LeaderboardDetailAct;

import kotlin.Pair;

public final class DetailClickListener implements View.OnClickListener {
    public final LeaderboardFragment fragment;

    public DetailClickListener(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        LeaderboardFragment leaderboardFragment = this.fragment;
        leaderboardFragment.launchActivity(LeaderboardDetailAct.class, androidx.core.os.BundleKt.bundleOf(new Pair<>("67", leaderboardFragment.getViewModel().selectedCategory)), null, false);
    }
}
