/*
 * Shows one player's match profile: photo, selection percentages, points, credits and a per-event
 * points breakdown list. loadData reads the player model and match player id from the fragment
 * arguments, shows the shimmer placeholder and requests the player's info. onPlayerInfo copies
 * fresh selection counts and scored points into that model and then requests the player's match
 * points. onPlayerScore rebuilds the model's attributes from the point breakup, appends a total
 * row, redraws, and swaps the shimmer for the list. Views are looked up through a per-id cache
 * that is emptied when the view is destroyed, and most other overridden callbacks only check their
 * argument.
 */
package app.contest.leagues;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerAttribute;
import com.selbevo.sportsbuzz11.api.model.match_details.ResJoinedLeague;
import com.selbevo.sportsbuzz11.api.model.match_details.ResMyTeam;
import com.selbevo.sportsbuzz11.api.model.match_details.ResSingleJoinedLeague;
import com.selbevo.sportsbuzz11.api.model.match_details.response.PlayerScoreData;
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
import com.selbevo.sportsbuzz11.api.service.PointsModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;

import app.ui.base.BaseFragment;
import app.ui.base.LayoutListAdapter;
import app.contest.callbacks.ContestCallbacks;
import app.quarelia.callback.ContestPresenter;
import app.network.ApiRequestManager;
import app.network.RequestCallback;
import app.ui.support.JsonUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

public final class PlayerInfoFragment extends BaseFragment implements ContestCallbacks {
    /**
     * Simple class name captured at construction and returned as the screen name.
     */
    public final String className;
    /**
     * Built on the first getValue call, with this fragment passed to the presenter. Both requests
     * made here go through it.
     */
    public final Lazy<ContestPresenter> presenter;
    /**
     * Set from the arguments in loadData and then updated in place by the callbacks.
     * bindPlayerDetails draws nothing while it is null, and onPlayerScore needs it to be non-null.
     */
    public MyTeamPlayerModel playerModel;
    /**
     * Id sent with the player-info request. It defaults to an empty string when its argument is
     * missing.
     */
    public String matchPlayerId;
    /**
     * Holds the latest score response handed to onPlayerScore.
     */
    public ResPlayerScore playerScore;
    /**
     * Maps a view id to its view for findCachedView. It should only hold views of the current
     * hierarchy, so it is emptied in onDestroyView and clearViewCache.
     */
    public Map<Integer, View> viewCache24 = new LinkedHashMap<>();

    public PlayerInfoFragment() {
        String simpleName = PlayerInfoFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this::class.java.simpleName");
        this.className = simpleName;
        // The lazy delegate defers creating the presenter until its value is first requested.
        this.presenter = LazyKt.lazy(new Function0<ContestPresenter>() {
            @Override
            public ContestPresenter invoke() {
                return new ContestPresenter(PlayerInfoFragment.this);
            }
        });
    }

    /**
     * This callback, like the other callbacks here that only check their argument, takes no action
     * on this screen.
     */
    @Override
    public void onMatchDetail(ResMatchDetail resMatchDetail) {
        Intrinsics.checkNotNullParameter(resMatchDetail, "resMatchDetail");
    }

    @Override
    public void onSingleJoinedLeague(ResSingleJoinedLeague resSingleJoinedLeague) {
        Intrinsics.checkNotNullParameter(resSingleJoinedLeague, "resSingleJoinedLeague");
    }

    /**
     * Returns the cached view for this id, or on a miss looks it up under the fragment's root view
     * and caches it. It returns null when there is no root view yet or the id is absent. Null
     * results are not cached, so a later call tries again.
     */
    public View findCachedView(int i) {
        View cachedView = this.viewCache24.get(Integer.valueOf(i));
        if (cachedView == null) {
            View root = getView();
            if (root != null && (cachedView = root.findViewById(i)) != null) {
                viewCache24.put(Integer.valueOf(i), cachedView);
                return cachedView;
            }
            return null;
        }
        return cachedView;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindPlayerDetails();
    }

