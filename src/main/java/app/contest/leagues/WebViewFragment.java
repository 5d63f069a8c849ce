/*
 * Screen that shows web content in a CustomWebView, either a URL passed in its arguments or
 * score-card HTML fetched from the server. loadData hides the toolbar, sets up the web view and
 * back button, and then, if the network is available, shows progress and acts on the arguments.
 * The score-card request goes through a lazily created MoreResponseHandler, and HTML received by
 * onScoreCardLoaded is passed to loadContent. Views are found through a per-id cache that is
 * cleared when the view hierarchy is destroyed.
 */
package app.contest.leagues;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.ResCss;
import com.selbevo.sportsbuzz11.api.model.home.response.ResScoreCard;
import com.selbevo.sportsbuzz11.api.model.more.response.ResOfferList;
import com.selbevo.sportsbuzz11.api.model.more.response.ResSiteContent;
import com.selbevo.sportsbuzz11.api.model.more.response.ResStaticContent;
import com.selbevo.sportsbuzz11.api.model.pointsdata.pointssystem.PointSystem;
import com.selbevo.sportsbuzz11.api.service.HomeModule;
import com.selbevo.sportsbuzz11.helper.custom.CustomWebView;

import app.network.ApiRequestManager;
import app.network.RequestCallback;
import app.ui.base.BaseFragment;
import app.ui.support.ConnectionChecker;
import kotlin.LazyKt;
import more.offer.presenter.MoreResponseHandler;
import more.offer.view.MoreView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.Qualifier;

import retrofit2.Call;

