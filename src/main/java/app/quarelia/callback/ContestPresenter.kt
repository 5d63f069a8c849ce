package app.quarelia.callback

import app.contest.callbacks.ContestCallbacks
import app.network.ApiRequestManager
import app.network.RequestCallback
import app.network.ResponseListener
import app.ui.base.BaseActivity
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragment
import app.ui.support.JsonUtils
import com.google.gson.JsonObject
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.ResJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.ResMyTeam
import com.selbevo.sportsbuzz11.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResContestDetailModel
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResCreateTeam
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinLeague
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinedMatchPlayers
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResMatchDetail
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerInfo
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerScore
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerStats
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResSeasonPoints
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResTeamPlayers

/**
 * The match and contest screens' presenter: sends their MatchDetailModule calls and routes each
 * answer, by its request code, to the screen's ContestCallbacks method. Every call is kept under
 * the screen's name (the class passed in) so the screen cancels its own calls when it closes.
 */
class ContestPresenter(@JvmField val view: ContestCallbacks) : ResponseListener<Any> {

    /** The screen's request manager; the view is a BaseFragment, a BaseActivity or a BaseDialogFragment. */
    val requestManager: ApiRequestManager
        get() = when (view) {
            is BaseFragment -> view.apiRequestManager
            is BaseActivity -> view.apiRequestManager
            else -> (view as BaseDialogFragment).apiRequestManager
        }

    //region Response methods
    override fun onSuccess(responseModel: Any, requestCode: Int, statusCode: Int) {
        when (requestCode) {
            31, 36 -> view.onMatchDetailUpdated(responseModel as ResMatchDetail)
            25 -> view.onMyTeam(responseModel as ResMyTeam)
            26 -> view.onJoinedLeagues(responseModel as ResJoinedLeague)
            27 -> view.onLeagueJoined(responseModel as ResJoinLeague)
            28 -> view.onPlayerStats(responseModel as ResPlayerStats)
            29 -> view.onJoinedMatchPlayersList(responseModel as ResJoinedMatchPlayers)
            30 -> view.onTeamPlayers(responseModel as ResTeamPlayers)
            32 -> view.onLeaderboardLoaded(responseModel as ResLeaderboard)
            35 -> view.onLeaderboard(responseModel as ResLeaderboard)
            33 -> view.onTeamCreated(responseModel as ResCreateTeam)
            34 -> view.onApiError(responseModel as BaseResponse)
            37 -> view.onFailure(responseModel as BaseResponse)
            41 -> view.onMatchLoaded(JsonUtils.convert((responseModel as JsonObject).get("data"), MatchModel::class.java))
            60 -> view.onPlayerInfo(responseModel as ResPlayerInfo)
            76 -> view.onPlayerScore(JsonUtils.convert(responseModel, ResPlayerScore::class.java))
            86 -> view.onSeasonPoints(responseModel as ResSeasonPoints)
            87 -> view.onRawResult(responseModel as JsonObject)
            94 -> view.onJoinedPlayers(responseModel as ResJoinedMatchPlayers)
            99 -> view.onContestDetail(responseModel as ResContestDetailModel)
            891 -> view.onSingleJoinedLeague(responseModel as ResSingleJoinedLeague)
        }
    }

    override fun onError(error: ResponseError, requestCode: Int, statusCode: Int) {
        view.onStatusMessage(error.message ?: "", requestCode, statusCode)
    }
    //endregion

    //region Request API methods
    /** The match itself; the answer reaches onMatchLoaded (41). */
    fun loadMatchDetail(matchId: String, javaClass: Class<*>) {
        val call = requestManager.serviceModules.getMatchDetailModule().getMatchDetail(matchId)
        requestManager.enqueue(RequestCallback(this, 41, call, javaClass.simpleName), call)
    }

    /** The user's teams in the match; the answer reaches onMyTeam (25). */
    fun getMyTeams(gameCategory: String, matchId: String, javaClass: Class<*>) {
        val call = requestManager.serviceModules.getMatchDetailModule().getMyTeams(matchId, gameCategory)
        requestManager.enqueue(RequestCallback(this, 25, call, javaClass.simpleName), call)
    }

    /** The leagues of the match the user joined; the answer reaches onJoinedLeagues (26). */
    fun getJoinedLeagues(matchId: String, javaClass: Class<*>) {
        val call = requestManager.serviceModules.getMatchDetailModule().getJoinedLeagues(matchId)
        requestManager.enqueue(RequestCallback(this, 26, call, javaClass.simpleName), call)
    }

    /** Joins the league with the teams, with a promocode when one is given; the answer reaches onLeagueJoined (27). */
    fun joinLeague(matchLeagueId: String, userTeamIds: List<String>, promocode: String?, javaClass: Class<*>) {
        val body = requestManager.buildRequestBody(
            "iMatchLeagueId", matchLeagueId, "aUserTeamId", userTeamIds, "sPromo", promocode
        )
        val call = requestManager.serviceModules.getMatchDetailModule().joinLeague(body)
        requestManager.enqueue(RequestCallback(this, 27, call, javaClass.simpleName), call)
    }

    /** The leagues the user joined, for the my-contests tab; the answer reaches onMatchDetailUpdated (36). */
    fun getMyLeagues(matchId: String, javaClass: Class<*>) {
        val call = requestManager.serviceModules.getMatchDetailModule().getMyLeagues(matchId)
        requestManager.enqueue(RequestCallback(this, 36, call, javaClass.simpleName), call)
    }

    /** The players' points and pick rates in the match; the answer reaches onPlayerStats (28). */
    fun getPlayerStats(matchId: String, javaClass: Class<*>) {
        val call = requestManager.serviceModules.getMatchDetailModule().getPlayerStats(matchId)
        requestManager.enqueue(RequestCallback(this, 28, call, javaClass.simpleName), call)
    }

    /** The players in the user's teams; the answer reaches onJoinedMatchPlayersList (29). */
    fun getJoinedMatchPlayers(matchId: String, javaClass: Class<*>) {
        val call = requestManager.serviceModules.getMatchDetailModule().getJoinedMatchPlayers(matchId)
        requestManager.enqueue(RequestCallback(this, 29, call, javaClass.simpleName), call)
    }

    /** The players of one team; the answer reaches onTeamPlayers (30). */
    fun getTeamPlayers(teamId: String, javaClass: Class<*>) {
        val call = requestManager.serviceModules.getMatchDetailModule().getTeamPlayers(teamId)
        requestManager.enqueue(RequestCallback(this, 30, call, javaClass.simpleName), call)
    }

    /** The user's own teams in the league's leaderboard; the answer reaches onLeaderboardLoaded (32). */
    fun getMyTeamLeaderboard(matchId: String, matchLeagueId: String, javaClass: Class<*>) {
        val call = requestManager.serviceModules.getMatchDetailModule().getMyTeamLeaderboard(matchLeagueId, matchId)
        requestManager.enqueue(RequestCallback(this, 32, call, javaClass.simpleName), call)
    }

    /** One page of the league's leaderboard from offset; the answer reaches onLeaderboard (35). */
    fun getLeaderboardList(matchId: String, matchLeagueId: String, offset: Int, putTime: String?, javaClass: Class<*>) {
        val call = requestManager.serviceModules.getMatchDetailModule()
            .getLeaderboardList(matchLeagueId, matchId, offset, putTime)
        requestManager.enqueue(RequestCallback(this, 35, call, javaClass.simpleName), call)
    }
    //endregion
}
