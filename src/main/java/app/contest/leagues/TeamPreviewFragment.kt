/*
 * Shows a team's players grouped by role. The roles come either from the arguments or, when none
 * are passed, from ContestPresenter fetching the players of a team id, with the result arriving in
 * onTeamPlayers. Both paths end in setupRoleList, which builds one row per role, each holding a
 * nested flexbox grid of player cards. When TeamPreviewAct hosts an upcoming match, fetched
 * players also replace the player list of the matching entry in TeamPreviewAct.teamList, and then
 * the page controls are refreshed.
 */
package app.contest.leagues

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerRoleModel
import com.selbevo.sportsbuzz11.api.model.match_details.ResJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.ResMyTeam
import com.selbevo.sportsbuzz11.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.getPlayerRoleList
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
import app.contest.callbacks.ContestCallbacks
import app.quarelia.callback.ContestPresenter
import app.ui.base.BaseFragment
import app.ui.base.LayoutListAdapter
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamPreviewAct
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class TeamPreviewFragment : BaseFragment(), ContestCallbacks {
    private lateinit var presenter: ContestPresenter
    /**
     * Set either from argument "17" or in onTeamPlayers; setupRoleList checks isInitialized
     * because neither may have happened yet.
     */
    lateinit var playerRoleList: ArrayList<PlayerRoleModel>
    /**
     * Team id of the first player in the first role, or left as it was when that role has no
     * players; this is not the id read from argument "26".
     */
    @JvmField var teamId = ""
    private val logTag = javaClass.simpleName
    lateinit var matchModel: MatchModel
    var contestCode: String = ""

    override fun getLayoutResId(): Int = R.layout.frag_team_preview

    override fun loadData() {
        arguments?.run {
            // The type check keeps a missing or differently typed value from being cast; the cast
            // of its elements to PlayerRoleModel is itself unchecked.
            if (getSerializable("17") is ArrayList<*>) {
                playerRoleList =
                    getSerializable("17") as ArrayList<PlayerRoleModel>
            }
            getString("15")?.let { contestCode = it }
            // A value under "14" that is not a MatchModel throws here; an absent one leaves
            // matchModel uninitialized.
            getSerializable("14")?.let { matchModel = it as MatchModel }
        }
        // The result of this call is not kept here.
        Constants.getRuleForCategory(contestCode)

        // Roles passed in take priority over the fetch path, so a non-empty list means no request
        // is made.
        if (::playerRoleList.isInitialized && playerRoleList.isNotEmpty()) {
            if (playerRoleList[0].players?.isNotEmpty() == true) {
                teamId = playerRoleList[0].players?.get(0)?.team?.iTeamId ?: ""
            }
        } else {
            // No roles were passed in, so load the team's players by its id
            val oldTeamId = arguments?.getString("26", "")
            // A null, empty or blank id skips the request, so no roles are loaded and
            // setupRoleList does nothing.
            if (!oldTeamId.isNullOrBlank()) {
                // The progress shown here is hidden again in onTeamPlayers or onStatusMessage.
                showProgressAsync()
                // The presenter is created once and reused if loadData runs again.
                if (!::presenter.isInitialized) {
                    presenter = ContestPresenter(this)
                }
                presenter.getTeamPlayers(oldTeamId, TeamPreviewFragment::class.java)
            }
        }
        // On the fetch path playerRoleList is still uninitialized unless an earlier run set it, so
        // this call does nothing and onTeamPlayers calls it again once players arrive.
        setupRoleList()
    }

    private fun setupRoleList() {
        if (::playerRoleList.isInitialized) {
            // Each outer row is one PlayerRoleModel: its title gets the role's full name, and its
            // inner list gets a new adapter over item.players, so rows share no adapter.
            requireView().findViewById<RecyclerView>(R.id.rv_player_role_preview_list).adapter =
                LayoutListAdapter(
                    R.layout.row_preview_single_grid,
                    playerRoleList,
                    { s, i, item ->
                        s.itemView.run {
                            findViewById<TextView>(R.id.tv_player_role_title).text =
                                item.getPlayerRoleFullName(context)

                            findViewById<RecyclerView>(R.id.rv_player_preview_list).adapter =
                                LayoutListAdapter<MyTeamPlayerModel>(
                                    R.layout.row_team_preview, item.players,
                                    PlayerCardRenderer(this@TeamPreviewFragment),
                                    R.id.ll_main, PlayerCardClickHandler(this@TeamPreviewFragment)
                                )

                            // Cards flow left to right and each line is centred, so a role with
                            // few players sits in the middle.
                            val layoutManager = FlexboxLayoutManager(requireContext()).apply {
                                flexDirection = FlexDirection.ROW
                                justifyContent = JustifyContent.CENTER
                            }
                            findViewById<RecyclerView>(R.id.rv_player_preview_list).layoutManager =
                                layoutManager
                        }
                    })
        }
    }


    override fun clearViewCache() {
    }

    /**
     * getScreenName returns the class's simple name, while this returns null.
     */
    override fun getLogTag(): String? {
        return null
    }

    /**
     * Any status message from the presenter ends the progress started in loadData and shows the
     * text as an error.
     */
    override fun onStatusMessage(data: String, code: Int, requestFor: Int) {
        hideProgressAsync()
        showErrorMessage(data)
    }

    override fun onTeamPlayers(response: ResTeamPlayers) {
        // groupBy keeps the order in which roles first appear, so roles [A, B, A] for players p1,
        // p2, p3 give {A: [p1, p3], B: [p2]}, which is flattened below to [p1, p3, p2]. Null data
        // or a null player list gives an empty map and an empty team.
        val teamPlayersList =
            response.data?.playerIdList?.groupBy { it.playerRole }
                ?: emptyMap()
        val selectedPlayersList = arrayListOf<MyTeamPlayerModel>()
        teamPlayersList.forEach {
            selectedPlayersList.addAll(it.value)
        }
        // contestCode from argument "15" is passed through, and the loaded list replaces any
        // earlier playerRoleList.
        playerRoleList = selectedPlayersList.getPlayerRoleList(contestCode)
        // Uses the same first-player rule as loadData; an empty result leaves teamId as it was.
        if (playerRoleList.isNotEmpty()) {
            if (playerRoleList[0].players?.isNotEmpty() == true) {
                teamId = playerRoleList[0].players?.get(0)?.team?.iTeamId ?: ""
            }
        }
        setupRoleList()
        hideProgressAsync()
        if (activity is TeamPreviewAct) {
            // This local teamId shadows the field and holds the id the players were fetched for,
            // which is used to find the team entry.
            val teamId =
                arguments?.getString("26", "") ?: ""
            // Only upcoming matches update the shared team list; for any other status the fetched
            // players are only displayed.
            if ((activity as TeamPreviewAct).matchModel?.matchStatus == MatchStatus.Upcoming) {
                // The matching entry's list is cleared and refilled in place, so anything holding
                // that same list object sees the new players. If no entry has this userTeamId,
                // nothing is replaced, but updatePageControls still runs.
                val team = TeamPreviewAct.teamList.find { it.userTeamId == teamId }
                team?.playerList?.run {
                    clear()
                    addAll(selectedPlayersList)
                }
                (activity as TeamPreviewAct).updatePageControls()
            }
        }
    }

    /**
     * This and the other empty callbacks below ignore their results on this screen.
     */
    override fun onTeamCreated(data: ResCreateTeam) {

    }

    override fun onRawError(data: com.google.gson.JsonObject) {
    }

    override fun onRawResult(data: com.google.gson.JsonObject) {
    }

    override fun onApiError(data: BaseResponse) {
    }

    override fun onFailure(data: BaseResponse) {
    }

    override fun getScreenName(): String {
        return logTag
    }


    override fun onMatchDetailUpdated(data: ResMatchDetail) {
    }

    override fun onPlayerStats(data: ResPlayerStats) {
    }

    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {
    }

    override fun onSingleJoinedLeague(response: ResSingleJoinedLeague) {
    }

    override fun onJoinedLeagues(response: ResJoinedLeague) {
    }

    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {
    }


    override fun onLeaderboard(data: ResLeaderboard) {
    }

    override fun onPlayerScore(data: ResPlayerScore) {
    }

    override fun onLeagueJoined(data: ResJoinLeague) {
    }

    override fun onSeasonPoints(data: ResSeasonPoints) {
    }

    override fun onPlayerInfo(data: ResPlayerInfo) {
    }

    override fun onMatchLoaded(data: MatchModel) {
    }

    override fun onLeaderboardLoaded(data: ResLeaderboard) {
    }

    override fun onMatchDetail(data: ResMatchDetail) {
    }

    override fun onContestDetail(data: ResContestDetailModel) {

    }

    override fun onMyTeam(data: ResMyTeam?) {
    }

    /**
     * Only the base class teardown runs; the adapters set on the views are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
