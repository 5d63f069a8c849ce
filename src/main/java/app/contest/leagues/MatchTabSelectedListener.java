/*
 * Handles tab changes on the match page. It logs a MatchPageAction for the first three positions,
 * marks the newly shown page to refresh on resume, and tells the optional swipeLockListener
 * whether that page is a WebViewFragment. It then reports navigation with a tag built from the
 * page's class name and its title. Every page lookup indexes ContestFragment.matchCategoryFragList
 * by tab position, so the list must be initialized and in the same order as the tabs. An
 * uninitialized list throws UninitializedPropertyAccessException. Reselect and unselect events
 * only check the tab for null.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.MatchPageAction;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import app.analytics.LogUtils;
import app.ui.base.BaseFragment;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Holds the ContestFragment whose analytics delegate, page list and view pager are read on each
 * selection.
 */
public final class MatchTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ContestFragment fragment;

    public MatchTabSelectedListener(ContestFragment contestFragment) {
        this.fragment = contestFragment;
    }

    /**
     * Reselecting a tab only checks it for null, so no analytics, refresh flag or navigation
     * report is repeated.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public final void onTabSelected(TabLayout.Tab selectedTab) {
        Fragment page;
        ArrayList<Fragment> arrayList;
        BaseFragment fragment2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        int i = selectedTab.getPosition();
        // Positions 0, 1 and 2 map to CONTESTS, MY_CONTESTS and MY_TEAM. Any higher position logs
        // nothing.
        if (i == 0) {
            this.fragment.analyticsDelegate.getValue().logMatchPageAction(MatchPageAction.CONTESTS);
        } else if (i == 1) {
            this.fragment.analyticsDelegate.getValue().logMatchPageAction(MatchPageAction.MY_CONTESTS);
        } else if (i == 2) {
            this.fragment.analyticsDelegate.getValue().logMatchPageAction(MatchPageAction.MY_TEAM);
        }
        int i2 = selectedTab.getPosition();
        // Position 0 is skipped, so the first page is never marked for refresh here. For other
        // positions the flag is set only when the page is a BaseFragment.
        if (i2 != 0) {
            ContestFragment contestFragment = this.fragment;
            ArrayList<Fragment> arrayList2 = contestFragment.matchCategoryFragList;
            if (arrayList2 != null) {
                Object fragment3 = arrayList2.get(i2);
                if (fragment3 instanceof BaseFragment) {
                    fragment2 = (BaseFragment) fragment3;
                } else {
                    fragment2 = null;
                }
                if (fragment2 != null) {
                    fragment2.setRefreshOnResume(true);
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchCategoryFragList");
                throw null;
            }
        }
        ContestFragment contestFragment2 = this.fragment;
        kotlin.jvm.functions.Function1 function1 = contestFragment2.swipeLockListener;
        // When a listener is set, it receives true only if the selected page is a WebViewFragment
        // and false for any other page, on every selection.
        if (function1 != null) {
            ArrayList<Fragment> arrayList3 = contestFragment2.matchCategoryFragList;
            if (arrayList3 != null) {
                function1.invoke(arrayList3.get(selectedTab.getPosition()) instanceof WebViewFragment);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchCategoryFragList");
                throw null;
            }
        }
        ContestFragment contestFragment3 = this.fragment;
        int i3 = selectedTab.getPosition();
        // With no adapter, or with no title at this position, no navigation is reported at all.
        androidx.viewpager.widget.PagerAdapter adapter = ((CustomViewPager) contestFragment3.findCachedView(R.id.vp_match_category)).getAdapter();
        if (adapter != null) {
            CharSequence pageTitle = adapter.getPageTitle(i3);
            if (pageTitle != null) {
                // Titles are matched by text. For a page class named X, this builds "X_Scorecard"
                // before LogUtils.getTag, the tips title builds "X_MatchTips", and any other page uses
                // plain "X".
                if (kotlin.jvm.internal.Intrinsics.areEqual(pageTitle, contestFragment3.getScorecardTitle())) {
                    ArrayList<Fragment> arrayList4 = contestFragment3.matchCategoryFragList;
                    if (arrayList4 != null) {
                        String tag = LogUtils.getTag(arrayList4.get(i3).getClass().getSimpleName() + "_Scorecard");
                        // The list is read again for the class passed to navigateWithTag. Both
                        // reads use position i3, so the tag and the class come from the same page.
                        ArrayList<Fragment> arrayList5 = contestFragment3.matchCategoryFragList;
                        if (arrayList5 != null) {
                            page = arrayList5.get(i3);
                            contestFragment3.navigateWithTag(tag, page.getClass());
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchCategoryFragList");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchCategoryFragList");
                        throw null;
                    }
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(pageTitle, contestFragment3.getString(R.string.fantasy_tips_title))) {
                    ArrayList<Fragment> arrayList6 = contestFragment3.matchCategoryFragList;
                    if (arrayList6 != null) {
                        String tag2 = LogUtils.getTag(arrayList6.get(i3).getClass().getSimpleName() + "_MatchTips");
                        arrayList = contestFragment3.matchCategoryFragList;
                        if (arrayList != null) {
                            page = arrayList.get(i3);
                            contestFragment3.navigateWithTag(tag2, page.getClass());
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchCategoryFragList");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchCategoryFragList");
                        throw null;
                    }
                } else {
                    // Reached for every title that is neither the scorecard title nor the tips
                    // title.
                    ArrayList<Fragment> arrayList7 = contestFragment3.matchCategoryFragList;
                    if (arrayList7 != null) {
                        String simpleName = arrayList7.get(i3).getClass().getSimpleName();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "matchCategoryFragList[po\u2026ion].javaClass.simpleName");
                        String tag3 = LogUtils.getTag(simpleName);
                        arrayList = contestFragment3.matchCategoryFragList;
                        if (arrayList != null) {
                            page = arrayList.get(i3);
                            contestFragment3.navigateWithTag(tag3, page.getClass());
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchCategoryFragList");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchCategoryFragList");
                        throw null;
                    }
                }
            }
        }
    }

    /**
     * Leaving a tab triggers no work. Logging, refresh flags and navigation all happen for the
     * newly selected tab.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