    /**
     * Fills the header and rebuilds the stats adapter from playerModel. It does nothing until both
     * the model and the inflated layout exist, using the profile image view as the sign that the
     * layout is present.
     */
    public final void bindPlayerDetails() {
        if (!(this.playerModel == null || (CircularImageView) findCachedView(R.id.iv_player_profile) == null)) {
            CircularImageView circularImageView = (CircularImageView) findCachedView(R.id.iv_player_profile);
            Intrinsics.checkNotNullExpressionValue(circularImageView, "iv_player_profile");
            // Loads the player image with the player placeholder drawable. The following lines
            // fill the percent texts from the three taken counts and show scored points and
            // credits, treating a null value as 0.
            MatchDetailModule.Companion.loadImageWithPlaceholder(circularImageView, this.playerModel.getPlayerImg(), null, R.drawable.ic_player_place_holder, false);
            ((TextView) findCachedView(R.id.tv_selected_by)).setText(getString(R.string.number_percent_no_space, String.valueOf(this.playerModel.getPlayerTakenCount())));
            ((TextView) findCachedView(R.id.tv_c_by)).setText(getString(R.string.number_percent_no_space, String.valueOf(this.playerModel.getCaptainTakenCount())));
            ((TextView) findCachedView(R.id.tv_vc_by)).setText(getString(R.string.number_percent_no_space, String.valueOf(this.playerModel.getViceCaptainTakenCount())));
            ((TextView) findCachedView(R.id.tv_player_points)).setText(JsonUtils.formatNumber(this.playerModel.getScoredPoints() != null ? (float) this.playerModel.getScoredPoints().doubleValue() : 0.0F));
            ((TextView) findCachedView(R.id.tv_credits)).setText(JsonUtils.formatNumber(this.playerModel.getPlayerPoints() != null ? this.playerModel.getPlayerPoints().floatValue() : 0.0F));
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_player_stats);
            ArrayList<PlayerAttribute> attributes = this.playerModel.getAttributes();
            // The adapter receives a row-type function, PlayerInfoLayoutSelector to map the type
            // to a layout, the attribute list, and PlayerAttributeBinder to fill rows. For
            // example, with 5 attributes position 4 gets type 0 and positions 0 to 3 get type 1.
            recyclerView.setAdapter(new LayoutListAdapter(new Function1<Object, Object>() {
                @Override
                public Object invoke(Object obj) {
                    // The attribute list size is read on every call, so only the entry currently
                    // last gets the total layout.
                    int i = ((Number) obj).intValue();
                    MyTeamPlayerModel model = PlayerInfoFragment.this.playerModel;
                    Intrinsics.checkNotNull(model);
                    Collection modelAttributes = model.getAttributes();
                    Intrinsics.checkNotNull(modelAttributes);
                    // The last row is the total row.
                    return i == modelAttributes.size() - 1 ? 0 : 1;
                }
            }, PlayerInfoLayoutSelector.INSTANCE, attributes, PlayerAttributeBinder.INSTANCE, new ArrayList<>(), null));
        }
    }

    @Override
    public void onFailure(BaseResponse baseResponse) {
        Intrinsics.checkNotNullParameter(baseResponse, "switchTeamResponse");
    }

    @Override
    public void onPlayerInfo(ResPlayerInfo resPlayerInfo) {
        Intrinsics.checkNotNullParameter(resPlayerInfo, "playerInfoResponse");
        // Only the three taken counts and the scored points are copied, and only when both the
        // response data and playerModel exist. Nothing is redrawn here; the next bindPlayerDetails
        // call shows the new values.
        MyTeamPlayerModel myTeamPlayerModel = ((ResPlayerInfo) resPlayerInfo).getData();
        if (myTeamPlayerModel != null) {
            MyTeamPlayerModel myTeamPlayerModel2 = this.playerModel;
            if (myTeamPlayerModel2 != null) {
                myTeamPlayerModel2.setPlayerTakenCount(myTeamPlayerModel.getPlayerTakenCount());
            }
            MyTeamPlayerModel myTeamPlayerModel3 = this.playerModel;
            if (myTeamPlayerModel3 != null) {
                myTeamPlayerModel3.setCaptainTakenCount(myTeamPlayerModel.getCaptainTakenCount());
            }
            MyTeamPlayerModel myTeamPlayerModel4 = this.playerModel;
            if (myTeamPlayerModel4 != null) {
                myTeamPlayerModel4.setViceCaptainTakenCount(myTeamPlayerModel.getViceCaptainTakenCount());
            }
            MyTeamPlayerModel myTeamPlayerModel5 = this.playerModel;
            if (myTeamPlayerModel5 != null) {
                myTeamPlayerModel5.setScoredPoints(myTeamPlayerModel.getScoredPoints());
            }
        }
        ContestPresenter contestPresenter = (ContestPresenter) this.presenter.getValue();
        MyTeamPlayerModel data = resPlayerInfo.getData();
        // The points request uses the player id from this response, falling back to an empty
        // string when the data or its id is null.
        String playerId = data != null ? data.getPlayerId() : null;
        if (playerId == null) {
            playerId = "";
        }
        // Request the player's match points breakdown.
        ApiRequestManager requestManager = contestPresenter.getRequestManager();
        // The request callback is tagged with the simple class name of the presenter's view.
        Class tag = contestPresenter.view.getClass();
        PointsModule pointsModule = requestManager.getServiceModules().getPointsModule();
        // Throws if the service modules hold no points module.
        Intrinsics.checkNotNull(pointsModule);
        Call<com.google.gson.JsonObject> matchPlayerPoints = pointsModule.getMatchPlayerPoints(playerId);
        requestManager.enqueue(new RequestCallback<>(contestPresenter, 76, matchPlayerPoints, tag.getSimpleName()), matchPlayerPoints);
    }

    @Override
    public void onRawResult(com.google.gson.JsonObject apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "response");
    }

    @Override
    public void onContestDetail(ResContestDetailModel resMatchDetail) {
        Intrinsics.checkNotNullParameter(resMatchDetail, "resMatchDetail");
    }

    @Override
    public void onJoinedPlayers(ResJoinedMatchPlayers resJoinedMatchPlayers) {
        Intrinsics.checkNotNullParameter(resJoinedMatchPlayers, "response");
    }

    @Override
    public void onStatusMessage(String str, int i, int i2) {
        Intrinsics.checkNotNullParameter(str, "errorMessage");
        // Shows the error, then hides the shimmer (8 is View.GONE) and shows the list (0 is
        // View.VISIBLE) so the screen leaves its loading state. Both views are null-checked
        // because the layout may already be gone.
        showErrorMessage(str);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findCachedView(R.id.shimmer_player_list);
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(8);
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_player_stats);
        if (recyclerView != null) {
            recyclerView.setVisibility(0);
        }
    }

    @Override
    public void onJoinedLeagues(ResJoinedLeague resJoinedLeague) {
        Intrinsics.checkNotNullParameter(resJoinedLeague, "resJoinedLeague");
    }

    @Override
    public void onPlayerStats(ResPlayerStats resPlayerStats) {
        Intrinsics.checkNotNullParameter(resPlayerStats, "playerStatsResponse");
    }

    @Override
    public void onMatchLoaded(MatchModel matchModel) {
        Intrinsics.checkNotNullParameter(matchModel, "matchModel");
    }

    @Override
    public void onPlayerScore(ResPlayerScore resScore) {
        Iterable pointBreakup;
        Intrinsics.checkNotNullParameter(resScore, "resScore");
        // Replaces the model's attributes with a fresh list built from the point breakup, so
        // playerModel must be non-null here. If the response has no breakup, the list stays empty,
        // no total row is added and the original score is set to 0.
        this.playerScore = resScore;
        this.playerModel.setAttributes(new ArrayList<>());
        ResPlayerScore resPlayerScore = this.playerScore;
        double d = 0.0d;
        if (resPlayerScore != null) {
            PlayerScoreData resPlayerScore2 = resPlayerScore.getPlayerScoreData();
            if (resPlayerScore2 != null) {
                pointBreakup = resPlayerScore2.getPointBreakup();
            } else {
                pointBreakup = null;
            }
            if (pointBreakup != null) {
                double d2 = 0.0d;
                // Null breakup entries still produce a row, with an empty name and 0 values.
                for (PlayerScoreData.PointBreakup breakup : (Iterable<PlayerScoreData.PointBreakup>) pointBreakup) {
                    Double scoredPoints = breakup != null ? breakup.getScoredPoints() : null;
                    double orDefault = scoredPoints != null ? scoredPoints : 0.0d;
                    Double point = breakup != null ? breakup.getPoint() : null;
                    double orDefault2 = point != null ? point : 0.0d;
                    String str = "0";
                    // With no per-unit point, the action is yes or no, and it is "yes" when the
                    // entry scored anything. With a non-zero point, it is scored divided by point
                    // to 2 decimals; for example, 12 scored at 4 points each gives
                    // formatNumber(3.0, 2). With a zero point it stays "0" and no division is
                    // done.
                    if ((breakup != null ? breakup.getPoint() : null) == null) {
                        if (!(orDefault == 0.0d)) {
                            str = getString(R.string.yes);
                        } else {
                            str = getString(R.string.no);
                        }
                    } else if (!(orDefault2 == 0.0d)) {
                        try {
                            str = JsonUtils.formatNumber(orDefault / orDefault2, 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            str = getString(R.string.hint_dash);
                            Intrinsics.checkNotNullExpressionValue(str, "{\n                      \u2026                        }");
                        }
                    }
                    Intrinsics.checkNotNullExpressionValue(str, "when (pointSystemElement\u2026  }\n                    }");
                    ArrayList<PlayerAttribute> attributes2 = this.playerModel.getAttributes();
                    Intrinsics.checkNotNull(attributes2);
                    String name = breakup != null ? breakup.getName() : null;
                    if (name == null) {
                        name = "";
                    }
                    attributes2.add(new PlayerAttribute(name, str, Double.valueOf(orDefault)));
                    // Running sum of the scored points of every breakup entry, stored later as the
                    // original score.
                    d2 += orDefault;
                }
                ArrayList<PlayerAttribute> attributes3 = this.playerModel.getAttributes();
                Intrinsics.checkNotNull(attributes3);
                // The total row carries the total string resource id as its label and takes the
                // model's scored points, not the running sum.
                attributes3.add(new PlayerAttribute(R.string.total, Double.valueOf(0.0d), this.playerModel.getScoredPoints()));
                d = d2;
            }
        }
        // Stored before redrawing. bindPlayerDetails then rebuilds the adapter over the new
        // attributes, after which the shimmer is hidden and the list shown.
        this.playerModel.setOriginalScore(d);
        bindPlayerDetails();
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findCachedView(R.id.shimmer_player_list);
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(8);
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_player_stats);
        if (recyclerView != null) {
            recyclerView.setVisibility(0);
        }
    }

    @Override
    public void onTeamPlayers(ResTeamPlayers resTeamPlayers) {
        Intrinsics.checkNotNullParameter(resTeamPlayers, "response");
    }

    @Override
    public void onLeaderboard(ResLeaderboard resLeaderboard) {
        Intrinsics.checkNotNullParameter(resLeaderboard, "response");
    }

    @Override
    public void onApiError(BaseResponse baseResponse) {
        Intrinsics.checkNotNullParameter(baseResponse, "editTeamResponse");
    }

    @Override
    public void onRawError(com.google.gson.JsonObject apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "pointSystem");
    }

    @Override
    public String getScreenName() {
        // Returns the simple class name captured in the constructor.
        return this.className;
    }

    @Override
    public void onJoinedMatchPlayersList(ResJoinedMatchPlayers resJoinedMatchPlayers) {
        Intrinsics.checkNotNullParameter(resJoinedMatchPlayers, "response");
    }

    @Override
    public void onSeasonPoints(ResSeasonPoints resSeasonPoints) {
        Intrinsics.checkNotNullParameter(resSeasonPoints, "response");
    }

    @Override
    public void onTeamCreated(ResCreateTeam resCreateTeam) {
        Intrinsics.checkNotNullParameter(resCreateTeam, "resCreateTeam");
    }

    @Override
    public void onLeagueJoined(ResJoinLeague resJoinLeague) {
        Intrinsics.checkNotNullParameter(resJoinLeague, "resJoinLeague");
    }

    @Override
    public void onLeaderboardLoaded(ResLeaderboard resLeaderboard) {
        Intrinsics.checkNotNullParameter(resLeaderboard, "response");
    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy. Clearing them makes findCachedView
        // look up fresh views once the layout is created again.
        this.viewCache24.clear();
    }

    @Override
    public void onMatchDetailUpdated(ResMatchDetail resMatchDetail) {
        Intrinsics.checkNotNullParameter(resMatchDetail, "resMatchDetail");
    }

    @Override
    public void onMyTeam(ResMyTeam resMyTeam) {
    }

    @Override
    public void loadData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The model is replaced only when its argument is present, so an already set model
            // survives a missing argument.
            Serializable serializable = arguments.getSerializable("21");
            if (serializable != null) {
                this.playerModel = (MyTeamPlayerModel) serializable;
            }
            this.matchPlayerId = arguments.getString("54", "");
            arguments.getString("25", null);
            arguments.getString("30", "");
            Intrinsics.checkNotNullExpressionValue(arguments.getString("15", ""), "it.getString(Constants.Bundle.GAME_CATEGORY, \"\")");
        }
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findCachedView(R.id.shimmer_player_list);
        // The shimmer and list views must exist here, because a missing one makes the null check
        // throw. The shimmer stays visible and the list hidden until a score or an error message
        // arrives.
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "shimmer_player_list");
        shimmerFrameLayout.setVisibility(0);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_player_stats);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_player_stats");
        recyclerView.setVisibility(8);
        // Request the player's details.
        ContestPresenter contestPresenter = (ContestPresenter) this.presenter.getValue();
        // String.valueOf turns a null id, which happens only when there were no arguments, into
        // the text "null".
        String playerIdValue = String.valueOf(this.matchPlayerId);
        ApiRequestManager requestManager = contestPresenter.getRequestManager();
        Class tag = contestPresenter.view.getClass();
        MatchDetailModule matchDetailModule = requestManager.getServiceModules().getMatchDetailModule();
        Intrinsics.checkNotNull(matchDetailModule);
        Call<ResPlayerInfo> playerInfo = matchDetailModule.getPlayerInfo(playerIdValue);
        // Enqueued with the presenter and the view's class name as tag, the same way as the points
        // request in onPlayerInfo.
        requestManager.enqueue(new RequestCallback<>(contestPresenter, 60, playerInfo, tag.getSimpleName()), playerInfo);
    }

    @Override
    public void clearViewCache() {
        // Empties the view cache so later lookups go to the current root view.
        this.viewCache24.clear();
    }

    @Override
    public int getLayoutResId() {
        // Layout that holds the shimmer, the stats list, the profile image and the header texts
        // that findCachedView looks up.
        return R.layout.frag_player_info;
    }
}
