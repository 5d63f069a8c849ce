/*
 * Three fields carry the flow between steps: loadData fills matchModel and gameCategory from the
 * host activity's extras, onMyTeam fills myTeams, and joinWithTeams stores selectedTeamIds before
 * each join request so that a return from DepositAct can resend the same teams. Replies arrive
 * through the ContestCallbacks methods. Only onMyTeam, onLeagueJoined and onStatusMessage act; the
 * rest are left empty. joinWithTeams shows the progress indicator, and each of those three
 * handlers hides it. Views are looked up once through findCachedView, and onDestroyView empties
 * that cache.
 */
package com.selbevo.sportsbuzz11.main.dashboard.matchdetails.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.contest.callbacks.ContestCallbacks
import app.contest.leagues.JoinBackClickListener
import app.contest.leagues.JoinContestClickListener
import app.contest.leagues.TeamSelectionListener
import app.home.banner.TeamPickerDialog
import app.network.RequestCallback
import app.quarelia.callback.ContestPresenter
import app.ui.base.BaseFragment
import com.google.gson.JsonObject
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.JoinLeagueResponseType
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel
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
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct

/**
 * Joins a private contest by its invitation code, inside JoinQuareLiaAct (from the contest list,
 * or from an invitation link with the code prefilled). JoinContestClickListener checks the code
 * and loads the user's teams; the teams are picked in TeamPickerDialog (TeamSelectionListener),
 * or a first team is created (108); then the teams join the contest the code names (27). A short
 * balance goes to DepositAct (104) and the join is sent again.
 */
class JoinQuareLiaFrag : BaseFragment(), ContestCallbacks {

    /**
     * Views found by id, kept until onDestroyView; a recreated view must not be served the old,
     * detached instances held here.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /** The match from "14", or one made from the match id in "54" when the screen opens from a link. */
    @JvmField
    var matchModel: MatchModel? = null

    /**
     * Game category from extra "15", empty when absent; it is passed both to the team picker and
     * to CreateTeamsAct.
     */
    @JvmField
    var gameCategory: String = ""

    /** The user's teams in the match, once loaded. */
    @JvmField
    val myTeams = ArrayList<MyTeamModel>()

    /**
     * Team ids of the latest join request, empty until joinWithTeams first runs; request 104
     * reuses them after a deposit.
     */
    private var selectedTeamIds: List<String> = emptyList()

    /**
     * Created on first use, with this fragment as its callbacks target; joinWithTeams also borrows
     * its request manager.
     */
    private val contestPresenter by lazy { ContestPresenter(this) }

    fun getPresenter(): ContestPresenter = contestPresenter

    override fun getScreenName(): String = JoinQuareLiaFrag::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun getLayoutResId(): Int = R.layout.frag_join_league

    /**
     * Returns the cached view when there is one, otherwise looks the id up in the current view and
     * caches a hit. A miss returns null and is not cached, so a call before the view exists will
     * look again later.
     */
    fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        return view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * The cache is emptied after the view is destroyed, so lookups on a new view start fresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun loadData() {
        val extras = activity?.intent?.extras
        matchModel = extras?.getSerializable("14") as? MatchModel
        gameCategory = extras?.getString("15", "") ?: ""
        val linkMatchId = extras?.getString("54")
        // A link gives only a match id: a MatchModel carrying just that id is built so that
        // CreateTeamsAct can still be opened for a user with no team.
        if (matchModel == null && linkMatchId != null) {
            matchModel = MatchModel().apply { matchId = linkMatchId }
        }
        // A code from an invitation link is prefilled, so the user only has to tap join.
        extras?.getString("55")?.let { code -> (findCachedView(R.id.edt_enter_contest_code) as EditTextLayout).setText(code) }
        (findCachedView(R.id.iv_back) as AppCompatImageView).setOnClickListener(JoinBackClickListener(this))
        findCachedView(R.id.btn_join_contest)!!.setOnClickListener(JoinContestClickListener(this))
    }

    /**
     * The entered code with surrounding whitespace removed; it is read at send time, not when the
     * code is checked.
     */
    private fun contestCode(): String = (findCachedView(R.id.edt_enter_contest_code) as EditTextLayout).getText().trim()

    /** Lets the user pick which of the loaded teams join. */
    fun joinContest() {
        // Hides the progress left from loading the teams before the picker opens.
        hideProgressAsync()
        // Every loaded team is offered, with myTeams.size passed as a count; TeamSelectionListener
        // receives the chosen teams.
        TeamPickerDialog(myTeams, TeamSelectionListener(this), gameCategory, false, null, true, false, false, emptyList<String>(), myTeams.size, 0, 0)
            .show(childFragmentManager, TeamPickerDialog::class.java.simpleName)
    }

