/*
 * WebView that reports its vertical scroll offset to one optional listener after each scroll
 * change. On API 21 and 22 it is built on a configuration context made from a new, empty
 * Configuration. On other versions it uses the given context.
 */
package com.selbevo.sportsbuzz11.helper.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomWebView extends WebView
{
    public static final Companion Companion = new Companion(null);

    public WebViewScrollListener scrollListener;

    public CustomWebView(Context context, AttributeSet attributeSet) {
        super(
                getContextVersion(context),
                attributeSet
        );
    }

    private static Context getContextVersion(Context context)
    {
        if (Build.VERSION.SDK_INT ==
                Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            return context.createConfigurationContext(new Configuration());
        } else
        {
            return context;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new top offset t is forwarded, and nothing is sent when no listener is set.
        WebViewScrollListener listener = this.scrollListener;
        if (listener != null) {
            listener.onScrolled(t);
        }

    }

    public final void setScrollListener(WebViewScrollListener webViewScrollListener) {
        this.scrollListener = webViewScrollListener;
    }

    /**
     * Holds no members; its constructor takes a marker argument and ignores it.
     */
    public static final class Companion
    {
        public Companion(DefaultConstructorMarker marker) {}
    }

    public interface WebViewScrollListener
    {
        void onScrolled(int i);
    }
}