public final class WebViewFragment extends BaseFragment implements MoreView {
    public static final int ZERO_VALUE = 0;
    /**
     * Maps view ids to views already found in the current root view; it must be emptied whenever
     * that root goes away, or it would return views from a destroyed layout.
     */
    public Map<Integer, View> viewCache21 = new LinkedHashMap<>();
    /**
     * Set to the class's simple name in the constructor and returned as the screen name.
     */
    public final String tag;
    /**
     * Lazily created MoreResponseHandler, built from this fragment as its view on the first
     * getValue().
     */
    public final Lazy presenter;
    /**
     * Lazily resolved ConnectionChecker, created without thread-safety locking, so it should be
     * first read on a single thread.
     */
    public final Lazy connectionHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.act_webview;
    }

    // Returns a cached view, looking it up in the root view on a cache miss.
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache21;
        View view = cache.get(id);
        // On a miss the view is searched in the current root; a missing root or id returns null
        // without caching, so a later call can still find it.
        if(view == null) {
            View root = getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            if(view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    // Loads non-empty content as a URL or as inline HTML; hides the progress otherwise.
    public final void loadContent(String content, boolean isUrl) {
        boolean notEmpty = false;
        String url = content;
        boolean isSuccess = isUrl;
        int length = content.length();
        if(length > 0) {
            notEmpty = true;
        }

        boolean loadAsUrl;
        loadAsUrl = notEmpty?((Boolean)isSuccess).booleanValue():false;
        if(loadAsUrl) {
           ((CustomWebView)this.findCachedView(R.id.webview)).loadUrl(url);
        } else {
            notEmpty = false;
            if(url.length() > 0) {
                notEmpty = true;
            }

            // Empty content has nothing to show, so the progress indicator is hidden here instead
            // of waiting for a page load.
            if(!notEmpty) {
                this.hideProgressAsync();
            } else {
                // Non-empty content with isUrl false is treated as inline HTML, loaded with no
                // base URL, the text/html MIME type and UTF-8 encoding.
                if(!((Boolean)isSuccess).booleanValue()) {
                   ((CustomWebView)this.findCachedView(R.id.webview)).loadDataWithBaseURL((String)null, url, "text/html", "utf-8", (String)null);
                } else {
                    this.hideProgressAsync();
                }

            }
        }
    }

    @Override
    public String getLogTag() {
        // No log tag is provided; getScreenName supplies the tag.
        return null;
    }

    @Override
    public String getScreenName() {
        return this.tag;
    }

    @Override
    public void loadData() {
        ((Toolbar) this.findCachedView(R.id.my_toolbar)).setVisibility(View.GONE);

        // The block wraps the web view setup in a try; an exception there hides the progress, and
        // in every case loadData continues to the back button and the arguments.
        label28: {
            try {
                WebSettings settings = ((CustomWebView) this.findCachedView(R.id.webview)).getSettings();
                Intrinsics.checkNotNullExpressionValue(settings, "webview.settings");
                settings.setJavaScriptEnabled(true);
                // A fixed desktop browser user agent is sent instead of the WebView default.
                settings.setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
                settings.setDomStorageEnabled(true);
                settings.setLoadWithOverviewMode(true);
                settings.setSupportZoom(true);
                // 2 is WebSettings.LOAD_NO_CACHE, so content is fetched from the network rather
                // than served from the cache.
                settings.setCacheMode(2);
                WebView webView = ((CustomWebView) this.findCachedView(R.id.webview));
                if (webView != null) {
                    webView.setWebViewClient((new MatchWebViewClient(this)));
                    break label28;
                }
            } catch (Exception e) {
                this.hideProgressAsync();
            }

        }

       ((AppCompatImageView) this.findCachedView(R.id.iv_back)).setOnClickListener(new BackClickListener2(this));
        // Nothing is loaded offline; only an error message is shown, and the progress indicator is
        // never displayed.
        if(((ConnectionChecker)this.connectionHelper.getValue()).isNetworkAvailable()) {
            this.showProgressAsync();
            // Without arguments the progress shown above stays on, since neither load path runs.
            Bundle arguments = this.getArguments();
            if(arguments != null) {
                String argument;
                MoreResponseHandler handler;
                // The string under key "61" is loaded as a URL; if key "84" is also present, both
                // actions run in turn.
                if((argument = arguments.getString("61")) != null) {
                    Intrinsics.checkNotNullExpressionValue(argument, "key");
                    this.loadContent(argument, true);
                }

                // The string under key "84" is sent to viewScorecard as its argument.
                if((argument = arguments.getString("84")) != null) {
                    handler = (MoreResponseHandler)this.presenter.getValue();
                    Intrinsics.checkNotNullExpressionValue(argument, "it");
                    Objects.requireNonNull(handler);
                    // Request the score card for the match and register the call under this screen's tag
                    ApiRequestManager requestManager = handler.getRequestManager();
                    HomeModule module = requestManager.getServiceModules().getHomeModule();
                    Intrinsics.checkNotNull(module);
                    Call call = module.viewScorecard(argument);
                    // The response is delivered through MoreResponseHandler with request code 102.
                    call.enqueue(new RequestCallback<>(handler, 102));
                    String simpleName = WebViewFragment.class.getSimpleName();
                    // The call is registered with the request manager under the name
                    // "WebViewFragment".
                    requestManager.addCall(simpleName, call);
                }
            }
        } else {
            String message = this.getString(R.string.error_internet_connection);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_internet_connection)");
            this.showErrorMessage(message);
        }

    }

    @Override
    public void clearViewCache() {
        // Emptying the cache makes the next findCachedView lookups go back to the current root
        // view.
        this.viewCache21.clear();
    }

    /**
     * This and the other MoreView callbacks below, except onScoreCardLoaded, only check that their
     * argument is non-null; this screen acts only on score-card results.
     */
    @Override
    public void onCssLoaded(ResCss resCss) {
        Intrinsics.checkNotNullParameter(resCss, "resCss");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so they are dropped before a new
        // view can be created.
        this.viewCache21.clear();
    }

    @Override
    public void onOfferListLoaded(ResOfferList resOfferList) {
        Intrinsics.checkNotNullParameter(resOfferList, "resOfferList");
    }

    @Override
    public void onPointSystemsLoaded(ArrayList<PointSystem> pointSystemList) {
        Intrinsics.checkNotNullParameter(pointSystemList, "pointSystemList");
    }

    @Override
    public void onScoreCardLoaded(ResScoreCard response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(response, "response");
        // The score-card data is shown as inline HTML; a null data field is ignored.
        String data = response.getData();
        if(data != null) {
            this.loadContent(data, false);
        }

    }

    @Override
    public void onSiteContentLoaded(ResSiteContent resSiteContent) {
        Intrinsics.checkNotNullParameter(resSiteContent, "resSiteContent");
    }

    @Override
    public void onStaticContentLoaded(ResStaticContent resStaticContent) {
        Intrinsics.checkNotNullParameter(resStaticContent, "resStaticContent");
    }

    @Override
    public void onError(String errorMessage, int statusType, int statusCode) {
        // Errors are only checked for a non-null message; no error is shown from here.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
    }

    public WebViewFragment() {
        // The tag is the simple class name, "WebViewFragment".
        String simpleName = WebViewFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        this.tag = simpleName;
        final class MoreHandlerValue extends Lambda implements Function0 {
            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                return new MoreResponseHandler(WebViewFragment.this);
            }

            public MoreHandlerValue() {
                super(0);
            }
        }
        // LazyKt.lazy without a mode uses synchronized initialization; the handler is first built
        // when loadData reads it for the score-card request.
        this.presenter = LazyKt.lazy(new MoreHandlerValue());
        // The NONE mode skips locking, and the Koin lookup happens on the first isNetworkAvailable
        // check in loadData.
        this.connectionHelper = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConnectionHelperLazy(this, (Qualifier) null, (Function0) null));
    }
}
