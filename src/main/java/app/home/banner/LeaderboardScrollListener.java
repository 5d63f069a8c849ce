/*
 * Pages the leaderboard list as the user scrolls. onLoadMore ignores its page arguments and passes
 * the fragment's own loadedCount to loadLeaderboard instead.
 */
package app.home.banner;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;

import java.util.List;

import app.ui.paging.OnLoadMoreListener;

/**
 * Handles scroll-paging for leaderboard
 */
public final class LeaderboardScrollListener implements OnLoadMoreListener {
    public final LeaderboardFragment fragment;

    public LeaderboardScrollListener(LeaderboardFragment leaderboardFragment) {
        this.fragment = leaderboardFragment;
    }

    @Override
    public void onLoadMore(int pageIndex, int totalItemsCount) {
        LeaderboardFragment fragment = this.fragment;
        RecyclerView.Adapter adapter = ((RecyclerView) fragment.findCachedView(R.id.rv_leaderboard)).getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        List<MyTeamModel> list = fragment.myTeams;
        // More is requested only when the list shows more rows than myTeams holds (a null myTeams
        // counts as 0), hasMorePages is true and loadedCount is set. For example, 25 rows against
        // 5 own teams with more pages left triggers a load.
        if (itemCount > (list != null ? list.size() : 0)) {
            LeaderboardFragment fragment2 = this.fragment;
            if (fragment2.hasMorePages) {
                Number number = fragment2.loadedCount;
                if (number != null) {
                    fragment2.loadLeaderboard(false, number.intValue());
                }
            }
        }
    }
}
