/*
 * Lets the user pick a captain and vice-captain from the players already marked selected in the
 * hosting CreateTeamAct2, and name the team. loadData reads the arguments, sets the button label,
 * collects the selected players, and binds them to a list with sticky role headers. When no draft
 * name was passed, it also requests the user's team count, and onRawResult turns the answer into a
 * default name. Row taps change the captain and viceCaptain flags on the shared player objects;
 * validateTeamInput checks the name and both roles, and syncCaptainFlags copies the choice back
 * into the activity's playerRoles. loadData must run first, since it sets matchModel and
 * selectedPlayers.
 */
package app.createteam.players

import android.view.inputmethod.EditorInfo
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
import com.selbevo.sportsbuzz11.api.model.match_details.ResJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.ResMyTeam
import com.selbevo.sportsbuzz11.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.isCaptain
import com.selbevo.sportsbuzz11.api.model.match_details.isViceCaptain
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
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.base.LayoutListAdapter
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.create_team.CreateTeamAct2
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.PlayerInfoAct
import app.ui.support.JsonUtils
import app.ui.form.sticky.StickyHeaderDecoration
import app.contest.callbacks.ContestCallbacks
import app.quarelia.callback.ContestPresenter
import app.network.RequestCallback
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.frag_select_captain_vcaptian.*

class CaptainSelectFragment: BaseFragment(), ContestCallbacks {

    // Returned by getScreenName.
    private val className = CaptainSelectFragment::class.java.simpleName

    override fun getLogTag(): String? = null
    override fun getLayoutResId(): Int = R.layout.frag_select_captain_vcaptian

    lateinit var matchModel: MatchModel

    // Holds the same objects as the activity's playerRoles lists, not copies, so flag changes made
    // here show there too.
    var selectedPlayers = ArrayList<MyTeamPlayerModel>()
    var teamNameDraft = ""
    var joinCode = ""
    val presenter by lazy { ContestPresenter(this) }
    var startTime = System.currentTimeMillis()
    override fun loadData() {
        // The match argument must be present, because casting a missing value to the non-null
        // MatchModel throws.
        teamNameDraft = arguments?.getString("64") ?: ""
        matchModel = arguments?.getSerializable("14") as MatchModel
        joinCode = arguments?.getString("15", "") ?: ""

        // Only the first true flag in this chain sets the label; if none is true, the layout's own
        // button text stays. The amount is shown through toString, so 49.0 appears as "49.0".
        if (arguments?.getBoolean("59", false) == true) {
            btn_next.text =
                    getString(R.string.create_contest_and_pay, arguments?.getDouble("57").toString())
        }
        else if (arguments?.getBoolean("60", false) == true) {
            btn_next.text =
                    getString(R.string.join_private_contest_and_pay, arguments?.getDouble("57").toString())
        }
        else if (arguments?.getBoolean("58", false) == true) {
            btn_next.text = getString(R.string.next)
        }

        btn_next.setOnClickListener(NextClickListener(this))
        edt_create_team_team_name.setImeOption(EditorInfo.IME_ACTION_DONE)
        // map is used only for its side effect: every role group is walked in order and each
        // player with isPlayerSelected is added.
        val list = ArrayList<MyTeamPlayerModel>()
        (activity as CreateTeamAct2).playerRoles.value?.map { it.players?.map { if (it.isPlayerSelected) list.add(it) } }
        selectedPlayers = list

        // The draft name is only filled in when at least one player is selected.
        if (selectedPlayers.size > 0) {
            edt_create_team_team_name.setText(teamNameDraft)
            edt_create_team_team_name.editText.setSelection(edt_create_team_team_name.getText().length)
        }

        // Taps on the three listed view ids are routed to actionPerform with the row's player, and
        // the when below dispatches on the tapped id.
        val layoutAdapter = LayoutListAdapter(R.layout.row_select_cp_vcp, selectedPlayers,
            PlayerRowBinder(this),
            listOf(R.id.tv_select_captain, R.id.tv_select_v_captain, R.id.iv_player_profile),
            actionPerform = { v, data, position ->
                when (v.id) {
                    R.id.iv_player_profile -> {
                        PlayerInfoAct.start(requireActivity() as BaseActivity, arrayListOf(data), matchModel, joinCode, 0)
                    }
                    R.id.tv_select_captain -> {
                        // The tapped player becomes captain and loses vice-captaincy, while every
                        // other player loses only captaincy. For example, if A is vice-captain and
                        // B is captain, tapping captain on A leaves A as captain and nobody as
                        // vice-captain. If the tapped player has a null playerId, nothing changes.
                        selectedPlayers.map {
                            //if current iteration object is the selected player, it becomes captain
                            if (data.playerId != null) {
                                if (it.playerId == data.playerId) {
                                    it.captain = 1
                                    //Vice captain can't be captain.
                                    //If both cap and vice cap icon created on player, so delete vice cap icon.
                                    it.viceCaptain = 0
                                } else {
                                    it.captain = 0
                                }
                            }
                        }
                        // A full refresh is used because up to three rows can change at once.
                        rv_sticky_captain_v_captain.adapter?.notifyDataSetChanged()
                    }
                    R.id.tv_select_v_captain -> {
                        // Mirrors the captain case: the tapped player becomes vice-captain and
                        // loses captaincy, and the others lose only vice-captaincy.
                        selectedPlayers.map {
                            if (data.playerId != null) {
                                if (it.playerId == data.playerId) {
                                    it.viceCaptain = 1
                                    //Captain can't be vice captain.
                                    //If both cap and vice cap icon created on player, so delete
                                    //previous captain icon.
                                    it.captain = 0
                                } else {
                                    it.viceCaptain = 0
                                }
                            }
                        }
                        rv_sticky_captain_v_captain.adapter?.notifyDataSetChanged()
                    }
                }
            })
        rv_sticky_captain_v_captain.adapter = layoutAdapter

        val headerHeight = resources.getDimensionPixelSize(R.dimen._30dp)

        // The headers read the same list instance the adapter shows, so selectedPlayers must not
        // be replaced after this point.
        val callbacks = PlayerRoleHeaders(selectedPlayers, this)

        val headersDecor = StickyHeaderDecoration(headerHeight, true, R.layout.row_rv_sticky_header_c_vc, callbacks)
        rv_sticky_captain_v_captain.addItemDecoration(headersDecor)

        // No team name given: request the user's team count for this match to prefill one
        if (teamNameDraft.isBlank()) {
            // The request is tagged with code 87 and the presenter's view class; its raw JSON
            // answer arrives in onRawResult. A missing matchId is sent as an empty string, and a
            // null match detail module throws at the !! operator.
            val apiRequestManager = presenter.requestManager
            val tag = presenter.view.javaClass
            val matchDetailModule = apiRequestManager.serviceModules.getMatchDetailModule()!!
            val myMatchTeamCount = matchDetailModule.getMyMatchTeamCount(matchModel.matchId ?: "")

            apiRequestManager.enqueue(RequestCallback(presenter, 87, myMatchTeamCount, tag.simpleName), myMatchTeamCount)
        }
    }


