/*
 * Shows HTML or a web page in a web view, with the content chosen by intent extras. init sets up
 * the web view and the back button, then reads the extras. A title extra sets the header. A
 * content or URL extra is stored and triggers a common CSS request. A key extra sends a
 * site-content request, and its result fills webViewContent before the CSS is fetched. Once the
 * CSS arrives, onCssLoaded hands it to loadHtmlContent, which picks content over URL. A 501 error
 * loads the page without CSS. View lookups are shared through findCachedViewById and viewCache.
 */
package com.selbevo.sportsbuzz11.main.dashboard.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.Css;
import com.selbevo.sportsbuzz11.api.model.enums.ResCss;
import com.selbevo.sportsbuzz11.api.model.home.response.ResScoreCard;
import com.selbevo.sportsbuzz11.api.model.more.StaticPageModel;
import com.selbevo.sportsbuzz11.api.model.more.response.CssType;
import com.selbevo.sportsbuzz11.api.model.more.response.ResOfferList;
import com.selbevo.sportsbuzz11.api.model.more.response.ResSiteContent;
import com.selbevo.sportsbuzz11.api.model.more.response.ResStaticContent;
import com.selbevo.sportsbuzz11.api.model.pointsdata.pointssystem.PointSystem;
import com.selbevo.sportsbuzz11.api.service.MoreModule;
import com.selbevo.sportsbuzz11.helper.custom.CustomWebView;

import app.ui.base.BaseActivity;
import app.network.ApiRequestManager;
import app.network.RequestCallback;
import app.more.ui.MoreWebViewBackListener;
import app.more.ui.MoreWebViewClient;
import more.offer.presenter.MoreResponseHandler;
import more.offer.view.MoreView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

public final class MoreWebViewAct extends BaseActivity implements MoreView {

    public static final int DEFAULT_FLAG = 0;

    /**
     * HTML from the "28" extra or from site content; when non-empty it takes priority over
     * webViewURL in loadHtmlContent.
     */
    public String webViewContent;
    /**
     * URL from the "61" extra, loaded only when webViewContent is null or empty.
     */
    public String webViewURL;
    /**
     * Key from the "35" extra, passed to getSiteContent.
     */
    public String contentKey;
    public MoreResponseHandler moreModel;
    public String webViewTitle;
    /**
     * Backs findCachedViewById, mapping view ids to views and filled lazily.
     */
    public Map<Integer, View> viewCache;
    public final String className;

    public MoreWebViewAct() {
        super();
        viewCache = new LinkedHashMap<>();
        className = MoreWebViewAct.class.getSimpleName();
    }

    @Override
    public void onOfferListLoaded(ResOfferList resOfferList) {
    }

    /**
     * Requests the common CSS type for this class, and the view callbacks onCssLoaded and onError
     * receive the outcome. init can call it for both the content and URL extras, and
     * onSiteContentLoaded calls it again.
     */
    public final void fetchCommonCss() {
        moreModel.loadCss(CssType.Common.getType(), MoreWebViewAct.class);
    }

    /**
     * With non-empty webViewContent, wraps the CSS in a style element before the content and loads
     * it as UTF-8 HTML with a null base URL. Otherwise a non-empty webViewURL is loaded and the
     * CSS is ignored. With neither, it only hides progress. Example: css "p{}" and content
     * "<p>x</p>" give "<style> p{} </style> <p>x</p>".
     */
    public final void loadHtmlContent(String css) {
        String content = webViewContent;
        if (content != null && content.length() > 0) {
            WebView view = (CustomWebView) findCachedViewById(R.id.webview);
            view.loadDataWithBaseURL(null, "<style> " + css + " </style> " + webViewContent, "text/html", "UTF-8", null);
        } else {
            String url = webViewURL;
            if (url != null && url.length() > 0) {
                WebView view = (CustomWebView) findCachedViewById(R.id.webview);
                view.loadUrl(webViewURL);
            } else {
                hideProgress();
            }
        }
    }

