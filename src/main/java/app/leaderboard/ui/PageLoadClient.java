/*
 * A WebView client that, once a page finishes loading, hides the owning conditions fragment's
 * progress indicator and logs the finished URL.
 */
package app.leaderboard.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import kotlin.jvm.internal.Intrinsics;

public final class PageLoadClient extends WebViewClient {
    public final ConditionsFragment owner;

    public PageLoadClient(ConditionsFragment conditionsFragment) {
        this.owner = conditionsFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Both arguments are checked for null first, so a null view or URL throws before progress
        // is hidden.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        this.owner.hideProgressAsync();
        MatchDetailModule.Companion.logDebugTag("onPageFinished" + url);
    }
}
