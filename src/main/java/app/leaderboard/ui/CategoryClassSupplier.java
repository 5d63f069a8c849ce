/*
 * A singleton zero-argument function whose invoke returns
 * Constants.buildTabs(LeaderboardListFragment.class); LeaderboardTabsFragment uses it as the
 * initializer of its lazily built tab list.
 */
package app.leaderboard.ui;

import com.selbevo.sportsbuzz11.Constants;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategoryClassSupplier extends Lambda implements Function0 {
    public static final CategoryClassSupplier INSTANCE = new CategoryClassSupplier();

    @Override
    public Object invoke() {
        return Constants.buildTabs(LeaderboardListFragment.class);
    }

    public CategoryClassSupplier() {
        super(0);
    }
}
