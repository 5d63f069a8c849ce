/*
 * WebView client for WebViewFragment. When a page finishes loading, it runs the base handler, asks
 * the fragment to hide its progress indicator and logs a debug tag ending with the loaded URL.
 */
package app.contest.leagues;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import kotlin.jvm.internal.Intrinsics;

public final class MatchWebViewClient extends WebViewClient {
    public final WebViewFragment host;

    public MatchWebViewClient(WebViewFragment webViewFragment) {
        this.host = webViewFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        host.hideProgressAsync();
        MatchDetailModule.Companion.logDebugTag("onPageFinished" + url);
    }
}
