/*
 * Reacts to a page change in the home match pager: expands the app bar, flags later pages to
 * refresh on resume, scrolls a match-list page back to the top and sets toolbar scroll flags by
 * page type, then logs the chosen sport and asks the host to open the selected tab. The fragments
 * list passed in and the pager adapter's mFragmentList are both indexed by the same page position,
 * so each must hold at least position+1 entries.
 */
package app.home.banner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.sports.core.MatchTabInfo;
import app.analytics.AnalyticsEvents;
import app.ui.base.BaseFragment;
import app.ui.base.PageFragmentAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MatchTabPageListener implements ViewPager.OnPageChangeListener {
	public final HomeBannerFragment host;
	public final ArrayList<Fragment> fragments;
	
	public MatchTabPageListener(HomeBannerFragment host, ArrayList<Fragment> fragments) {
		this.host = host;
		this.fragments = fragments;
	}
	
	@Override
	public void onPageSelected(int position) {
		((AppBarLayout) this.host.findCachedView(R.id.appBarLayout)).setExpanded(true);
		// Page 0 is never flagged; any other page is flagged only if it is a BaseFragment.
		if (position != 0) {
			Object page = this.fragments.get(position);
			BaseFragment baseFragment;
			if (page instanceof BaseFragment) {
				baseFragment = (BaseFragment) page;
			} else {
				baseFragment = null;
			}

			if (baseFragment != null) {
				baseFragment.setRefreshOnResume(true);
			}
		}

		ViewPager pager = (ViewPager) this.host.findCachedView(R.id.vp_home_match_list);
		if (pager != null) {
			PagerAdapter adapter = pager.getAdapter();
			if (adapter != null) {
				HomeBannerFragment banner = this.host;
				// The adapter is cast to PageFragmentAdapter, so any other adapter type on this
				// pager throws ClassCastException.
				Object item = ((PageFragmentAdapter) adapter).mFragmentList.get(position);
				Intrinsics.checkNotNullExpressionValue(
					item,
					"mFragmentList[position]"
				);
				Fragment selected = (Fragment) item;
				// Only a MatchListFragment gets scrollToPosition(0) on its list and toolbar scroll flags
				// set to true; every other page gets false.
				if (selected instanceof MatchListFragment) {
					MatchListFragment matchList = (MatchListFragment) selected;
					int initialValue = MatchListFragment.INITIAL_VALUE;
					RecyclerView recyclerView = (RecyclerView) matchList.findCachedView(R.id.rv_match_list);
					if (recyclerView != null) {
						recyclerView.scrollToPosition(0);
					}

					HomeBannerFragment.setToolbarScrollFlags(
						banner,
						true
					);
				} else {
					HomeBannerFragment.setToolbarScrollFlags(
						banner,
						false
					);
				}
			}
		}

		((AnalyticsEvents) this.host.analyticsEvents.getValue())
			.
			logHomeSportSelected(

			((MatchTabInfo) this.host.
			getTabItems()
			.
			get(
				((TabLayout) this.host.
				findCachedView(R.id.tab_lt_home_games))
				.
				getSelectedTabPosition()))

			.key);
		// Runs after the sport has been logged; the logged key comes from getTabItems() at the tab
		// strip's selected position, not from the pager position passed in.
		this.host.openSelectedTab();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
