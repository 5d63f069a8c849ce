/*
 * ViewPager whose paging by touch can be switched off. With swipeEnabled false, both touch hooks
 * return false without calling the pager's handlers, so the pager neither intercepts nor consumes
 * touches.
 */
package com.selbevo.sportsbuzz11.helper.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class CustomViewPager extends ViewPager {

    /**
     * Java's default makes this false, so swiping stays off until it is set true.
     */
    public boolean swipeEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled
                ? super.onInterceptTouchEvent(event)
                : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled
                ? super.onTouchEvent(event)
                : false;
    }
}
