/*
 * Hosts the final step of building a fantasy team. init reads the match, player role list, game
 * category and team id from the launch extras, wires the back and preview buttons, and loads
 * CaptainSelectFragment with the same extras. submitTeam sends the players held in playerRoles
 * through the ContestPresenter's request manager. It makes a create request when teamId is empty
 * and an edit of that team otherwise. The presenter reports through this activity's
 * ContestCallbacks methods, and only onStatusMessage, onApiError and onTeamCreated have bodies.
 * The latter two hide progress, finish with RESULT_OK and return a team id under key "26".
 */
package com.selbevo.sportsbuzz11.main.create_team

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.LogUtils
import app.ui.base.BaseActivity
import app.ui.form.MatchState
import app.ui.support.AnalyticsTracker
import app.network.RequestCallback
import app.createteam.click.CreateTeamClickListener
import app.sports.core.ui.createteam.TeamPreviewClickListener
import app.createteam.players.CaptainSelectFragment
import app.contest.callbacks.ContestCallbacks
import app.quarelia.callback.ContestPresenter
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerRoleModel
import com.selbevo.sportsbuzz11.api.model.match_details.ResJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.ResMyTeam
import com.selbevo.sportsbuzz11.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.request.ReqCreateTeam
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
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.helper.custom.CountDownTimerTextView
import com.google.gson.JsonObject
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import androidx.lifecycle.MutableLiveData

class CreateTeamAct2 : BaseActivity(), ContestCallbacks {
    /**
     * Filled by findCachedView and never cleared here, so entries stay for the activity's whole
     * life.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Returns the cached view, or looks it up with findViewById and caches it. Only non-null
     * results are stored, so a missing id is looked up again on every call. Callers cast the
     * result with as, so every id they pass must exist in act_create_team_2.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            if (view != null) {
                // Store in cache
                viewCache[viewId] = view
            }
        }
        return view
    }

    private var classTag = LogUtils.getTag(CreateTeamAct2::class.java)
    private val screenName: String = CreateTeamAct2::class.java.simpleName

    override fun getScreenName(): String = screenName

    override fun getLogTag(): String = classTag

    override fun getLayoutResId(): Int {
        return R.layout.act_create_team_2
    }

    /**
     * Filled from extra "17" in init and read by submitTeam as the team's players. Being public
     * and observable, it can be watched or changed by any code holding this activity.
     */
    val playerRoles = MutableLiveData<ArrayList<PlayerRoleModel>>()
    /**
     * Created first in init. Its request manager carries the create and edit calls, and it is the
     * receiver passed to their RequestCallback.
     */
    private lateinit var matchDetailModel: ContestPresenter
    /**
     * Assigned only when extra "14" is present. submitTeam and onTeamCreated read it, so they need
     * that extra to have been supplied.
     */
    lateinit var matchModel: MatchModel
    lateinit var gameCategory: String

