/*
 * Horizontal scroll view that forwards each new left scroll offset to one optional ScrollListener.
 * It reuses the framework class name, so it must extend the fully qualified android.widget type.
 */
package com.selbevo.sportsbuzz11.helper.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.selbevo.sportsbuzz11.util.widget.ScrollListener;

/**
 * This is custom horizontal scrollview to track scroll change
 */
public final class HorizontalScrollView extends android.widget.HorizontalScrollView {


    public ScrollListener scrollViewListener;

    public HorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final ScrollListener getScrollListener() {
        return scrollViewListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Forwards l, the horizontal offset, and ignores t. Nothing is sent while no listener is
        // set.
        ScrollListener listener = this.scrollViewListener;
        if (listener != null) {
            listener.onScrolled(l);
        }
    }

    public final void setScrollListener(ScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
