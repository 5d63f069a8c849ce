/*
 * Shows the list of offers, with a shimmer placeholder while loading, a no-data view when the list
 * comes back empty, and pull-to-refresh. loadData creates the MoreResponseHandler, binds a
 * LayoutListAdapter to the offers list and calls loadOffers. loadOffers switches the screen to its
 * loading state and enqueues the offer request. The response reaches onOfferListLoaded, or onError
 * on failure, through the MoreView interface; the other MoreView callbacks only check their
 * argument for null. The adapter and onOfferListLoaded share the one offers list, which is edited
 * in place.
 */
package app.complaint;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.ResCss;
import com.selbevo.sportsbuzz11.api.model.home.response.ResScoreCard;
import com.selbevo.sportsbuzz11.api.model.more.OfferModel;
import com.selbevo.sportsbuzz11.api.model.more.response.ResOfferList;
import com.selbevo.sportsbuzz11.api.model.more.response.ResSiteContent;
import com.selbevo.sportsbuzz11.api.model.more.response.ResStaticContent;
import com.selbevo.sportsbuzz11.api.model.pointsdata.pointssystem.PointSystem;
import com.selbevo.sportsbuzz11.api.service.MoreModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.analytics.LogUtils;
import more.offer.presenter.MoreResponseHandler;
import more.offer.view.MoreView;
import app.network.ApiRequestManager;
import app.network.RequestCallback;
import app.ui.base.BaseFragment;
import app.ui.base.LayoutListAdapter;

import retrofit2.Call;

public final class OfferListFragment extends BaseFragment implements MoreView, SwipeRefreshLayout.OnRefreshListener {
    public static final int unusedDefaultCount = 0;
    public String logTag = LogUtils.getTag(OfferListFragment.class);
    public final String screenName = OfferListFragment.class.getSimpleName();
    /**
     * Set in loadData; loadOffers throws an uninitialized-property error if this is still null.
     */
    public MoreResponseHandler moreModel;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * The adapter keeps this same list object, so it must be cleared and refilled rather than
     * reassigned, or the list on screen would stop tracking it.
     */
    public ArrayList<OfferModel> offers = new ArrayList<>();

