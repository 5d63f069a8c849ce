/*
 * Shows one player's season record. loadData fills the header from the selected player in the
 * arguments, shows a shimmer placeholder, binds the shared match list to a row adapter and
 * enqueues a season-points request through the presenter's request manager. When the reply reaches
 * onSeasonPoints, the list is refilled, sorted newest first, summed into a total and revealed;
 * onStatusMessage shows the error message and reveals the list instead. Views are looked up
 * through a per-id cache that onDestroyView and clearViewCache empty, while EmptyStateObserver
 * toggles the no-data view from the adapter's item count.
 */
package app.contest.leagues;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerMatchModel;
import com.selbevo.sportsbuzz11.api.model.match_details.ResJoinedLeague;
import com.selbevo.sportsbuzz11.api.model.match_details.ResMyTeam;
import com.selbevo.sportsbuzz11.api.model.match_details.ResSingleJoinedLeague;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResContestDetailModel;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResCreateTeam;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinLeague;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinedMatchPlayers;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResMatchDetail;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerInfo;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerScore;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerStats;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResSeasonPoints;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResTeamPlayers;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;
import com.selbevo.sportsbuzz11.helper.custom.CountDownTimerTextView;
import com.selbevo.sportsbuzz11.main.PlayerRoles;

import app.analytics.LogUtils;
import app.network.ApiRequestManager;
import app.network.RequestCallback;
import app.ui.base.BaseFragment;
import app.ui.base.LayoutListAdapter;
import app.ui.support.JsonUtils;
import app.contest.callbacks.ContestCallbacks;
import app.quarelia.callback.ContestPresenter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;

public final class PlayerSeasonInfoFragment extends BaseFragment implements ContestCallbacks {
    /** The companion constant that this screen's listeners read before they act (0). */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Caches views by id for findCachedViewById; the entries belong to one view hierarchy, so the
     * cache must be emptied when that hierarchy is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * The class's simple name, "PlayerSeasonInfoFragment", which getScreenName reports.
     */
    public final String simpleName = PlayerSeasonInfoFragment.class.getSimpleName();
    /**
     * Backing list handed directly to the row adapter in loadData, so rows reflect changes made
     * here only after the adapter is notified.
     */
    public final ArrayList<PlayerMatchModel> playerMatches = new ArrayList<>();
    /**
     * Built on the first getValue, which happens in loadData, and then reused for as long as the
     * fragment lives.
     */
    public final kotlin.Lazy presenter = kotlin.LazyKt.lazy(new PresenterProvider());

    /**
     * Read from the arguments in loadData; it stays null when none is passed, and every header
     * step and the request id then handle that null.
     */
    public MyTeamPlayerModel selectedPlayer;
    public MatchModel matchModel;
    public String logTag = LogUtils.getTag(PlayerSeasonInfoFragment.class); // Logger Tag