    override fun onRawResult(response: JsonObject) {
        // The answer can arrive after the fragment is detached, so views are only touched while it
        // is added and has a context and activity.
        if (context == null || activity == null || !isAdded) return

        val responseData: JsonObject? = JsonUtils.getObject(response, "data")
        // A missing data object counts as zero teams.
        var nCount: Int = if (responseData != null) JsonUtils.getInt(responseData, "nCount") else 0

        //increment
        nCount += 1

        // The count is raised by one to name the next team, so two existing teams give "T3".
        val prefilledTeamName = "T$nCount"
        edt_create_team_team_name.setText(prefilledTeamName)
        edt_create_team_team_name.editText.setSelection(prefilledTeamName.length)
    }

    // Checks run in order and stop at the first failure. Only the two name checks move focus back
    // to the name field.
    fun validateTeamInput(): Boolean {
        if (! edt_create_team_team_name.hasValue()) {
            showErrorMessage(getString(R.string.enter_team_name_error))
            edt_create_team_team_name.requestFocus()
            return false
        }
        // The name must be one or more ASCII letters and digits with at least one of each: "T3"
        // passes, "Team" and "T 3" fail.
        if (! Regex("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]+$").matches(edt_create_team_team_name.editText.text.toString())) {
            showErrorMessage(getString(R.string.invalid_team_name_error))
            edt_create_team_team_name.requestFocus()
            return false
        }
        // Tapping in the list keeps at most one captain and one vice-captain, so firstOrNull finds
        // the single holder if there is one.
        val capt = selectedPlayers.firstOrNull { it.isCaptain() }
        if (capt == null) {
            showErrorMessage(getString(R.string.please_select_captain))
            return false
        }
        val vcapt = selectedPlayers.firstOrNull { it.isViceCaptain() }
        if (vcapt == null) {
            showErrorMessage(getString(R.string.please_select_vice_cap))
            return false
        }
        return true
    }

    // Does nothing unless a captain is chosen and the host is a CreateTeamAct2. Otherwise every
    // player in every role group is matched by playerId, so unselected players also get both flags
    // reset to 0. If no vice-captain is chosen, players whose playerId is null are compared with
    // null.
    fun syncCaptainFlags() {
        val captain = selectedPlayers.firstOrNull { it.isCaptain() }
        val vice = selectedPlayers.firstOrNull { it.isViceCaptain() }
        if (captain != null && activity is CreateTeamAct2) {
            (activity as CreateTeamAct2).playerRoles.value?.forEach {
                it.players?.forEach { player ->
                    if (player.playerId == captain.playerId) player.captain = 1 else player.captain = 0
                    if (player.playerId == vice?.playerId) player.viceCaptain = 1 else player.viceCaptain = 0
                }
            }
        }
    }

    //region===============UNUSED CALLBACKS===========================================
    override fun onMyTeam(team: ResMyTeam) {}
    // The remaining ContestCallbacks methods are empty; onRawResult is the only response this
    // screen handles.
    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {}
    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {}
    override fun onLeaderboard(response: ResLeaderboard) {}
    override fun onLeaderboardLoaded(response: ResLeaderboard) {}
    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}
    override fun onSeasonPoints(response: ResSeasonPoints) {}
    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}
    override fun onFailure(switchTeamResponse: BaseResponse) {}
    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}
    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {}
    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {}
    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {}
    override fun onPlayerScore(resScore: ResPlayerScore) {}
    override fun onTeamPlayers(response: ResTeamPlayers) {}
    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {}
    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {}
    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {}
    override fun onMatchLoaded(matchModel: MatchModel) {}
    override fun onApiError(editTeamResponse: BaseResponse) {}
    override fun onRawError(pointSystem: JsonObject) {}
    override fun onStatusMessage(errorMessage: String, requestCode: Int, i: Int) {}

    // Uses the simple class name as the screen name.
    override fun getScreenName(): String {
        return className
    }
    //endregion
}
