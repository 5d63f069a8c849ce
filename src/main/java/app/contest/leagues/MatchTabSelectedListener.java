package app.contest.leagues;

import com.selbevo.sportsbuzz11.MatchPageAction;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import app.analytics.LogUtils;
import app.ui.base.BaseFragment;

import java.util.ArrayList;

public final class MatchTabSelectedListener implements TabLayout.c<TabLayout.g> {
    public final ContestFragment fragment;

    public MatchTabSelectedListener(ContestFragment contestFragment) {
        this.fragment = contestFragment;
    }

    @Override
    public final void a(TabLayout.g tab) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public final void c(TabLayout.g selectedTab) {
        v.m.b.m page;
        ArrayList<v.m.b.m> arrayList;
        BaseFragment fragment2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        int i = selectedTab.d;
        // Only tab positions 0, 1 and 2 change the page action. Any other position keeps the
        // previous action.
        if (i == 0) {
            ContestFragment.getPresenter(this.fragment).setPageAction(MatchPageAction.CONTESTS);
        } else if (i == 1) {
            ContestFragment.getPresenter(this.fragment).setPageAction(MatchPageAction.MY_CONTESTS);
        } else if (i == 2) {
            ContestFragment.getPresenter(this.fragment).setPageAction(MatchPageAction.MY_TEAM);
        }
        int i2 = selectedTab.d;
        // matchCategoryFragList is indexed by tab position. A shorter list throws
        // IndexOutOfBoundsException, and a null list ends in an exception below.
        if (i2 != 0) {
            ContestFragment contestFragment = this.fragment;
            ArrayList<v.m.b.m> arrayList2 = contestFragment.matchCategoryFragList;
            if (arrayList2 != null) {
                Object fragment3 = arrayList2.get(i2);
                // Non-BaseFragment pages get no refresh flag. The first tab is never flagged.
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
        kotlin.jvm.functions.Function1 function1 = contestFragment2.tabCallback;
        // The callback receives true only when the selected page is a WebViewFragment.
        if (function1 != null) {
            ArrayList<v.m.b.m> arrayList3 = contestFragment2.matchCategoryFragList;
            if (arrayList3 != null) {
                function1.invoke(arrayList3.get(selectedTab.d) instanceof WebViewFragment);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchCategoryFragList");
                throw null;
            }
        }
        ContestFragment contestFragment3 = this.fragment;
        int i3 = selectedTab.d;
        v.d0.a.a adapter = ((CustomViewPager) contestFragment3.findCachedView(R.id.vp_match_category)).getAdapter();
        // With no adapter or a null page title, nothing is passed to navigateWithTag.
        if (adapter != null) {
            CharSequence pageTitle = adapter.getPageTitle(i3);
            if (pageTitle != null) {
                // Titles are matched by text. For a page class named X, this builds "X_Scorecard"
                // before LogUtils.getTag, the tips title builds "X_MatchTips", and any other page uses
                // plain "X".
                if (kotlin.jvm.internal.Intrinsics.areEqual(pageTitle, contestFragment3.getScorecardTitle())) {
                    ArrayList<v.m.b.m> arrayList4 = contestFragment3.matchCategoryFragList;
                    if (arrayList4 != null) {
                        String tag = LogUtils.getTag(arrayList4.get(i3).getClass().getSimpleName() + "_Scorecard");
                        ArrayList<v.m.b.m> arrayList5 = contestFragment3.matchCategoryFragList;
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
                    ArrayList<v.m.b.m> arrayList6 = contestFragment3.matchCategoryFragList;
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
                    ArrayList<v.m.b.m> arrayList7 = contestFragment3.matchCategoryFragList;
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

    @Override
    public final void b(TabLayout.g tab) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
