/*
 * Tab listener that, when any tab other than the first is selected, flags the fragment at the same
 * list index to refresh on its next resume. Reselect and unselect events only run Kotlin null
 * checks.
 */
package app.more.ui;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.ui.base.BaseFragment;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentTabSelectListener implements TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    /**
     * The list is indexed by tab position, so it must hold one fragment per tab in tab order; a
     * shorter list throws on get.
     */
    public final ArrayList<Fragment> fragments;

    public FragmentTabSelectListener(ArrayList<Fragment> arrayList) {
        this.fragments = arrayList;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "p0");
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "p0");
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "selectedTab");
        int i = tab.getPosition();
        // The first tab at position 0 is never flagged.
        if (i == 0) {
            return;
        }
        Object obj = this.fragments.get(i);
        // For example, selecting tab 2 flags fragments.get(2), but only if it is a BaseFragment;
        // any other fragment is skipped.
        BaseFragment baseFragment = obj instanceof BaseFragment ? (BaseFragment) obj : null;
        if (baseFragment == null) {
            return;
        }
        baseFragment.setRefreshOnResume(true);
    }
}
