/*
 * Shows one leaderboard category as a two-tab screen, prize breakup first and conditions second,
 * with the category's name and first prize in the header. init reads the category from the intent
 * and builds the fragment list. It then wires the pager, the tabs, the back button and the header
 * views. openFragmentAt indexes the fragments list that init fills, and every view access goes
 * through findCachedViewById, which fills viewCache as it goes. On resume, a runnable that
 * receives this activity is queued on the tab strip.
 */
package com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardCategory;
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.ui.base.PageFragmentAdapter;
import app.ui.base.ViewPagerAdapter;
import e.i.a.o.l.leaderboard.tab.BackClickListener;
import app.core.common.main.dashboard.leaderboard.activity.LeaderboardDetailPostRunnable;
import e.i.a.o.l.leaderboard.tab.LeaderboardTabListener;
import app.leaderboard.ui.ConditionsFragment;
import app.leaderboard.ui.PrizeBreakupFragment;
import app.analytics.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LeaderboardDetailAct extends BaseActivity {

    public static final int MAX_POSITION_SENTINEL = 0;

    public ArrayList<Fragment> fragments;
    /**
     * Keyed by view id. Only views that were found are stored, so an id missing from the layout is
     * looked up again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Stays null when the intent carries no category, and the header text views are then given
     * null text.
     */
    public LeaderboardCategory category;

    public final String tag = LeaderboardDetailAct.class.getSimpleName();

    @Override
    public String getScreenName() {
        return tag;
    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_leaderboard_detail;
    }

    @Override
    public void init() {
        // A non-null extra of another type fails the cast below with a ClassCastException, because
        // nothing here catches it.
        Serializable serializableExtra = getIntent().getSerializableExtra("67");
        if (serializableExtra != null) {
            category = (LeaderboardCategory) serializableExtra;
        }

        fragments = new ArrayList<>();
        fragments.add(new PrizeBreakupFragment());
        BaseFragment conditionsFragment = new ConditionsFragment();
        // Turned off only for the conditions page; the prize breakup page keeps the fragment's
        // default.
        conditionsFragment.setRefreshOnResume(false);
        fragments.add(conditionsFragment);
        ViewPager pager = (CustomViewPager) findCachedViewById(R.id.vp_leaderboard_detail);
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // This is the same pager again. This adapter carries the two titles, in fragment order,
        // that setupWithViewPager below turns into tabs, and it is the adapter the pager keeps.
        ViewPager titledPager = (CustomViewPager) findCachedViewById(R.id.vp_leaderboard_detail);
        titledPager.setAdapter(
                new PageFragmentAdapter(
                        getSupportFragmentManager(), fragments, new ArrayList<>(Arrays.asList(
                        getString(R.string.prize_breakup),
                        getString(R.string.conditions)
                ))
                ));
        ((TabLayout) findCachedViewById(R.id.tab_leaderboard_detail))
                .setupWithViewPager((CustomViewPager) findCachedViewById(R.id.vp_leaderboard_detail));

        ((TabLayout) findCachedViewById(R.id.tab_leaderboard_detail))
                .addOnTabSelectedListener(new LeaderboardTabListener(this));

        ((AppCompatTextView) findCachedViewById(R.id.txt_title)).setText(R.string.title_leaderboard_detail);
        ((AppCompatImageView) findCachedViewById(R.id.iv_back)).setOnClickListener(new BackClickListener(this));

        ((TextView) findCachedViewById(R.id.tv_title)).setText(category != null ? category.getName() : null);
        ((TextView) findCachedViewById(R.id.tv_prize)).setText(category != null ? category.getFirst_prize() : null);
        ((ImageView) findCachedViewById(R.id.img_leaderboard)).setImageResource(R.drawable.ic_tickets);
        ((ImageView) findCachedViewById(R.id.img_leaderboard_alpha)).setImageResource(R.drawable.ic_tickets);
    }

    /**
     * The runnable is posted onto the tab layout, so it runs on the UI thread after the messages
     * already queued rather than inside onResume itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TabLayout) findCachedViewById(R.id.tab_leaderboard_detail)).post(new LeaderboardDetailPostRunnable(this));
    }

    /**
     * Opens the fragment shown at the given tab position; the prize breakup page uses its own tag.
     */
    public final void openFragmentAt(int position) {
        // position indexes fragments, so only 0 or 1 is valid. For example, position 0 matches
        // PrizeBreakupFragment and uses the fixed tag, while position 1 derives both its tag and
        // its class from ConditionsFragment.
        if (fragments.get(position).getClass().equals(PrizeBreakupFragment.class)) {
            navigateWithTag(LogUtils.getTag("LeaderboardPrizeBreakup"), PrizeBreakupFragment.class);
        } else {
            navigateWithTag(
                    LogUtils.getTag(fragments.get(position).getClass()),
                    fragments.get(position).getClass()
            );
        }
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
