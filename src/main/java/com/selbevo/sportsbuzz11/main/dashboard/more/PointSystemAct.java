/*
 * Sets up the points system screen: the title text, back and play-now click listeners, and an
 * observer on the shared HomeAct.liveData. Views come from findCachedViewById, which keeps each
 * one in viewCache after its first successful lookup. Unlike the other screens here, it returns a
 * real log tag.
 */
package com.selbevo.sportsbuzz11.main.dashboard.more;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;

import app.analytics.LogUtils;
import app.ui.base.BaseActivity;
import app.more.ui.PointSystemBackListener;
import app.more.ui.PointSystemDoneListener;
import app.more.ui.PointSystemTabsObserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PointSystemAct extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public Map<Integer, View> viewCache;
    /**
     * Computed from LogUtils for this class when the instance is created, and returned by
     * getLogTag.
     */
    public String tagName = LogUtils.getTag(PointSystemAct.class);
    public final String className;

    public PointSystemAct() {
        super();
        viewCache = new LinkedHashMap<>();
        className = PointSystemAct.class.getSimpleName();
    }

    @Override
    public String getScreenName() {
        return className;
    }

    @Override
    public String getLogTag() {
        return tagName;
    }

    @Override
    public void init() {
        ((AppCompatTextView) findCachedViewById(R.id.txt_title))
                .setText(getString(R.string.point_system));
        ((AppCompatImageView) findCachedViewById(R.id.iv_back)).setOnClickListener(new PointSystemBackListener(this));
        ((Button) findCachedViewById(R.id.btn_play_now)).setOnClickListener(new PointSystemDoneListener(this));
        // Using this activity as the lifecycle owner makes LiveData stop sending updates to the
        // observer once the activity is destroyed.
        HomeAct.liveData.observe(this, new PointSystemTabsObserver(this));
    }

    // Looks up a view once and keeps it for later calls
    public View findCachedViewById(int id) {
        // Only non-null lookups are stored, so an id absent from the layout is searched again on
        // each call.
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_point_system;
    }
}
