/*
 * Shows leaderboard categories for one game category. loadData reads that category from the
 * arguments and binds a RecyclerView of categories and a series spinner to the view model's
 * current lists. It then attaches the observers built in the constructor to the view model's
 * LiveData on the view lifecycle and launches a SeriesListLoader in the view model's scope.
 * onRefresh calls loadSeriesLeaderboard, which launches a CategoryListLoader for the series chosen
 * in the spinner. The view model is resolved lazily through Koin with gameCategory as its
 * parameter, so gameCategory has to be set before the first getViewModel call.
 */
package app.leaderboard.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardCategory;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardSeries;

import app.leaderboard.series.CategoryListLoader;
import app.leaderboard.series.LeaderboardViewModel;
import app.leaderboard.series.SeriesListLoader;
import app.leaderboard.adapter.CategoryAdapter;
import app.ui.base.BaseFragment;
import app.ui.base.SingleLiveEvent;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class LeaderboardListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final int DEFAULT_INDEX;
    /**
     * Views by resource id, filled by findCachedView and emptied in onDestroyView and
     * clearViewCache so views of a destroyed layout are not handed back.
     */
    public Map<Integer, View> _$_findViewCache;
    public final String className;
    /**
     * Starts empty and is replaced in loadData from argument key "15"; the parameters supplier
     * reads it only when the view model is first resolved, so later changes do not reach an
     * existing view model.
     */
    public String gameCategory;
    /**
     * Created with LazyThreadSafetyMode.NONE, so it has no locking and is read only from the
     * fragment's main-thread callbacks.
     */
    public final Lazy viewModelLazy;
    /**
     * The observers are kept as fields so loadData passes the same instances to observe each time
     * the view is created.
     */
    public final Observer<ArrayList<String>> seriesNamesObserver;
    public final Observer<ArrayList<?>> categoriesObserver;
    public final Observer<Boolean> loadingObserver;
    public final Observer<Boolean> progressObserver;
    public final Observer<BaseResponse> responseObserver;

    static {
        DEFAULT_INDEX = 0;
    }

    public LeaderboardListFragment() {
        super();
        _$_findViewCache = new LinkedHashMap<>();
        String simpleName = LeaderboardListFragment.class.getSimpleName();
        className = simpleName;
        gameCategory = "";
        // Supplies the game category as the view model's parameter
        final class ParametersSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Evaluated when the lazy view model is first built, not when this supplier is
                // constructed, so the value loadData sets is the one Koin receives.
                return org.koin.core.parameter.DefinitionParametersKt.parametersOf(LeaderboardListFragment.this.gameCategory);
            }

            public ParametersSupplier() {
                super(0);
            }
        }
        ParametersSupplier parametersSupplier = new ParametersSupplier();
        // The qualifier argument here is null.
        viewModelLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, null, parametersSupplier));
        seriesNamesObserver = new SeriesSpinnerObserver(this);
        categoriesObserver = new ListObserver(this);
        loadingObserver = new SeriesVisibilityObserver(this);
        progressObserver = new LoadingObserver(this);
        responseObserver = new ErrorMessageObserver(this);
    }

    /**
     * Stops the refresh indicator at once instead of waiting for loading to finish, hides the
     * empty state, then reloads categories for the selected series.
     */
    @Override
    public void onRefresh() {
        ((SwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout)).setRefreshing(false);
        View view = findCachedView(R.id.layout_no_data);
        // 8 is View.GONE; the error path of loadSeriesLeaderboard can show the empty state again.
        view.setVisibility(8);
        loadSeriesLeaderboard();
    }

    /**
     * Looks in the cache first and, on a miss, in the current root view, caching only views that
     * were found. Returns null when the fragment has no view or the id is absent from it, so
     * callers that cast and use the result directly need the view to exist.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = _$_findViewCache;
        View view = map.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Takes the series at the spinner's selected position from seriesList, sets categoryLoading to
     * true and launches a CategoryListLoader for that series in the view model's scope. A null
     * seriesList, a missing view or a selected position of -1 (Spinner.INVALID_POSITION, which
     * makes get throw) ends in the catch block, which updates the empty-state and list visibility.
     */
    public final void loadSeriesLeaderboard() {
        try {
            LeaderboardViewModel viewModel = getViewModel();
            ArrayList seriesList = (ArrayList) Objects.requireNonNull(getViewModel().seriesList.getValue());
            LeaderboardSeries series = (LeaderboardSeries) seriesList
                    .get(((Spinner) findCachedView(R.id.spinner_series)).getSelectedItemPosition());
            viewModel.categoryLoading.setValue(Boolean.TRUE);
            // launch returns immediately, so exceptions thrown inside the loader are not caught by
            // this try block.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CategoryListLoader(viewModel, series).load(continuation));
        } catch (Throwable error) {
            error.printStackTrace();
            // Show the empty state only when nothing is loading and no categories are available
            View noData = findCachedView(R.id.layout_no_data);
            // seriesLoading needs a value here; otherwise requireNonNull throws from inside the
            // catch block and the exception leaves this method.
            boolean loading = (Boolean) Objects.requireNonNull(getViewModel().seriesLoading.getValue());
            boolean showNoData;
            if (!loading) {
                Collection categories = getViewModel().categories.getValue();
                showNoData = categories == null || categories.isEmpty();
            } else {
                showNoData = false;
            }
            // 0 is View.VISIBLE and 8 is View.GONE. Example: seriesLoading false and an empty
            // categories list give showNoData true, so the empty state shows and the list below is
            // hidden.
            noData.setVisibility(showNoData ? 0 : 8);
            // The list is shown whenever categories holds at least one item, whatever the loading
            // state.
            View list = (RecyclerView) findCachedView(R.id.rv_leaderboard_list);
            Collection currentCategories = getViewModel().categories.getValue();
            list.setVisibility(currentCategories == null || currentCategories.isEmpty() ? 8 : 0);
        }
    }

    /**
     * The first call builds the view model through viewModelLazy, reading gameCategory then; later
     * calls return that same instance.
     */
    public final LeaderboardViewModel getViewModel() {
        return (LeaderboardViewModel) viewModelLazy.getValue();
    }

    @Override
    public String getScreenName() {
        return className;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is gone keeps findCachedView from returning views of the old
        // layout once a new view is created.
        _$_findViewCache.clear();
    }

    /**
     * Order matters: gameCategory is set before the first getViewModel call, the adapters are
     * built from the categories and seriesNames lists the view model already holds, the observers
     * are attached, and only then is seriesLoading set and the series loader launched. categories
     * and seriesNames must be non-null at this point or requireNonNull throws.
     */
    @Override
    public void loadData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives the default "", leaving gameCategory empty.
            String category = arguments.getString("15", "");
            gameCategory = category;
        }
        RecyclerView list = (RecyclerView) findCachedView(R.id.rv_leaderboard_list);
        Context context = requireContext();
        ArrayList categories = (ArrayList) Objects.requireNonNull(getViewModel().categories.getValue());
        CategoryClickHandler clickListener = new CategoryClickHandler(this);
        // The adapter receives the view model's current categories list object itself.
        list.setAdapter(new CategoryAdapter(context, categories, clickListener));
        SwipeRefreshLayout layout = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout);
        if (layout != null) {
            layout.setOnRefreshListener(this);
        }
        Spinner spinner = (Spinner) findCachedView(R.id.spinner_series);
        Context spinnerContext = requireContext();
        List seriesNames = (List) Objects.requireNonNull(getViewModel().seriesNames.getValue());
        spinner.setAdapter(new ArrayAdapter(spinnerContext, R.layout.row_spinner_series, seriesNames));
        ((Spinner) findCachedView(R.id.spinner_series)).setOnItemSelectedListener(new SeriesSpinnerListener(this));
        // Bound to the view lifecycle, so LiveData drops these observers when the view is
        // destroyed and the next view's loadData can attach them again.
        getViewModel().categoryLoading.observe(getViewLifecycleOwner(), progressObserver);
        getViewModel().seriesLoading.observe(getViewLifecycleOwner(), loadingObserver);
        SingleLiveEvent<BaseResponse> response = getViewModel().responseEvent;
        LifecycleOwner owner = getViewLifecycleOwner();
        response.observe(owner, responseObserver);
        getViewModel().seriesNames.observe(getViewLifecycleOwner(), seriesNamesObserver);
        getViewModel().categories.observe(getViewLifecycleOwner(), categoriesObserver);
        LeaderboardViewModel viewModel = getViewModel();
        // setValue runs here on the main thread, as LiveData.setValue requires, before the loader
        // starts.
        viewModel.seriesLoading.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SeriesListLoader(viewModel).load(continuation));
    }

    @Override
    public void clearViewCache() {
        _$_findViewCache.clear();
    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_leaderboard_list;
    }
}
