/*
 * Shows the ranking for one leaderboard category. loadData copies the category from the fragment
 * arguments into the view model, sets a rank list adapter and the header views from it, then
 * subscribes four observers to the view model's loading, response, rank and no-data streams. View
 * lookups go through an id-to-view map that is emptied when the view is destroyed, so a recreated
 * view never gets stale entries. The fetch itself is posted to the RecyclerView's queue, so it
 * runs only after loadData has finished registering the observers.
 */
package app.leaderboard.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseFragment;
import app.ui.base.LayoutListAdapter;
import app.ui.base.SingleLiveEvent;
import app.leaderboard.series.LeaderboardViewModel;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardCategory;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardRank;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.LazyThreadSafetyMode;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * A [Fragment] subclass for showing Leaderboard for the Specific Series.
 */
public final class LeaderboardFragment extends BaseFragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Maps a view id to the View found under getView(). findCachedView fills it lazily, and
     * onDestroyView and clearViewCache empty it.
     */
    public Map<Integer, View> viewCache16 = new LinkedHashMap();

    /**
     * Simple class name, taken once in the constructor and returned unchanged by getScreenName.
     */
    public final String screenName;
    public final kotlin.Lazy viewModel$delegate;

    public LeaderboardFragment() {
        // Required empty public constructor
        String simpleName = LeaderboardFragment.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        this.screenName = simpleName;
        // The view model is resolved on the first getViewModel call. NONE mode does no locking, so
        // that first access must not race across threads.
        this.viewModel$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new LeaderboardViewModelInit(this, null, null));
        // The four observers are built once per fragment instance and reused each time loadData
        // registers them. Each one holds a reference to this fragment.
        this.rankObserver = new CategoryListObserver(this);
        this.progressObserver = new ShimmerObserver(this);
        this.refreshObserver = new NoDataObserver(this);
        this.responseObserver = new ErrorResponseObserver(this);
    }

    /**
     * Returns the cached view, or looks the id up under the root view and caches the result. It
     * returns null without caching when there is no root view yet or no view has that id, so a
     * later call tries again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache16;
        View view = cache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    public final LeaderboardViewModel getViewModel() {
        return (LeaderboardViewModel) viewModel$delegate.getValue();
    }

    public final Observer<ArrayList<LeaderboardRank>> rankObserver;
    public final Observer<Boolean> progressObserver;

    public final Observer<Boolean> refreshObserver;
    public final Observer<BaseResponse> responseObserver;

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy so the next view's lookups start fresh.
        viewCache16.clear();
    }

    @Override
    public void loadData() {
        // Arguments are optional. Without them selectedCategory keeps whatever the view model
        // already holds, which may be null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            LeaderboardViewModel viewModel = getViewModel();
            Object serialized = bundle.getSerializable("71");
            // The cast throws ClassCastException if key "71" holds a different Serializable type.
            // A null value passes through as null.
            viewModel.selectedCategory = (LeaderboardCategory) serialized;
        }

        ((RecyclerView) findCachedView(com.selbevo.sportsbuzz11.R.id.rv_leaderboard)).setAdapter(new LayoutListAdapter(com.selbevo.sportsbuzz11.R.layout.row_series_leaderboard, getViewModel().rankLiveData.getValue(), new LeaderboardRankBinder(this)));
        TextView textView = (TextView) findCachedView(com.selbevo.sportsbuzz11.R.id.tv_title);
        LeaderboardCategory category = getViewModel().selectedCategory;
        // With no category selected, each header text is set to null, and TextView shows that as
        // empty text.
        textView.setText(category != null ? category.getName() : null);
        textView = (TextView) findCachedView(com.selbevo.sportsbuzz11.R.id.tv_prize);
        category = getViewModel().selectedCategory;
        textView.setText(category != null ? category.getFirst_prize() : null);
        ImageView imageView = (ImageView) findCachedView(com.selbevo.sportsbuzz11.R.id.img_leaderboard);
        // Throws NullPointerException if img_leaderboard is missing from the layout, whereas
        // img_info below is null-checked and simply skipped.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "img_leaderboard");
        category = getViewModel().selectedCategory;
        MatchDetailModule.Companion.loadImageWithPlaceholder(imageView, category != null ? category.getImage() : null, null, 0, false);
        textView = (TextView) findCachedView(com.selbevo.sportsbuzz11.R.id.label_joined);
        category = getViewModel().selectedCategory;
        textView.setText(category != null ? category.getColumnText() : null);
        imageView = (ImageView) findCachedView(com.selbevo.sportsbuzz11.R.id.img_info);
        if (imageView != null) {
            imageView.setOnClickListener(new DetailClickListener(this));
        }

        // Observers are tied to the view lifecycle owner, so they are removed automatically when
        // the view is destroyed.
        getViewModel().loadingLiveData.observe(this.getViewLifecycleOwner(), this.progressObserver);
        SingleLiveEvent<BaseResponse> responseEvent = getViewModel().responseEvent;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        responseEvent.observe(owner, this.responseObserver);
        getViewModel().rankLiveData.observe(this.getViewLifecycleOwner(), this.rankObserver);
        getViewModel().noDataLiveData.observe(this.getViewLifecycleOwner(), this.refreshObserver);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(com.selbevo.sportsbuzz11.R.id.rv_leaderboard);
        if (recyclerView != null) {
            // Posting makes FetchRunnable run after this method returns, once all four observers
            // are in place.
            recyclerView.post(new FetchRunnable(this));
        }

    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return com.selbevo.sportsbuzz11.R.layout.frag_series_leaderboard;
    }

    @Override
    public void clearViewCache() {
        viewCache16.clear();
    }
}
