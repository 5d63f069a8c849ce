/*
 * Tracks whether the app bar is fully expanded and gates the contest list's pull-to-refresh on
 * that. Each offset change writes the result into the shared flag holder, so any other listener
 * given the same holder reads the latest value. Refresh is enabled only at the top and only for a
 * logged-in user.
 */
package app.contest.leagues;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevo.sportsbuzz11.R;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Ref;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final Ref.BooleanRef scrolledOnTop;
    public final ContestListFragment fragment;

    public AppBarOffsetListener(Ref.BooleanRef booleanRef, ContestListFragment matchContestFragment) {
        this.scrolledOnTop = booleanRef;
        this.fragment = matchContestFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        Ref.BooleanRef scrolledOnTop = this.scrolledOnTop;
        ContestListFragment fragment = this.fragment;
        // An offset of 0 means fully expanded, so the flag is set; any scroll, such as -40, clears
        // it and disables refresh.
        scrolledOnTop.element = i == 0;
        ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipe_contest_list))
                .setEnabled(scrolledOnTop.element && fragment.getLoadingController().isLoggedIn());
    }
}
