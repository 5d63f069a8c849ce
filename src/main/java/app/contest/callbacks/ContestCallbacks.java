/*
 * Callback contract through which contest and match API results are delivered to the UI. It has
 * one method per typed response model, plus separate paths for status messages, API errors,
 * failures, and raw Gson JSON results or errors.
 */
package app.contest.callbacks;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard;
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

import com.google.gson.JsonObject;

/**
 * All 23 methods are abstract with no default bodies, so each implementer must define every one,
 * even those it has no use for.
 */
public interface ContestCallbacks {
    void onMatchLoaded(MatchModel match);

    void onMatchDetailUpdated(ResMatchDetail matchDetail);

    void onMyTeam(ResMyTeam teamResponse);

    void onContestDetail(ResContestDetailModel contestDetailResponse);

    void onJoinedLeagues(ResJoinedLeague joinedLeagueResponse);

    void onSingleJoinedLeague(ResSingleJoinedLeague singleJoinedLeague);

    void onJoinedMatchPlayersList(ResJoinedMatchPlayers joinedMatchPlayers);

    void onPlayerStats(ResPlayerStats playerStatsResponse);

    void onTeamPlayers(ResTeamPlayers teamPlayersResponse);

    void onTeamCreated(ResCreateTeam resCreateTeamResponse);

    void onLeagueJoined(ResJoinLeague resJoinLeagueResponse);

    void onSeasonPoints(ResSeasonPoints seasonPointsResponse);

    void onLeaderboard(ResLeaderboard resLeaderboardResponse);

    /**
     * This method takes the same ResLeaderboard type as onLeaderboard, so the caller's choice of
     * method, not the type, separates the two.
     */
    void onLeaderboardLoaded(ResLeaderboard leaderboard);

    /**
     * This method receives the same ResJoinedMatchPlayers type as onJoinedMatchPlayersList.
     */
    void onJoinedPlayers(ResJoinedMatchPlayers joinedPlayers);

    void onPlayerScore(ResPlayerScore resPlayerScore);

    void onPlayerInfo(ResPlayerInfo resPlayerInfo);

    /**
     * Has the same signature as QuareLiaCallbacks.onStatusMessage, so a class implementing
     * both interfaces supplies one method that serves both.
     */
    void onStatusMessage(String message, int type, int status);

    /**
     * onApiError and onFailure share the BaseResponse parameter type, so an implementer can tell
     * them apart only by which one is called.
     */
    void onApiError(BaseResponse error);

    void onFailure(BaseResponse error);

    /**
     * This method takes the same ResMatchDetail type as onMatchDetailUpdated.
     */
    void onMatchDetail(ResMatchDetail resMatchDetail);

    /**
     * The raw variants pass an unparsed Gson JsonObject instead of a typed model.
     */
    void onRawResult(JsonObject result);

    void onRawError(JsonObject error);
}