    /** Joins the contest of the entered code with the given team ids. */
    fun joinWithTeams(teamIds: List<String>) {
        // Stored first, so a RESULT_OK from DepositAct (request 104) resends exactly these ids.
        selectedTeamIds = teamIds
        showProgressAsync()
        val requestManager = contestPresenter.requestManager
        // Sends the trimmed code as "sShareCode" and the team id list as "aUserTeamId". The code
        // is read again from the field here, so editing it before a deposit retry changes which
        // contest is joined.
        val call = requestManager.serviceModules.getQuareLiaModule().joinByCode(
            requestManager.buildRequestBody("sShareCode", contestCode(), "aUserTeamId", teamIds)
        )
        // Enqueued with request code 27 and this class's simple name.
        requestManager.enqueue(RequestCallback(contestPresenter, 27, call, JoinQuareLiaFrag::class.java.simpleName), call)
    }

    /** The teams arrived (25); null comes from the picker's create-team button. */
    override fun onMyTeam(team: ResMyTeam?) {
        hideProgressAsync()
        val teams = team?.teamList
        // A missing or empty list means the user has no team yet. CreateTeamsAct opens under
        // request 108, and its result later joins with the new team. Without a match model nothing
        // opens, and the screen stays as it is with the progress hidden.
        if (teams.isNullOrEmpty()) {
            val match = matchModel ?: return
            launchActivityForResult(CreateTeamsAct::class.java, 108, CreateTeamsAct.buildBundle(match, gameCategory))
            return
        }
        // The list is replaced rather than appended, so a second load does not show duplicate
        // teams in the picker.
        myTeams.clear()
        myTeams.addAll(teams)
        joinContest()
    }

    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {
        hideProgressAsync()
        // The branch follows sKey. A short balance opens DepositAct with the amount needed under
        // "42" (request 104). RefreshLeague and Other show the server message. Any other key,
        // including a null data or a null key, counts as joined.
        when (resJoinLeague.data?.sKey) {
            JoinLeagueResponseType.InsufficientBalance ->
                launchActivityForResult(DepositAct::class.java, 104, Bundle().apply {
                    putString("42", resJoinLeague.data?.leagueDetails?.amountNeeded)
                })
            JoinLeagueResponseType.RefreshLeague, JoinLeagueResponseType.Other ->
                showErrorMessage(resJoinLeague.message ?: "")
            else -> {
                // RESULT_OK is set before finish so that the caller knows the join went through.
                activity?.setResult(Activity.RESULT_OK)
                (activity as? app.ui.base.BaseActivity)?.showInfoMessage(resJoinLeague.message ?: "")
                activity?.finish()
            }
        }
    }

    /**
     * Only RESULT_OK results act. 104 (deposit done) resends the join with the stored team ids.
     * 108 (team created) joins with the single id returned under "26"; a missing or empty id does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            104 -> joinWithTeams(selectedTeamIds)
            108 -> data?.getStringExtra("26")?.takeIf { it.isNotEmpty() }?.let { joinWithTeams(listOf(it)) }
        }
    }

    /**
     * Any status message is treated as an error: the progress is hidden and the message shown.
     */
    override fun onStatusMessage(message: String, type: Int, status: Int) {
        hideProgressAsync()
        showErrorMessage(message)
    }

    /**
     * The callbacks from here to the end are not used by this screen and do nothing.
     */
    override fun onMatchLoaded(match: MatchModel) {}
    override fun onMatchDetailUpdated(matchDetail: ResMatchDetail) {}
    override fun onContestDetail(contestDetailResponse: ResContestDetailModel) {}
    override fun onJoinedLeagues(joinedLeagueResponse: ResJoinedLeague) {}
    override fun onSingleJoinedLeague(singleJoinedLeague: ResSingleJoinedLeague) {}
    override fun onJoinedMatchPlayersList(joinedMatchPlayers: ResJoinedMatchPlayers) {}
    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}
    override fun onTeamPlayers(teamPlayersResponse: ResTeamPlayers) {}
    override fun onTeamCreated(resCreateTeamResponse: ResCreateTeam) {}
    override fun onSeasonPoints(seasonPointsResponse: ResSeasonPoints) {}
    override fun onLeaderboard(resLeaderboardResponse: ResLeaderboard) {}
    override fun onLeaderboardLoaded(leaderboard: ResLeaderboard) {}
    override fun onJoinedPlayers(joinedPlayers: ResJoinedMatchPlayers) {}
    override fun onPlayerScore(resPlayerScore: ResPlayerScore) {}
    override fun onPlayerInfo(resPlayerInfo: ResPlayerInfo) {}
    override fun onApiError(error: BaseResponse) {}
    override fun onFailure(error: BaseResponse) {}
    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {}
    override fun onRawResult(result: JsonObject) {}
    override fun onRawError(error: JsonObject) {}
}
