/*
 * WebViewClient for MoreWebViewAct that hides the activity's progress and logs the URL when a page
 * finishes loading. It also diverts link requests to an ACTION_VIEW intent instead of loading them
 * in the page.
 */
package app.more.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.main.dashboard.more.MoreWebViewAct;

import kotlin.jvm.internal.Intrinsics;

public final class MoreWebViewClient extends WebViewClient {
    public final MoreWebViewAct activity;

    public MoreWebViewClient(MoreWebViewAct moreWebViewAct) {
        this.activity = moreWebViewAct;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        this.activity.hideProgress();
        MatchDetailModule.Companion.logDebugTag("onPageFinished" + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        // A missing request or URL gives null, and then no intent is started.
        String url = webResourceRequest == null || webResourceRequest.getUrl() == null ? null : webResourceRequest.getUrl().toString();
        // Any exception from startActivity, such as having no app that can open the URL, is
        // swallowed so the WebView keeps running.
        try {
            // every link is handed to an external viewer instead of this WebView
            if (url != null) {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webResourceRequest.getUrl().toString())));
            }
        } catch (Exception unused) {
        }
        // Returning true stops the WebView from loading the URL itself, even when no intent was
        // started.
        return true;
    }
}
