/*
 * Shows a series leaderboard as a swipeable row of pages, one LeaderboardFragment per category
 * passed in the intent, with the series name as the title. init reads the series, its id and the
 * category list, and builds one fragment per category with that category in its arguments. It then
 * sets up the pager so the neighbouring pages peek in from the sides, and queues a runnable on it.
 * The categories list decides both how many pages exist and how many stay alive off screen.
 */
package com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardCategory;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardSeries;

import app.ui.base.BaseActivity;
import app.ui.base.ViewPagerAdapter;
import app.core.common.main.dashboard.leaderboard.activity.SeriesBackClickListener;
import app.core.common.main.dashboard.leaderboard.activity.SeriesPagerPostRunnable;
import app.leaderboard.ui.LeaderboardFragment;
import app.analytics.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SeriesLeaderboardAct extends BaseActivity {

    public static final int MAX_POSITION_SENTINEL = 0;

    public final List<LeaderboardCategory> categories = new ArrayList<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final String tag = SeriesLeaderboardAct.class.getSimpleName();
    /**
     * Computed once when the activity is constructed, and returned by getLogTag.
     */
    public String logTag = LogUtils.getTag(SeriesLeaderboardAct.class);

    public ArrayList<Fragment> fragments;

    public int seriesId;

    @Override
    public String getScreenName() {
        return tag;
    }

    @Override
    public String getLogTag() {
        return logTag;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_series_leaderboard;
    }

    @Override
    public void init() {
        LeaderboardSeries series = (LeaderboardSeries) getIntent().getSerializableExtra("27");
        ((AppCompatTextView) findCachedViewById(R.id.txt_title)).setText(series != null ? series.getSeriesName() : null);

        // Falls back to 0 when the intent has no such int extra.
        seriesId = getIntent().getIntExtra("66", 0);
        Serializable serializableExtra = getIntent().getSerializableExtra("67");
        if (serializableExtra != null) {
            try {
                // The list is cleared before the cast, so if the cast fails it stays empty and the
                // pager gets no pages.
                categories.clear();
                // A Serializable that is not an ArrayList throws a ClassCastException here, which
                // is caught below. The cast does not check the element types.
                @SuppressWarnings("unchecked")
                ArrayList<LeaderboardCategory> extraCategories = (ArrayList<LeaderboardCategory>) serializableExtra;
                categories.addAll(extraCategories);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        ((AppCompatImageView) findCachedViewById(R.id.iv_back)).setOnClickListener(new SeriesBackClickListener(this));

        fragments = new ArrayList<>();

        for (LeaderboardCategory category : categories) {
            Bundle categoryBundle = new Bundle();
            // Each fragment gets its own Bundle holding one category, so fragment n carries
            // category n.
            categoryBundle.putSerializable("71", category);
            LeaderboardFragment fragment = new LeaderboardFragment();
            fragment.setArguments(categoryBundle);
            fragment.setRefreshOnResume(false);
            fragments.add(fragment);
        }

        ViewPager vpLeaderboard = (ViewPager) findCachedViewById(R.id.vp_leaderboard);
        vpLeaderboard.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));

        // With clipToPadding off and 20dp of padding on each side, the neighbouring pages show in
        // the padded strips, 15dp away from the current page.
        vpLeaderboard.setClipToPadding(false);
        vpLeaderboard.setPadding(getResources().getDimensionPixelOffset(R.dimen._20dp), 0, getResources().getDimensionPixelOffset(R.dimen._20dp), 0);
        vpLeaderboard.setPageMargin(getResources().getDimensionPixelOffset(R.dimen._15dp));
        // Keeps every page alive. For example, three categories give a limit of 3, so no page is
        // destroyed while swiping. ViewPager raises a value below 1, as with an empty list, to 1.
        vpLeaderboard.setOffscreenPageLimit(categories.size());
        vpLeaderboard.post(new SeriesPagerPostRunnable(this));
    }

    /**
     * Looks up a view by id, caching it for later calls.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

}