    /**
     * Empty means a new team is being created. Any other value, taken from extra "26", is the team
     * being edited.
     */
    private var teamId = ""
    /**
     * Resolved from Koin on first use without locking. It is used only in onTeamCreated.
     */
    val analyticsProvider: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE)
    {
        this
                .get<AnalyticsTracker>()
    }
    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {

    }

    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    override fun onFailure(switchTeamResponse: BaseResponse) {
    }

    /**
     * The presenter is built before the extras are read and before CaptainSelectFragment is loaded
     * with the same extras bundle. If the intent has no extras, matchModel and gameCategory stay
     * uninitialized.
     */
    override fun init() {

        matchDetailModel = ContestPresenter(this)
        intent?.extras?.apply {
            // When "14" is absent, the title and countdown keep whatever the layout sets.
            if (getSerializable("14") != null) {
                matchModel = intent?.extras?.getSerializable("14") as MatchModel
                (findCachedView(R.id.txt_title) as AppCompatTextView).text = matchModel.shortName
                // With no start time, the subtitle countdown is not set.
                matchModel.matchStartTime?.let { matchStartTime ->
                    CountDownTimerTextView.setMatchDateTime(findCachedView(R.id.txt_sub_title) as CountDownTimerTextView,
                            matchStartTime, false, false, 4)
                }
            }
            // The cast requires extra "17" to be present. setValue stores the list immediately, so
            // submitTeam can read it right after init.
            playerRoles.setValue(
                    getSerializable("17") as ArrayList<PlayerRoleModel>
            )
            // A missing key yields an empty string, so a missing "26" leads submitTeam down the
            // create path.
            gameCategory = getString("15", "")
            teamId = getString("26", "")
        }
        (findCachedView(R.id.iv_back) as AppCompatImageView).setOnClickListener(CreateTeamClickListener(this))
        (findCachedView(R.id.ic_team_preview) as AppCompatImageView)
                .setOnClickListener(TeamPreviewClickListener(this))
        // Not added, no back stack, animated, and handed the full launch extras.
        val fm = CaptainSelectFragment()
        loadFragment(fm, R.id.fm_container, false, false, intent.extras, true)
    }

    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {
    }

    override fun onRawResult(response: JsonObject) {
    }

    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {
    }

    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {
    }

    /**
     * Any status or error message ends the progress indicator and shows the text, and the activity
     * stays open.
     */
    override fun onStatusMessage(errorMessage: String, statusCode: Int, msgType: Int) {
        hideProgress()
        showErrorMessage(errorMessage)
    }

    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {
    }

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {
    }

    override fun onMatchLoaded(matchModel: MatchModel) {
    }

    override fun onPlayerScore(resScore: ResPlayerScore) {
    }

    override fun onTeamPlayers(response: ResTeamPlayers) {
    }

    override fun onLeaderboardLoaded(response: ResLeaderboard) {
    }

    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {
    }

    override fun onSeasonPoints(response: ResSeasonPoints) {
    }

    override fun onRawError(pointSystem: JsonObject) {
    }


    /**
     * Progress is shown first. A request is built only when playerRoles holds a list.
     */
    fun submitTeam() {
        showProgress()
        val players = playerRoles.value
        if (players != null) {
            // Needs a non-null matchId on the loaded match.
            val matchId = matchModel.matchId!!
            // The team name is read from the name field as entered.
            val userTeamName = (findCachedView(R.id.edt_create_team_team_name) as EditTextLayout).getText()
            val reqCreateTeam = ReqCreateTeam(matchId, userTeamName, players)
            // No team id yet means a new team, otherwise the existing one is edited
            if (teamId.isEmpty()) {
                val apiManager = matchDetailModel.requestManager
                val module: MatchDetailModule = apiManager.serviceModules.matchDetailModule!!
                val call: Call<ResCreateTeam> = module.createTeam(reqCreateTeam)
                // Create path: the presenter receives the ResCreateTeam result with 33. The call
                // is registered under this activity's simple name.
                call.enqueue(RequestCallback(matchDetailModel, 33))
                apiManager.addCall(CreateTeamAct2::class.java.simpleName, call)
            } else {
                val apiManager = matchDetailModel.requestManager
                val module: MatchDetailModule = apiManager.serviceModules.matchDetailModule!!
                val call: Call<BaseResponse> = module.editTeam(teamId, reqCreateTeam)
                // Edit path: the call returns a plain BaseResponse and uses 34 in place of 33,
                // with the same registration key.
                call.enqueue(RequestCallback(matchDetailModel, 34))
                apiManager.addCall(CreateTeamAct2::class.java.simpleName, call)
            }
        }
    }

    /**
     * Closes with RESULT_OK and returns the teamId this screen was opened with. That id is empty
     * when no id was passed in.
     */
    override fun onApiError(editTeamResponse: BaseResponse) {
        hideProgress()
        val intent = Intent()
        intent.putExtra("26", teamId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Records the creation with match id, user id and game category, then shows the server message
     * and posts GameSelected on EventBus. Finally it returns the new team id, or an empty string
     * when the response holds none.
     */
    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {

        // A missing match id becomes an empty string, so tracking and the posted event still run.
        val matchId = matchModel.matchId ?: ""

        analyticsProvider.trackTeamCreated(matchId,
                getSession().userId, gameCategory)

        hideProgress()
        Toast.makeText(applicationContext, resCreateTeam.message, Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(MatchState.GameSelected(gameCategory, matchModel.matchId ?: ""))
        val intent = Intent()
        intent.putExtra("26", resCreateTeam.createTeamData?.teamId ?: "")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {
    }

    override fun onLeaderboard(response: ResLeaderboard) {
    }

    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {
    }

    override fun onMyTeam(team: ResMyTeam) {

    }
}
