/*
 * Handles page changes of the sports leaderboard ViewPager in three steps. For any page but index
 * 0 it flags the matching fragment from its own list to refresh on resume. It scrolls the selected
 * page's category list to the top when that page is a LeaderboardListFragment. It then has the
 * owner navigate with a tag built from the selected tab's key. The list held here and the
 * adapter's mFragmentList are both indexed by the same position, so they must keep the same page
 * order.
 */
package app.leaderboard.ui;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;
import com.google.android.material.tabs.TabLayout;

import app.sports.core.MatchTabInfo;
import app.ui.base.BaseFragment;
import app.ui.base.PageFragmentAdapter;

import java.util.ArrayList;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ArrayList<Fragment> fragments;
    public final LeaderboardTabsFragment owner;

    public TabPageChangeListener(ArrayList<Fragment> fragments, LeaderboardTabsFragment owner) {
        this.fragments = fragments;
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is skipped, so this listener does not flag the first page.
        if (position != LeaderboardTabsFragment.DEFAULT_INDEX) {
            Object page = this.fragments.get(position);
            BaseFragment fragment;
            // Pages that are not BaseFragment instances are left alone.
            if (page instanceof BaseFragment) {
                fragment = (BaseFragment) page;
            } else {
                fragment = null;
            }
            if (fragment != null) {
                fragment.setRefreshOnResume(true);
            }
        }
        ViewPager pager = (ViewPager) this.owner._$_findCachedViewById(R.id.vp_sports_leaderboard);
        if (pager != null) {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null) {
                // The cast expects a PageFragmentAdapter; any other adapter type throws
                // ClassCastException.
                Object item = ((PageFragmentAdapter) adapter).mFragmentList.get(position);
                Fragment selected = (Fragment) item;
                if (selected instanceof LeaderboardListFragment) {
                    LeaderboardListFragment listFragment = (LeaderboardListFragment) selected;
                    int defaultIndex = LeaderboardListFragment.DEFAULT_INDEX;
                    RecyclerView list = (RecyclerView) listFragment.findCachedView(R.id.rv_leaderboard_list);
                    if (list != null) {
                        list.scrollToPosition(0);
                    }
                }
            }
        }
        LeaderboardTabsFragment owner = this.owner;
        // Tag and class come from the TabLayout's selected tab, not from position. Example: a key
        // "cricket" gives "LeaderboardCategories_cricket". A selected position of -1 (no tab
        // selected) makes get throw.
        String tag = "LeaderboardCategories_"
                + ((MatchTabInfo) owner.getCategories().get(((TabLayout) owner._$_findCachedViewById(R.id.tab_sports_leaderboard)).getSelectedTabPosition())).key;
        Class fragmentClass = ((MatchTabInfo) owner.getCategories().get(((TabLayout) owner._$_findCachedViewById(R.id.tab_sports_leaderboard)).getSelectedTabPosition())).fragmentClass;
        // A null fragmentClass falls back to LeaderboardTabsFragment.class.
        owner.navigateWithTag(tag, fragmentClass == null ? LeaderboardTabsFragment.class : fragmentClass);
    }

    /**
     * Only page selection is handled; the scroll callbacks are empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
