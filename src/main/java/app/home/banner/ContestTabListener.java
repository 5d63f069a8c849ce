/*
 * Reacts to tab events from the contest detail screen's TabLayout, whose tabs map by position onto
 * the fragments in contestFragList. Reselecting a tab scrolls that fragment's list back to the
 * top. Selecting a tab flags it to refresh on resume, then navigates to it under a tag derived
 * from its class. contestFragList must be initialised and hold one fragment per tab, in tab order,
 * before any tab event arrives, or the lookups fail.
 */
package app.home.banner;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.google.android.material.tabs.TabLayout;

import app.analytics.LogUtils;
import app.contest.leagues.PlayerStatsFragment;
import app.ui.base.BaseFragment;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ContestTabListener implements TabLayout.OnTabSelectedListener {
    /**
     * The host fragment. Every event reads its contestFragList and tab_contest view afresh, so
     * changes the host makes to them are seen on the next event.
     */
    public final ContestDetailFragment fragment;

    public ContestTabListener(ContestDetailFragment contestDetailFragment) {
        // Holds no state of its own apart from this host reference.
        this.fragment = contestDetailFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab selectedTab) {
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        ArrayList<Fragment> fragList = this.fragment.contestFragList;
        // A null list means the late-initialised property was never set, so this throws instead of
        // returning.
        if (fragList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contestFragList");
            throw null;
        }
        Object item = fragList.get(selectedTab.getPosition());
        Intrinsics.checkNotNullExpressionValue(item, "contestFragList[selectedTab.position]");
        Object selectedFragment = item;
        // Only the three fragment types below have a list to reset; reselecting any other fragment
        // does nothing.
        if (selectedFragment instanceof LeaderboardFragment) {
            try {
                // Any exception from the cast or the scroll is swallowed, and a missing
                // RecyclerView is skipped, so a failure here ends the handler quietly.
                RecyclerView recyclerView = (RecyclerView)((LeaderboardFragment)selectedFragment).findCachedView(R.id.rv_leaderboard);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
            catch (Exception unused) {
            }
        }
        else if (selectedFragment instanceof LeagueDetailsFragment) {
            try {
                RecyclerView recyclerView = (RecyclerView)((LeagueDetailsFragment)selectedFragment).findCachedView(R.id.rv_prize_breakup);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
            catch (Exception unused) {
            }
        }
        else if (selectedFragment instanceof PlayerStatsFragment) {
            try {
                RecyclerView recyclerView = (RecyclerView)((PlayerStatsFragment)selectedFragment).findCachedView(R.id.rv_player_stats);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
            catch (Exception unused) {
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab selectedTab) {
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        // Tab 0 is never flagged for refresh here. For the other tabs, only a BaseFragment can
        // take the flag, and fragments of other types are left alone.
        if (selectedTab.getPosition() != 0) {
            ArrayList<Fragment> contestFragList = this.fragment.contestFragList;
            if (contestFragList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contestFragList");
                throw null;
            }
            Object obj = contestFragList.get(selectedTab.getPosition());
            BaseFragment baseFragment = null;
            if (obj instanceof BaseFragment) {
                baseFragment = (BaseFragment)obj;
            }

            if (baseFragment != null) {
                baseFragment.setRefreshOnResume(true);
            }
        }

        ArrayList<Fragment> contestFragList = this.fragment.contestFragList;
        if (contestFragList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contestFragList");
            throw null;
        }

        // From here the index comes from the TabLayout's selected position rather than from
        // selectedTab, so the two must agree. Player stats is the one fragment type given a
        // suffixed tag.
        if (contestFragList.get(((TabLayout)this.fragment.findCachedView(R.id.tab_contest)).getSelectedTabPosition()) instanceof PlayerStatsFragment) {
            ContestDetailFragment contestDetailFragment = this.fragment;
            StringBuilder sb = new StringBuilder();
            ArrayList<Fragment> tagList = this.fragment.contestFragList;
            if (tagList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contestFragList");
                throw null;
            }

            // The tag is the fragment's simple class name plus "_PlayerStatsContest", for example
            // "PlayerStatsFragment_PlayerStatsContest", passed through LogUtils.getTag.
            String sanitizeTag = LogUtils.getTag(sb.append(tagList.get(((TabLayout)this.fragment.findCachedView(R.id.tab_contest)).getSelectedTabPosition()).getClass().getSimpleName()).append("_PlayerStatsContest").toString());
            ArrayList<Fragment> classList = this.fragment.contestFragList;
            if (classList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contestFragList");
                throw null;
            }

            // navigateWithTag receives the tag and the fragment's class, not the instance held in
            // the list.
            contestDetailFragment.navigateWithTag(sanitizeTag, ((Fragment) classList.get(((TabLayout)this.fragment.findCachedView(R.id.tab_contest)).getSelectedTabPosition())).getClass());
            return;
        }
        ArrayList<Fragment> tagList = this.fragment.contestFragList;
        if (tagList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contestFragList");
            throw null;
        }

        // Every tab other than player stats is tagged with LogUtils.getTag of its fragment
        // class.
        String classTag = LogUtils.getTag(((Fragment) tagList.get(((TabLayout)this.fragment.findCachedView(R.id.tab_contest)).getSelectedTabPosition())).getClass());
        ArrayList<Fragment> classList = this.fragment.contestFragList;
        if (classList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contestFragList");
            throw null;
        }
        // Same call as in the player-stats branch, differing only in the tag.
        this.fragment.navigateWithTag(classTag, ((Fragment) classList.get(((TabLayout)this.fragment.findCachedView(R.id.tab_contest)).getSelectedTabPosition())).getClass());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab p0) {
        // Leaving a tab needs no work beyond the null check on the tab.
        Intrinsics.checkNotNullParameter(p0, "p0");
    }
}