    @Override
    public void onPointSystemsLoaded(ArrayList<PointSystem> pointSystemList) {
    }

    @Override
    public void onCssLoaded(ResCss resCss) {
        hideProgress();
        // Missing data or null content becomes an empty string, so the page still loads without
        // styling.
        Css data = resCss.getData();
        String content;
        if (data != null) {
            content = data.getContent();
        } else {
            content = null;
        }
        loadHtmlContent(content == null ? "" : content);
    }

    @Override
    public void onError(String errorMessage, int statusCode, int cssType) {
        hideProgress();
        showErrorMessage(errorMessage);
        // Only status 501 still shows the page, with empty CSS; other errors just show the
        // message.
        if (statusCode == 501) {
            loadHtmlContent("");
        }
    }

    @Override
    public String getScreenName() {
        return className;
    }

    @Override
    public void onScoreCardLoaded(ResScoreCard response) {
    }

    @Override
    public void onSiteContentLoaded(ResSiteContent resSiteContent) {
        // Null data or null contents leave webViewContent unchanged, but CSS is still fetched so a
        // URL or earlier content can load.
        StaticPageModel data = resSiteContent.getData();
        if (data != null) {
            String contents = data.getContents();
            if (contents != null) {
                webViewContent = contents;
            }
        }
        fetchCommonCss();
    }

    @Override
    public void init() {
        // Created first because fetchCommonCss and the site-content request both go through it.
        moreModel = new MoreResponseHandler(this);
        // Any exception during web view setup hides progress instead of ending init, so the back
        // button and extras are still handled.
        try {
            WebSettings settings = ((CustomWebView) findCachedViewById(R.id.webview)).getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            // Each load comes from the network rather than the web view cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            WebView view = (CustomWebView) findCachedViewById(R.id.webview);
            if (view != null) {
                view.setWebViewClient(new MoreWebViewClient(this));
            }
        } catch (Exception e) {
            hideProgress();
        }
        ((AppCompatImageView) findCachedViewById(R.id.iv_back)).setOnClickListener(new MoreWebViewBackListener(this));
        // With no network, nothing is requested and only the connection error is shown.
        if (getConnectionChecker().isNetworkAvailable()) {
            showProgress();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // The "27" extra becomes the header text and also forms the WebView_ tag
                    // passed to navigateWithTag.
                    String title = extras.getString("27");
                    if (title != null) {
                        webViewTitle = title;
                        TextView titleView = (AppCompatTextView) findCachedViewById(R.id.txt_title);
                        titleView.setText(webViewTitle);
                        navigateWithTag("WebView_" + webViewTitle, getClass());
                    }
                    String content = extras.getString("28");
                    if (content != null) {
                        webViewContent = content;
                        fetchCommonCss();
                    }
                    String key = extras.getString("35");
                    if (key != null) {
                        contentKey = key;
                        // Request the site content for the given key, tagged with this screen's name
                        ApiRequestManager requestManager = moreModel.getRequestManager();
                        MoreModule module = requestManager.getServiceModules().getMoreModule();
                        Call siteContent = module.getSiteContent(key);
                        // The callback passes the result to moreModel with the value 50, and the
                        // call is then registered under this class's simple name.
                        siteContent.enqueue(new RequestCallback<>(moreModel, 50));
                        requestManager.addCall(MoreWebViewAct.class.getSimpleName(), siteContent);
                    }
                    String url = extras.getString("61");
                    if (url != null) {
                        // If a content extra was also given, the content is shown instead of this
                        // URL.
                        webViewURL = url;
                        fetchCommonCss();
                    }
                }
            }
        } else {
            showErrorMessage(getString(R.string.error_internet_connection));
        }
    }

    @Override
    public void onStaticContentLoaded(ResStaticContent resStaticContent) {
    }

    // Looks up a view once and keeps it for later calls
    public View findCachedViewById(int id) {
        // Only non-null results are stored, so an id that is missing from the layout is searched
        // again on every call.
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
    public String getLogTag() {
        // Returns null, so no log tag is supplied.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_webview;
    }
}
