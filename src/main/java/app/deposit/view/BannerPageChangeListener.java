package app.deposit.view;

import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the banner indicator in step with the pager and restarts the fragment's banner timer each
 * time a page is selected.
 */
public final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final DepositFragment fragment;

    @Override // androidx.viewpager.widget.ViewPager.i
    public void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.i
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.i
    public void onPageSelected(int i) {
        // The tab index is the page minus one. For page 0, or a page past the last tab, getTabAt
        // returns null and no tab is selected.
        TabLayout.Tab tab = ((TabLayout) this.fragment.findViewCached(R.id.tab_home_banner_indicator)).getTabAt(i - 1);
        if (tab != null) {
            tab.select();
        }
        // Cancelling before starting restarts the countdown from the beginning, so every page
        // change resets it.
        this.fragment.bannerTimer.cancel();
        this.fragment.bannerTimer.start();
    }

    public BannerPageChangeListener(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }
}
