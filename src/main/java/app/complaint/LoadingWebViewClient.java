/*
 * Hides the owning offer screen's loading indicators once a WebView page finishes, then logs the
 * finished URL for debugging.
 */
package app.complaint;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

public final class LoadingWebViewClient extends WebViewClient {
    public final OfferDescriptionFrag owner;

    public LoadingWebViewClient(OfferDescriptionFrag offerDescriptionFrag) {
        this.owner = offerDescriptionFrag;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webView, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "url");
        super.onPageFinished(webView, str);
        // Both hide calls run on every finished page; the URL is appended to "onPageFinished" with
        // no separator between them.
        this.owner.hideProgress();
        this.owner.hideProgressAsync();
        MatchDetailModule.Companion.logDebugTag("onPageFinished" + str);
    }
}
