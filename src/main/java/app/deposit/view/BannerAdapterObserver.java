package app.deposit.view;

import android.database.DataSetObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the deposit screen's banner block in step with its pager. Each time the adapter reports a
 * change, the block is hidden if the pager is empty, and the indicator tabs are rebuilt from the
 * page count.
 */
public final class BannerAdapterObserver extends DataSetObserver {
    public final DepositFragment fragment;

    public BannerAdapterObserver(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }

    @Override // android.database.DataSetObserver
    public void onChanged() {
        super.onChanged();
        ConstraintLayout constraintLayout = (ConstraintLayout) this.fragment.findViewCached(R.id.rl_banner_vw);
        PagerAdapter adapter = ((ViewPager) this.fragment.findViewCached(R.id.vp_home_banner)).getAdapter();
        // A null adapter counts as not empty, so the block stays visible in that case. View.GONE
        // is 8 and View.VISIBLE is 0.
        boolean empty = adapter != null && adapter.getCount() == 0;
        constraintLayout.setVisibility(empty ? 8 : 0);
        ((TabLayout) this.fragment.findViewCached(R.id.tab_home_banner_indicator)).removeAllTabs();
        PagerAdapter adapter2 = ((ViewPager) this.fragment.findViewCached(R.id.vp_home_banner)).getAdapter();
        // the first and last pages are not given an indicator tab
        int count = (adapter2 != null ? adapter2.getCount() : 0) - 2;
        // With 5 pages, count is 3, so three tabs are added. With 0, 1 or 2 pages, count is zero
        // or negative and no tab is added.
        for (int i = 0; i < count; i++) {
            TabLayout tabLayout = (TabLayout) this.fragment.findViewCached(R.id.tab_home_banner_indicator);
            // The second argument selects only the first tab added, because getTabCount() is 0
            // only on that pass.
            tabLayout.addTab(((TabLayout) this.fragment.findViewCached(R.id.tab_home_banner_indicator)).newTab(), tabLayout.getTabCount() == 0);
        }
    }
}
