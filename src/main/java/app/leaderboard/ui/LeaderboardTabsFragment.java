/*
 * Hosts the leaderboard's sport tabs. The tab list is built lazily through CategoryClassSupplier,
 * each entry naming LeaderboardListFragment as its page class. loadData subscribes a
 * SportsTabsObserver to HomeAct's shared liveData on the view lifecycle. Views are looked up
 * through a per-fragment id cache that is cleared when the view is destroyed.
 */
package app.leaderboard.ui;

import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;

import app.sports.core.MatchTabInfo;
import app.ui.base.BaseFragment;
import kotlin.Lazy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LeaderboardTabsFragment extends BaseFragment {
    /**
     * Always 0; TabPageChangeListener compares the selected page position with it.
     */
    public static final int DEFAULT_INDEX;
    public Map<Integer, View> _$_findViewCache;
    public final String className;
    public final Lazy categoriesLazy;

    static {
        DEFAULT_INDEX = 0;
    }

    public LeaderboardTabsFragment() {
        super();
        _$_findViewCache = new LinkedHashMap<>();
        String simpleName = LeaderboardTabsFragment.class.getSimpleName();
        className = simpleName;
        // The default kotlin lazy mode is synchronized, and the list is built once per fragment on
        // the first getCategories call.
        categoriesLazy = kotlin.LazyKt.lazy(CategoryClassSupplier.INSTANCE);
    }

    /**
     * Works the same way as LeaderboardListFragment.findCachedView; it is public so
     * TabPageChangeListener can reach the pager and the tab layout.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Each call returns the same lazily built list, cast to the MatchTabInfo list type without a
     * check.
     */
    public final ArrayList<MatchTabInfo> getCategories() {
        return (ArrayList) categoriesLazy.getValue();
    }

    @Override
    public String getScreenName() {
        return this.className;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps a recreated view from getting views of the old layout.
        _$_findViewCache.clear();
    }

    @Override
    public void loadData() {
        HomeAct act = HomeAct.instance;
        // The view lifecycle is the owner, so the observer ends with the view and calls never stack.
        HomeAct.liveData.observe(getViewLifecycleOwner(), new SportsTabsObserver(this));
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
        return R.layout.frag_tab_leaderboard;
    }
}
