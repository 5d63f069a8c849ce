/*
 * Handles a category tap from the leaderboard list by opening one of two screens. With the info
 * flag set, it opens the detail screen with only the tapped category. Otherwise it opens the
 * series leaderboard screen with the series chosen in the spinner, the tapped position and the
 * view model's whole category value. It reads the fragment's view model and cached spinner view,
 * so it must run while that fragment's view exists.
 */
package app.leaderboard.ui;

import android.os.Bundle;
import android.widget.Spinner;

import app.ui.base.BaseFragment;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardCategory;
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.LeaderboardDetailAct;
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.SeriesLeaderboardAct;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryClickHandler extends Lambda<Unit> implements Function3<LeaderboardCategory, Integer, Boolean, Unit> {
    public final LeaderboardListFragment fragment;

    public CategoryClickHandler(LeaderboardListFragment leaderboardListFragment) {
        // Arity 3 matches the three arguments of Function3.
        super(3);
        this.fragment = leaderboardListFragment;
    }

    @Override
    public final Unit invoke(LeaderboardCategory leaderboardCategory, Integer position, Boolean isDetail) {
        LeaderboardListFragment leaderboardListFragment = this.fragment;
        // A null category fails fast here, before either screen is launched.
        Intrinsics.checkNotNullParameter(leaderboardCategory, "leaderboardCategory");
        Pair[] gArr;
        if (isDetail) {
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair<>("67", leaderboardCategory));
            leaderboardListFragment.launchActivity(LeaderboardDetailAct.class, bundle, null, false);
        } else {
            gArr = new Pair[3];
            // The series list must already be loaded, because checkNotNull throws if it is null.
            // The spinner's selected index must also be valid for it; for example, position 2
            // needs at least three series.
            Object seriesList = leaderboardListFragment.getViewModel().seriesList.getValue();
            Intrinsics.checkNotNull(seriesList);
            gArr[0] = new Pair<>("27", ((ArrayList) seriesList).get(((Spinner) leaderboardListFragment.findCachedView(R.id.spinner_series)).getSelectedItemPosition()));
            gArr[1] = new Pair<>("66", Integer.valueOf(position));
            Object category = leaderboardListFragment.getViewModel().categories.getValue();
            Intrinsics.checkNotNull(category);
            gArr[2] = new Pair<>("67", category);
            leaderboardListFragment.launchActivity(SeriesLeaderboardAct.class, androidx.core.os.BundleKt.bundleOf(gArr), null, false);
        }
        return Unit.INSTANCE;
    }
}
