/*
 * Mirrors banner pager selection onto the indicator tabs and restarts the host's banner timer on
 * every page change.
 */
package app.home.banner;

import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;
import com.google.android.material.tabs.TabLayout;

public final class BannerPageListener implements ViewPager.OnPageChangeListener {
	public final HomeBannerFragment host;

	public BannerPageListener(HomeBannerFragment host) {
		this.host = host;
	}

	@Override
	public void onPageSelected(int position) {
		// Page n selects tab n-1, so page 1 selects tab 0; getTabAt returns null for -1 or past
		// the last tab, and then no tab is selected.
		TabLayout.Tab tab = ((TabLayout) this.host.findCachedView(R
			.id.tab_home_banner_indicator)).getTabAt(position - 1);
		if (tab != null) {
			tab.select();
		}

		this.host.bannerTimer.cancel();
		this.host.bannerTimer.start();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int 
	state) {

	}
}