    @Override
    public void onCssLoaded(ResCss resCss) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resCss, "resCss");
    }

    /**
     * On failure the shimmer is hidden and the list is shown again with whatever it last held; the
     * no-data view stays hidden, as loadOffers left it.
     */
    @Override
    public void onError(String str, int i, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "errorMessage");
        showErrorMessage(str);
        View shimmerView = (ShimmerFrameLayout) findCachedView(R.id.shimmer_offer_list);
        if (shimmerView != null) {
            shimmerView.setVisibility(8);
        }
        View listView = (RecyclerView) findCachedView(R.id.rv_offer_list);
        if (listView != null) {
            listView.setVisibility(0);
        }
    }

    @Override
    public void onPointSystemsLoaded(ArrayList<PointSystem> arrayList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "pointSystemList");
    }

    @Override
    public void onScoreCardLoaded(ResScoreCard resScoreCard) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resScoreCard, "response");
    }

    @Override
    public void onSiteContentLoaded(ResSiteContent resSiteContent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resSiteContent, "resSiteContent");
    }

    @Override
    public void onStaticContentLoaded(ResStaticContent resStaticContent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resStaticContent, "resStaticContent");
    }

    @Override
    public String getLogTag() {
        return this.logTag;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views from a destroyed hierarchy must not be handed out by findCachedView after the view
        // is recreated.
        this.viewCache.clear();
    }

    @Override
    public void loadData() {
        ((AppCompatTextView) findCachedView(R.id.txt_title)).setText(getString(R.string.offers_title));
        ((TextView) findCachedView(R.id.frg_no_data).findViewById(R.id.tv_no_data_message)).setText(getString(R.string.no_data_found));
        this.moreModel = new MoreResponseHandler(this);
        ((AppCompatImageView) findCachedView(R.id.iv_back)).setOnClickListener(new BackClickListener2(this));
        // Rows are bound by OfferItemBinder, and clicks on each row's cv_main go to
        // OfferClickAction; the adapter reads this.offers directly.
        LayoutListAdapter layoutListAdapter = new LayoutListAdapter(R.layout.row_offers_list, this.offers, OfferItemBinder.INSTANCE, R.id.cv_main, new OfferClickAction(this));
        ((RecyclerView) findCachedView(R.id.rv_offer_list)).setAdapter(layoutListAdapter);
        loadOffers();
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipe_offer);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_offer_list;
    }

    @Override
    public void onOfferListLoaded(ResOfferList resOfferList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resOfferList, "resOfferList");
        // A null offer list keeps the previous offers, while an empty one clears them and leads to
        // the no-data view.
        ArrayList<OfferModel> offers = resOfferList.getOffers();
        if (offers != null) {
            this.offers.clear();
            this.offers.addAll(offers);
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_offer_list);
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // notifyDataSetChanged redraws every row because both the size and the content of
                // the list may change at once.
                adapter.notifyDataSetChanged();
            }
        }
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findCachedView(R.id.shimmer_offer_list);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "shimmer_offer_list");
        // 8 is View.GONE and 0 is View.VISIBLE.
        int i = 8;
        shimmerFrameLayout.setVisibility(8);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rv_offer_list);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_offer_list");
        recyclerView2.setVisibility(0);
        // The list was made visible just above; this block and the next set the final state. With
        // no offers, i stays 8, which hides the list and shows the no-data view. With three
        // offers, i becomes 0, so the list stays visible and the no-data view is hidden.
        View noDataView = findCachedView(R.id.frg_no_data);
        if (noDataView != null) {
            noDataView.setVisibility(this.offers.isEmpty() ? 0 : 8);
        }
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.rv_offer_list);
        if (recyclerView3 != null) {
            if (!this.offers.isEmpty()) {
                i = 0;
            }
            recyclerView3.setVisibility(i);
        }
    }

    /**
     * Puts the screen in its loading state, with the shimmer shown and both the list and the
     * no-data view hidden. It then enqueues an asynchronous offer-list request whose result goes
     * to the handler, so both the view and moreModel must already exist.
     */
    public final void loadOffers() {
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findCachedView(R.id.shimmer_offer_list);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "shimmer_offer_list");
        shimmerFrameLayout.setVisibility(0);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_offer_list);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_offer_list");
        recyclerView.setVisibility(8);
        View noDataView = findCachedView(R.id.frg_no_data);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(noDataView, "frg_no_data");
        noDataView.setVisibility(8);
        MoreResponseHandler moreResponseHandler = this.moreModel;
        if (moreResponseHandler != null) {
            Objects.requireNonNull(moreResponseHandler);
            Class cls = OfferListFragment.class;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cls, "javaClass");
            ApiRequestManager requestManager = moreResponseHandler.getRequestManager();
            Objects.requireNonNull(requestManager);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreResponseHandler, "listener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cls, "tag");
            // The more service module must be configured; checkNotNull throws if it is absent.
            MoreModule moreModule = requestManager.getServiceModules().getMoreModule();
            kotlin.jvm.internal.Intrinsics.checkNotNull(moreModule);
            Call offerList = moreModule.getOfferList();
            // The callback is built with the handler as listener and the value 40; enqueue returns
            // at once without blocking the main thread.
            offerList.enqueue(new RequestCallback<>(moreResponseHandler, 40));
            String simpleName = cls.getSimpleName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "tag.simpleName");
            // The pending call is recorded with the request manager under the key
            // OfferListFragment, the class's simple name.
            requestManager.addCall(simpleName, offerList);
            return;
        }
        // Reached only when loadOffers runs before loadData has created moreModel; the call always
        // throws, so the throw null after it is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("moreModel");
        throw null;
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, and the shimmer that loadOffers turns on then
        // shows the load in progress.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipe_offer);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        loadOffers();
    }

    /**
     * Hits come from the map, and misses search the root view with only non-null results stored,
     * so lookups made before the view exists return null and are retried later.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        Integer key = Integer.valueOf(i);
        View view = map.get(key);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    map.put(key, view);
                }
            } else {
                view = null;
            }
        }
        return view;
    }
}
