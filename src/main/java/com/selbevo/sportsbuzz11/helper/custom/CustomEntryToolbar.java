/*
 * Toolbar that inflates its own layout into this frame and shows either a title text or a logo,
 * with an optional left icon that navigates back. The constructor reads the CustomEntryToolbar XML
 * attributes and passes each through its setter. Each setter updates the child view first and then
 * the backing field. Child views are looked up through a per-instance id cache.
 */
package com.selbevo.sportsbuzz11.helper.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selbevo.sportsbuzz11.R;
import app.ui.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * View containing customized values for toolbar with centered title text and back button.
 */
public final class CustomEntryToolbar extends FrameLayout implements View.OnClickListener {
    public String title;
    public Integer titleTextColor;
    /**
     * Views found by id, kept so repeated setter calls skip findViewById. Only views that were
     * found are stored.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    public boolean showLeftIcon = true;
    public int leftDrawable = R.drawable.ic_back;
    public boolean showTitleIcon = true;
    public boolean showTitleText = true;

    public CustomEntryToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hardware layering is skipped in the layout editor preview.
        if (!isInEditMode()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        setFitsSystemWindows(true);
        setBackgroundColor(Color.WHITE);
        setElevation(getResources().getDimension(R.dimen._4dp));
        FrameLayout.inflate(getContext(), R.layout.row_custom_toolbar_entry, this);
        TypedArray a =
                getContext().obtainStyledAttributes(attrs, R.styleable.CustomEntryToolbar, 0, 0);
        // Order matters here. setShowTitleText runs after setTitle and setShowTitleIcon and
        // overwrites the visibility both of them set, so with its default of false the text is
        // hidden and the logo shown, whatever the title and showTitleIcon attributes say.
        setTitle(a.getString(R.styleable.CustomEntryToolbar_title));
        setShowTitleIcon(a.getBoolean(R.styleable.CustomEntryToolbar_showTitleIcon, false));
        setShowTitleText(a.getBoolean(R.styleable.CustomEntryToolbar_showTitleText, false));
        ((AppCompatImageView) _$_findCachedViewById(R.id.iv_title_logo)).setImageResource(R.drawable.word_mark);
        setShowLeftIcon(a.getBoolean(R.styleable.CustomEntryToolbar_showLeftIcon, true));
        setLeftDrawable(a.getResourceId(R.styleable.CustomEntryToolbar_leftDrawable, R.drawable.ic_back));
        // An unset colour defaults to black, so titleTextColor is non-null after construction.
        setTitleTextColor(a.getColor(R.styleable.CustomEntryToolbar_titleTextColor, Color.BLACK));
        ((AppCompatImageView) _$_findCachedViewById(R.id.iv_left)).setOnClickListener(this);
        // The TypedArray must be recycled after the last read.
        a.recycle();
    }

    public final AppCompatImageView getBackBtn() {
        return (AppCompatImageView) _$_findCachedViewById(R.id.iv_left);
    }

    public final int getLeftDrawable() {
        return leftDrawable;
    }

    public final boolean getShowLeftIcon() {
        return showLeftIcon;
    }

    public final boolean getShowTitleIcon() {
        return showTitleIcon;
    }

    public final boolean getShowTitleText() {
        return showTitleText;
    }

    public final String getTitle() {
        return title;
    }

    public final Integer getTitleTextColor() {
        return titleTextColor;
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        // Back navigation needs the hosting BaseActivity. If the context is not one, the click
        // does nothing.
        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
        if (v.getId() == R.id.iv_left && activity != null) {
            activity.navigateBack();
        }
    }

    public final void setLeftDrawable(int leftDrawable) {
        ((AppCompatImageView) _$_findCachedViewById(R.id.iv_left)).setImageResource(leftDrawable);
        this.leftDrawable = leftDrawable;
    }

    public final void setShowLeftIcon(boolean showLeftIcon) {
        ((AppCompatImageView) _$_findCachedViewById(R.id.iv_left)).setVisibility(showLeftIcon ? View.VISIBLE : View.GONE);
        this.showLeftIcon = showLeftIcon;
    }

    public final void setShowTitleIcon(boolean show) {
        ((AppCompatImageView) _$_findCachedViewById(R.id.iv_title_logo)).setVisibility(show ? View.VISIBLE : View.GONE);
        showTitleIcon = show;
    }

    /**
     * Text and logo are mutually exclusive: showing the text hides the logo and the reverse,
     * overriding any earlier setShowTitleIcon call.
     */
    public final void setShowTitleText(boolean show) {
        ((AppCompatTextView) _$_findCachedViewById(R.id.txt_title)).setVisibility(show ? View.VISIBLE : View.GONE);
        ((AppCompatImageView) _$_findCachedViewById(R.id.iv_title_logo)).setVisibility(show ? View.GONE : View.VISIBLE);
        showTitleText = show;
    }

    /**
     * A null or empty title hides the text view, though a later setShowTitleText call can override
     * this.
     */
    public final void setTitle(String title) {
        ((AppCompatTextView) _$_findCachedViewById(R.id.txt_title)).setText(title);
        ((AppCompatTextView) _$_findCachedViewById(R.id.txt_title)).setVisibility(
                title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        this.title = title;
    }

    public final void setTitleTextColor(Integer color) {
        TextView txtTitle = (AppCompatTextView) _$_findCachedViewById(R.id.txt_title);
        // color is unboxed here, so a null value throws NullPointerException before the field
        // changes.
        txtTitle.setTextColor(color.intValue());
        this.titleTextColor = color;
    }

    /**
     * Returns the cached view, or looks it up and caches it. A missing id returns null and is not
     * cached, so each call searches again. Callers cast and use the result without null checks, so
     * every id they pass must exist in the inflated layout.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