    // Creates the presenter lazily, bound to this fragment
    private final class PresenterProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        PresenterProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new ContestPresenter(PlayerSeasonInfoFragment.this);
        }
    }

    /**
     * Returns the cached view for an id, or else looks it up under the fragment's root and caches
     * it. A missing root or unknown id gives null and caches nothing, so a later call retries the
     * lookup.
     */
    public View findCachedViewById(int i) {
        View view = viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    viewCache.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Of the callback methods, only onSeasonPoints and onStatusMessage change this screen; this
     * one and the others only check their arguments for null, and onMyTeam does nothing.
     */
    @Override
    public void onJoinedMatchPlayersList(ResJoinedMatchPlayers resJoinedMatchPlayers) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resJoinedMatchPlayers, "response");

    }

    @Override
    public void onMatchDetail(ResMatchDetail resMatchDetail) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resMatchDetail, "resMatchDetail");

    }

    @Override
    public void onSingleJoinedLeague(ResSingleJoinedLeague resSingleJoinedLeague) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resSingleJoinedLeague, "resSingleJoinedLeague");

    }

    @Override
    public void onFailure(BaseResponse switchTeamResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchTeamResponse, "switchTeamResponse");

    }

    @Override
    public void onPlayerInfo(ResPlayerInfo playerInfoResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerInfoResponse, "playerInfoResponse");

    }

    @Override
    public void onRawResult(com.google.gson.JsonObject response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");

    }

    @Override
    public void onContestDetail(ResContestDetailModel resMatchDetail) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resMatchDetail, "resMatchDetail");

    }

    @Override
    public void onJoinedPlayers(ResJoinedMatchPlayers response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");

    }

    @Override
    public void onJoinedLeagues(ResJoinedLeague resJoinedLeague) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resJoinedLeague, "resJoinedLeague");

    }

    @Override
    public void onPlayerStats(ResPlayerStats playerStatsResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerStatsResponse, "playerStatsResponse");

    }

    @Override
    public void onMatchLoaded(MatchModel matchModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchModel, "matchModel");

    }

    @Override
    public void onPlayerScore(ResPlayerScore resScore) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resScore, "resScore");

    }

    @Override
    public void onMyTeam(ResMyTeam response) {

    }

    @Override
    public void onTeamPlayers(ResTeamPlayers response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");

    }

    @Override
    public void onLeaderboardLoaded(ResLeaderboard response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");

    }

    // Set Data
    @Override
    public void onSeasonPoints(ResSeasonPoints resSeasonPoints) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resSeasonPoints, "response");
        // Clearing first makes each reply replace the previous rows instead of adding to them; a
        // reply without data or matches leaves the list empty.
        playerMatches.clear();
        ResSeasonPoints.ResData local = resSeasonPoints.getData();
        if (local != null) {
            ArrayList<PlayerMatchModel> list = local.getMatches();
            if (list != null) {

                playerMatches.addAll(list);
            }
        }
        // Sorting is skipped for zero or one match, since the order cannot change.
        if (playerMatches.size() > 1) {
            // Latest start date first
            kotlin.collections.CollectionsKt.sortWith(playerMatches, new Comparator<PlayerMatchModel>() {
                @Override
                public final int compare(PlayerMatchModel first, PlayerMatchModel second) {
                    PlayerMatchModel.OMatch secondMatch = second.getMatch();
                    String str1 = secondMatch != null ? secondMatch.getStartDate() : null;

                    PlayerMatchModel.OMatch firstMatch = first.getMatch();
                    String str2 = firstMatch != null ? firstMatch.getStartDate() : null;

                    // Passing the second match's date before the first's reverses the comparison,
                    // which puts later starts ahead; either date is null when a match has no inner
                    // match object.
                    return common.util.CollectionUtils.compareValues(str1, str2);
                }
            });
        }
        // The list is already updated, but without a view the lookups below would find no views,
        // so screen updates stop here.
        if (getView() == null) {
            return;
        }
        RecyclerView.Adapter adapter = ((RecyclerView) findCachedViewById(R.id.rv_player_stats)).getAdapter();
        if (adapter != null) {
            // Notifying the adapter also triggers the EmptyStateObserver registered in loadData,
            // which shows the no-data view when the list ended up empty.
            adapter.notifyDataSetChanged();
        }
        TextView tvPoints = (TextView) findCachedViewById(R.id.tv_player_points);
        // Total of all non-null scored points; for example, matches scoring 12.5, nothing and 4
        // give 16.5, and a list with no points gives 0.0.
        double localDouble = 0.0;
        {
            Iterator<PlayerMatchModel> iterator1 = playerMatches.iterator();
            while (iterator1.hasNext()) {
                PlayerMatchModel matchModel = iterator1.next();
                Double currentV = matchModel.getScoredPoints();
                if (currentV != null) {
                    double d4 = currentV.doubleValue();
                    localDouble += d4;
                }
            }
        }

        tvPoints.setText(JsonUtils.formatNumber(localDouble));

        // Loading is over, so the placeholder is hidden and the list shown, reversing what
        // loadData set up.
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) findCachedViewById(R.id.shimmer_season_info);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shimmer, "shimmer_season_info");
        shimmer.setVisibility(View.GONE);

        RecyclerView rvLocal = (RecyclerView) findCachedViewById(R.id.rv_player_stats);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rvLocal, "rv_player_stats");
        rvLocal.setVisibility(View.VISIBLE);

    }

    @Override
    public void onTeamCreated(ResCreateTeam resCreateTeam) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resCreateTeam, "resCreateTeam");

    }

    @Override
    public void onLeagueJoined(ResJoinLeague resJoinLeague) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resJoinLeague, "resJoinLeague");

    }

    @Override
    public void onLeaderboard(ResLeaderboard response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");

    }

    @Override
    public void onApiError(BaseResponse editTeamResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editTeamResponse, "editTeamResponse");

    }

    @Override
    public void onRawError(com.google.gson.JsonObject pointSystem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pointSystem, "pointSystem");

    }

    /**
     * Error path: shows the message, then ends the loading state the same way a successful reply
     * does. Both views are null-checked here, so a reply that arrives while no view is present
     * only shows the message.
     */
    @Override
    public void onStatusMessage(String message, int errorCode, int errorCode2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "errorMessage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "errorMessage");
        showErrorMessage(message);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findCachedViewById(R.id.shimmer_season_info);
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.rv_player_stats);
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_player_season_info;
    }

    @Override
    public void loadData() {
        // The shared no-data layout gets this screen's own message before the observer can ever
        // show it.
        TextView frgNoData = (TextView) findCachedViewById(R.id.frg_no_data).findViewById(R.id.tv_no_data_message);
        frgNoData.setText(getString(R.string.no_player_season_stats));

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The argument keys must match those used when the arguments were put. The player cast
            // assumes the stored object is a MyTeamPlayerModel, while the match value is kept only
            // when it has the right type.
            Object s = arguments.getSerializable("21");
            if (s != null) {
                selectedPlayer = (MyTeamPlayerModel) s;
            }
            Object model = arguments.getSerializable("14");
            matchModel = model instanceof MatchModel ? (MatchModel) model : null;

            arguments.getString("15", "");
        }

        ((AppCompatImageView) findCachedViewById(R.id.iv_back)).setImageResource(R.drawable.ic_cross);
        TextView txt_title = (AppCompatTextView) findCachedViewById(R.id.txt_title);
        MyTeamPlayerModel score = selectedPlayer;
        String playerName = score != null ? score.getPlayerName() : null;
        // The title is the player's name in upper case, or empty text when there is no player or
        // no name.
        txt_title.setText(playerName != null ? playerName.toUpperCase() : null);
        MyTeamPlayerModel rolePlayer = selectedPlayer;
        PlayerRoles playerRole = rolePlayer != null ? rolePlayer.getPlayerRole() : null;
        ((CountDownTimerTextView) findCachedViewById(R.id.txt_sub_title)).setText(playerRole != null ? playerRole.name() : null);

        CountDownTimerTextView txt_sub_title = (CountDownTimerTextView) findCachedViewById(R.id.txt_sub_title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(txt_sub_title, "txt_sub_title");
        MyTeamPlayerModel modelScoredPoints = selectedPlayer;
        // The role line is shown only when the player has a role.
        txt_sub_title.setVisibility((modelScoredPoints != null ? modelScoredPoints.getPlayerRole() : null) != null ? View.VISIBLE : View.GONE);

        ((AppCompatImageView) findCachedViewById(R.id.iv_back)).setOnClickListener(new ToolbarBackClickListener(this));

        ((RecyclerView) findCachedViewById(R.id.rv_player_stats)).setAdapter(new LayoutListAdapter<>(R.layout.row_player_season_info,
                playerMatches, new SeasonRowBinder(this), R.id.root, new SeasonRowClickHandler(this)));

        // The adapter just set is built over playerMatches itself, with SeasonRowBinder filling
        // each row; registering EmptyStateObserver on it lets every later notify toggle the
        // no-data view.
        RecyclerView.Adapter adapter = ((RecyclerView) findCachedViewById(R.id.rv_player_stats)).getAdapter();
        if (adapter != null) {
            EmptyStateObserver observer = new EmptyStateObserver(this);
            adapter.registerAdapterDataObserver(observer);
        }
        // The photo and credits are filled only when a player was passed.
        if (selectedPlayer != null) {
            CircularImageView iv_player_profile = (CircularImageView) findCachedViewById(R.id.iv_player_profile);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iv_player_profile, "iv_player_profile");
            MyTeamPlayerModel localPlayer = selectedPlayer;
            kotlin.jvm.internal.Intrinsics.checkNotNull(localPlayer);
            MatchDetailModule.Companion.loadImageWithPlaceholder(iv_player_profile, localPlayer.getPlayerImg(), null,
                    R.drawable.ic_player_place_holder, false);
            TextView tvCredit = (TextView) findCachedViewById(R.id.tv_credits);
            MyTeamPlayerModel fantasyCredit = selectedPlayer;
            kotlin.jvm.internal.Intrinsics.checkNotNull(fantasyCredit);
            Float playerPoints = fantasyCredit.getPlayerPoints();
            // A missing points value is formatted as 0.0f, so the credits field still gets a
            // number.
            String str = JsonUtils.formatNumber(playerPoints != null ? playerPoints.floatValue() : 0.0f);
            tvCredit.setText(str);
        }
        // Until the reply arrives, the shimmer stands in for the list; onSeasonPoints or
        // onStatusMessage swaps them back.
        ShimmerFrameLayout shimmerSeason = (ShimmerFrameLayout) findCachedViewById(R.id.shimmer_season_info);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shimmerSeason, "shimmer_season_info");
        shimmerSeason.setVisibility(View.VISIBLE);
        RecyclerView rvStats = (RecyclerView) findCachedViewById(R.id.rv_player_stats);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rvStats, "rv_player_stats");
        rvStats.setVisibility(View.GONE);

        // The first access creates the presenter through PresenterProvider.
        ContestPresenter value = (ContestPresenter) presenter.getValue();
        MyTeamPlayerModel localModel = selectedPlayer;

        String str = String.valueOf(localModel != null ? localModel.getPlayerId() : null);
        Objects.requireNonNull(value);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "matchPlayerId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(PlayerSeasonInfoFragment.class, "javaClass");
        // Request the player's season points
        ApiRequestManager apiManager = value.getRequestManager();
        Class tag = value.view.getClass();
        Objects.requireNonNull(apiManager);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "matchPlayerId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "listener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        // Requires the service modules to provide a match-detail module; a null one fails the
        // check here rather than at the call.
        MatchDetailModule module = apiManager.getServiceModules().getMatchDetailModule();
        kotlin.jvm.internal.Intrinsics.checkNotNull(module);
        Call<ResSeasonPoints> playerSeasonInfo = module.getPlayerSeasonInfo(str);
        // The request is wrapped with the presenter as listener, request code 86 and the simple
        // name of the presenter's view class as tag, then enqueued together with the call.
        apiManager.enqueue(new RequestCallback<>(value, 86, playerSeasonInfo, tag.getSimpleName()), playerSeasonInfo);
    }

    @Override
    public void onDestroyView() {
        // Views of the destroyed hierarchy must not be handed out again, so the cache is emptied
        // after the base class has handled the teardown.
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void clearViewCache() {
        // Empties the same cache as onDestroyView but leaves the view in place, so later lookups
        // fetch fresh views from the root.
        viewCache.clear();
    }

    @Override
    public void onMatchDetailUpdated(ResMatchDetail resMatchDetail) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resMatchDetail, "resMatchDetail");

    }

    @Override
    public String getScreenName() {
        return simpleName;
    }

    @Override
    public String getLogTag() {
        return logTag;
    }

}
