/*
 * Keeps the home banner's visibility and its tab-strip page indicator in step with the banner
 * pager whenever the pager's adapter reports a data change. Each view is fetched through the
 * host's cached-view lookup, and a view that is not found is skipped.
 */
package app.home.banner;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;
import com.google.android.material.tabs.TabLayout;

public final class BannerDataObserver extends DataSetObserver {
	public final HomeBannerFragment host;
	
	public BannerDataObserver(HomeBannerFragment host) {
		this.host = host;
	}
	
	@Override
	public void onChanged() {
		super.onChanged();
		// The banner block is hidden (GONE, 8) only when the pager's adapter reports zero pages; a
		// null adapter leaves it visible (VISIBLE, 0).
		ViewGroup bannerView = (ConstraintLayout) this.host.findCachedView(R.id.rl_banner_vw);
		
		boolean isEmpty;
		if (bannerView != null) {
			PagerAdapter bannerAdapter = ((ViewPager) this.host.findCachedView(R.id.vp_home_banner))
				.getAdapter();
			isEmpty = false;
			if (bannerAdapter != null) {
				if (bannerAdapter.getCount() == 0) {
					isEmpty = true;
				}
			}

			int visibility;
			if (isEmpty) {
				visibility = 8;
			} else {
				visibility = 0;
			}

			bannerView.setVisibility(visibility);
		}

		TabLayout indicator = (TabLayout) this.host.findCachedView(R.id.tab_home_banner_indicator);
		if (indicator != null) {
			indicator.removeAllTabs();
		}

		ViewPager pager = (ViewPager) this.host.findCachedView(R.id.vp_home_banner);
		PagerAdapter pagerAdapter;
		int index = 0;
		int count;
		if (pager != null && (pagerAdapter = pager.getAdapter()) != null) {
			count = pagerAdapter.getCount();
		} else {
			count = 0;
		}

		// The indicator gets two fewer tabs than the pager has pages, e.g. 5 pages give tabs 0 to
		// 2; with 2 or fewer pages the loop never runs. Only the first tab added is marked
		// selected.
		for (count -= 2; index < count; ++index) {
			TabLayout tabs = (TabLayout) this.host.findCachedView(R.id.tab_home_banner_indicator);
			if (tabs != null) {
				TabLayout.Tab tab = ((TabLayout) this.host.findCachedView(R
					.id.tab_home_banner_indicator)).newTab();
				tabs
					.addTab(
						tab,
						tabs.getTabCount() == 0
					);
			}
		}
	}
}
