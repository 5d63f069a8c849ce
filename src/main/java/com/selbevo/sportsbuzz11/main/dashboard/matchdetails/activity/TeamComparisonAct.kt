/*
 * Shows a side-by-side comparison of two fantasy teams passed in through the intent. init fills
 * the header (pictures, names, ranks, total points and a result line) and then starts loading
 * players for the first team. onTeamPlayers runs twice in sequence: the first reply fills team1's
 * player list and triggers the request for team2; the second reply fills team2 and renders the
 * captain and vice-captain rows, the shared-player list and the differing-player list. Which team
 * a reply belongs to is decided only by whether team1's player list is still empty, so the two
 * requests must stay strictly sequential.
 */
package com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
import com.selbevo.sportsbuzz11.api.model.match_details.ResJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.ResMyTeam
import com.selbevo.sportsbuzz11.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.playerShortName
import com.selbevo.sportsbuzz11.api.model.match_details.is_C_VC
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
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView
import app.ui.base.BaseActivity
import app.ui.base.LayoutListAdapter
import app.analytics.LogUtils.getTag
import app.ui.support.JsonUtils
import app.ui.support.JsonUtils.formatNumber as formatPoints
import app.contest.callbacks.ContestCallbacks
import app.quarelia.callback.ContestPresenter
import app.matchdetails.delay.ComparePlayersLambda
import app.matchdetails.delay.ScoredPointsComparator
import app.matchdetails.delay.TeamComparisonFinishListener
import com.google.gson.JsonObject
import kotlin.math.abs

class TeamComparisonAct : BaseActivity(), ContestCallbacks {


    private val className = TeamComparisonAct::class.java.simpleName
    override fun getScreenName(): String {
        return className
    }

    private var tag = getTag(TeamComparisonAct::class.java)
    override fun getLogTag(): String {
        return tag
    }

    /**
     * Both teams arrive as serialized extras and are resolved once on first access; the later code
     * appends fetched players to their playerList, so these instances hold the shared state
     * between the two responses.
     */
    val team1: MyTeamModel? by lazy { intent?.getSerializableExtra("68") as? MyTeamModel }
    val team2: MyTeamModel? by lazy { intent?.getSerializableExtra("69") as? MyTeamModel }
    val team: String? by lazy { intent?.getStringExtra("15") }

    /**
     * When the team extra is absent, the rule is looked up for an empty category string.
     */
    val maxSelectedPlayerRule by lazy { Constants.getRuleForCategory(team ?: "") }
    /**
     * The cast has no `?`, so the first read throws if the extra is missing or of another type;
     * init reads it unconditionally.
     */
    private val matchStatus: MatchStatus by lazy { intent?.getSerializableExtra("22") as MatchStatus }

    private var presenter: ContestPresenter? = null

    companion object {
        /** Read by the Java listeners when they touch this class; it holds no state. */
        const val INITIAL_VALUE = 0
    }

    /**
     * Builds the header from the intent data before any network call, then kicks off the first of
     * the two sequential player fetches.
     */
    override fun init() {

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(TeamComparisonFinishListener(this))
        findViewById<AppCompatTextView>(R.id.txt_title).text = getString(R.string.title_team_comparison)

        MatchDetailModule.loadImageOrInitial(findViewById<CircularImageView>(R.id.img_team_1), team1?.profilePic, findViewById(R.id.tv_team_1_initial), team1?.username ?: "")
        MatchDetailModule.loadImageOrInitial(findViewById<CircularImageView>(R.id.img_team_2), team2?.profilePic, findViewById(R.id.tv_team_2_initial), team2?.username ?: "")

        findViewById<TextView>(R.id.tv_team_1_name).text = team1?.teamDisplayName
        findViewById<TextView>(R.id.tv_team_2_name).text = team2?.teamDisplayName

        // A missing rank is shown as 0 after the hash string.
        findViewById<TextView>(R.id.tv_team_1_rank).text = getString(R.string.hash) + (team1?.rank ?: 0)
        findViewById<TextView>(R.id.tv_team_2_rank).text = getString(R.string.hash) + (team2?.rank ?: 0)

        val team1Points = team1?.totalPoints ?: 0.0
        val team2Points = team2?.totalPoints ?: 0.0
        findViewById<TextView>(R.id.tv_team_1_total_points).text = team1Points.formatPoints(2)
        findViewById<TextView>(R.id.tv_team_2_total_points).text = team2Points.formatPoints(2)

        // Strict comparisons mean that on equal totals neither total is marked selected.
        findViewById<TextView>(R.id.tv_team_1_total_points).isSelected = team1Points > team2Points
        findViewById<TextView>(R.id.tv_team_2_total_points).isSelected = team2Points > team1Points

        // Ties count as a team1 win here, but the tie case below uses its own text, so wonTeam
        // only reaches the screen when the totals differ.
        val group1Wins = team1Points >= team2Points

        val wonTeam = if (group1Wins) team1 else team2

        // The result line is hidden while the match is live, because totals are still changing.
        if (matchStatus != MatchStatus.Live) {

            if (team1Points == team2Points) {
                findViewById<TextView>(R.id.tv_team_won_title).text = getString(R.string.team_compare_same_points_team)
            } else {
                // Example: 312.5 against 298 gives abs difference 14.5, which is passed to
                // formatPoints(2) and then highlighted inside the message.
                val points = abs(team1Points - team2Points).formatPoints(2)
                val text = getString(R.string.team_compare_won_by_points, wonTeam?.teamDisplayName ?: "", points)
                findViewById<TextView>(R.id.tv_team_won_title).text = text
                JsonUtils.highlightWords(findViewById<TextView>(R.id.tv_team_won_title), arrayListOf(points), false, false, R.color.blue_swatch_6, null, false)
            }

        } else findViewById<TextView>(R.id.tv_team_won_title).isVisible = false

        // Team1 is always requested first; onTeamPlayers depends on this order to route the
        // replies.
        fetchTeamData(team1?.userTeamId ?: "")

    }

    /**
     * Does nothing for a blank id, so no progress is shown and onTeamPlayers never runs. The
     * presenter is created on the first call and reused for the second team's request.
     */
    fun fetchTeamData(id: String) {

        if (id.isBlank()) return

        showProgress()

        if (presenter == null) presenter = ContestPresenter(this)
        presenter?.getTeamPlayers(id, TeamComparisonAct::class.java)

    }

    override fun onMyTeam(team: ResMyTeam?) {}
    override fun onMatchLoaded(matchModel: MatchModel) {}
    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}
    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {}
    override fun onLeaderboard(response: ResLeaderboard) {}
    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {}
    /**
     * Runs once per fetch. While team1's list is empty the players are appended to team1 and
     * team2's fetch starts. Otherwise they go to team2 and the whole comparison is rendered.
     */
    override fun onTeamPlayers(response: ResTeamPlayers) {

        val players = response.data?.playerIdList ?: listOf()

        if (team1?.playerList.isNullOrEmpty()) {

            team1!!.playerList.addAll(players)

            fetchTeamData(team2?.userTeamId ?: "")

        } else {

            team2?.playerList?.addAll(players)

            // Progress is hidden only after the second reply, although showProgress ran before
            // each request.
            hideProgress()

            findViewById<ConstraintLayout>(R.id.cl_comparison_data).isVisible = true

            // Each team's first captain and first vice-captain are paired into the two fixed rows.
            // bindPlayerRow leaves a row untouched if either side is missing.
            val captainTeam1 = team1?.playerList?.firstOrNull { it.isCaptain }
            val captainTeam2 = team2?.playerList?.firstOrNull { it.isCaptain }
            findViewById<View>(R.id.layout_caption).bindPlayerRow(captainTeam1, captainTeam2)

            val vcTeam1 = team1?.playerList?.firstOrNull { it.isViceCaptain }
            val vcTeam2 = team2?.playerList?.firstOrNull { it.isViceCaptain }
            findViewById<View>(R.id.layout_vice_caption).bindPlayerRow(vcTeam1, vcTeam2)

            // If team1 has no captain the sum falls back to 0.0 even when a vice-captain has
            // points. Example: captain 40 plus vice-captain 22.5 gives 62.5; against 60 the lead
            // is 2.5.
            val commonTeamPLayerList = captainTeam1?.scoredPoints?.plus(vcTeam1?.scoredPoints ?: 0.0) ?: 0.0
            val commonTeam2PLayer = captainTeam2?.scoredPoints?.plus(vcTeam2?.scoredPoints ?: 0.0) ?: 0.0

            // Exact double equality decides the tie message.
            if (commonTeamPLayerList == commonTeam2PLayer) findViewById<TextView>(R.id.tv_c_vc_title).text = getString(R.string.team_compare_same_points_c_vc)
            else {

                val matchWonTeam = if (commonTeamPLayerList > commonTeam2PLayer) team1 else team2

                val diff = abs(commonTeamPLayerList - commonTeam2PLayer)
                val diffStr = diff.formatPoints(2)

                findViewById<TextView>(R.id.tv_c_vc_title).text =
                    getString(R.string.team_compare_c_vc_lead_by_points, (matchWonTeam?.teamDisplayName ?: "").toUpperCase(), diffStr)

                JsonUtils.highlightWords(findViewById<TextView>(R.id.tv_c_vc_title), arrayListOf(diffStr), false, false, R.color.blue_swatch_6, null, false)

            }

            //Common Players
            val samePlayersIn2Team = team1?.playerList?.filter { p1 -> team2?.playerList?.any { p1.playerId == it.playerId && !p1.is_C_VC && !it.is_C_VC } == true }
            // Zipping the list with itself pairs each common player with the same team1 object.
            // Each row therefore shows team1's instance on both sides, ordered by
            // ScoredPointsComparator.
            val samePlayersIn2TeamDouble = samePlayersIn2Team?.zip(samePlayersIn2Team)?.sortedWith(ScoredPointsComparator())

            findViewById<RecyclerView>(R.id.rv_common_players).adapter = LayoutListAdapter(
                R.layout.row_team_comparison,
                (samePlayersIn2TeamDouble ?: listOf()).toMutableList(),
                ComparePlayersLambda(this)
            )

            // The title's visibility is set first and then read back to decide whether its text
            // needs filling.
            findViewById<TextView>(R.id.tv_common_players_title).isVisible = !samePlayersIn2TeamDouble.isNullOrEmpty()

            if (findViewById<TextView>(R.id.tv_common_players_title).isVisible) {

                // The headline total sums team1's instances of the common players, with null
                // points taken as 0.0. formatPoints is called with its default argument here.
                val points = (samePlayersIn2Team?.sumOf { it.scoredPoints ?: 0.0 } ?: 0.0).formatPoints()

                findViewById<TextView>(R.id.tv_common_players_title).text = getString(R.string.team_compare_common_players, points)
                JsonUtils.highlightWords(findViewById<TextView>(R.id.tv_common_players_title), arrayListOf(points), false, false, R.color.blue_swatch_6, null, false)
            }

            // Players that only one of the two teams has, paired row by row
            val team1OnlyPlayers = team1?.playerList?.filter { s ->
                !s.is_C_VC && samePlayersIn2TeamDouble?.find { it.first.playerId == s.playerId } == null
            }
            val team2OnlyPlayers = team2?.playerList?.filter { s ->
                !s.is_C_VC && samePlayersIn2TeamDouble?.find { it.first.playerId == s.playerId } == null
            }

            // zip stops at the shorter list. With 4 team1-only and 3 team2-only players, 3 rows
            // are built, while the sums below still include all 4 and all 3.
            val leadTeamPlayer = team1OnlyPlayers?.zip(team2OnlyPlayers ?: listOf())?.sortedWith(ScoredPointsComparator())

            findViewById<RecyclerView>(R.id.rv_lead_players).adapter = LayoutListAdapter(
                R.layout.row_team_comparison,
                (leadTeamPlayer ?: listOf()).toMutableList(),
                ComparePlayersLambda(this)
            )

            findViewById<TextView>(R.id.tv_lead_players_title).isVisible = !leadTeamPlayer.isNullOrEmpty()

            if (findViewById<TextView>(R.id.tv_lead_players_title).isVisible) {

                val t1Points = team1OnlyPlayers?.sumOf { it.scoredPoints ?: 0.0 } ?: 0.0
                val t2Points = team2OnlyPlayers?.sumOf { it.scoredPoints ?: 0.0 } ?: 0.0

                val isSame = t1Points == t2Points

                // On equal sums this picks team2, but isSame then selects the tie text instead.
                val group = if (t1Points > t2Points) team1 else team2

                if (isSame) findViewById<TextView>(R.id.tv_lead_players_title).text = getString(R.string.team_compare_same_points_team)
                else {
                    val diff = abs(t1Points - t2Points)
                    val diffStr = diff.formatPoints(2)

                    findViewById<TextView>(R.id.tv_lead_players_title).text =
                        getString(R.string.team_compare_lead_players, group?.teamDisplayName ?: "", diffStr)

                    JsonUtils.highlightWords(findViewById<TextView>(R.id.tv_lead_players_title), arrayListOf(diffStr), false, false, R.color.blue_swatch_6, null, false)

                }
            }

        }
    }

    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {}
    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}
    override fun onPlayerScore(resScore: ResPlayerScore) {}
    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {}
    override fun onSeasonPoints(response: ResSeasonPoints) {}
    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}
    override fun onLeaderboardLoaded(response: ResLeaderboard) {}
    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {}
    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {}

    /**
     * Only onStatusMessage reacts to errors on this screen. These two callbacks leave progress and
     * content unchanged.
     */
    override fun onFailure(switchTeamResponse: BaseResponse) {}
    override fun onApiError(editTeamResponse: BaseResponse) {}
    /**
     * Can arrive during either fetch; it clears the progress indicator and shows the message.
     */
    override fun onStatusMessage(errorMessage: String, type: Int, requestId: Int) {
        hideProgress()
        showErrorMessage(errorMessage)
    }

    override fun onRawResult(response: JsonObject) {}
    override fun onRawError(pointSystem: JsonObject) {}

    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {}
    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {}

    override fun getLayoutResId(): Int = R.layout.act_team_comparision

    /**
     * Extension on a row view: findViewById resolves inside that row, while getString comes from
     * the activity. The row is left unchanged unless both players and the view exist. runCatching
     * discards any exception raised while binding, for example a missing child view.
     */
    fun View?.bindPlayerRow(t1: MyTeamPlayerModel?, t2: MyTeamPlayerModel?) {

        if (t1 == null || t2 == null || this == null) return

        runCatching {

            MatchDetailModule.loadImageOrInitial(findViewById<CircularImageView>(R.id.img_player_1), t1.playerImg, findViewById(R.id.tv_player_1_initial), t1.playerName)
            MatchDetailModule.loadImageOrInitial(findViewById<CircularImageView>(R.id.img_player_2), t2.playerImg, findViewById(R.id.tv_player_2_initial), t2.playerName)

            // The role badge is shown only for captains or vice-captains; the text chooses captain
            // first, so a player flagged as both shows the captain label.
            findViewById<TextView>(R.id.tv_player_1_role).isVisible = t1.is_C_VC
            findViewById<TextView>(R.id.tv_player_2_role).isVisible = t2.is_C_VC

            findViewById<TextView>(R.id.tv_player_1_role).text =
                if (t1.isCaptain) getString(R.string.txt_c) else if (t1.isViceCaptain) getString(R.string.txt_vc) else ""

            findViewById<TextView>(R.id.tv_player_2_role).text =
                if (t2.isCaptain) getString(R.string.txt_c) else if (t2.isViceCaptain) getString(R.string.txt_vc) else ""

            findViewById<TextView>(R.id.tv_player_1_name).text = t1.playerShortName
            findViewById<TextView>(R.id.tv_player_2_name).text = t2.playerShortName

            findViewById<TextView>(R.id.tv_player_1_team).text = t1.team?.sShortName ?: ""
            findViewById<TextView>(R.id.tv_player_2_team).text = t2.team?.sShortName ?: ""

            findViewById<TextView>(R.id.tv_player_1_role_name).text = t1.playerRole?.name ?: ""
            findViewById<TextView>(R.id.tv_player_2_role_name).text = t2.playerRole?.name ?: ""

            val pointsT1 = t1.scoredPoints ?: 0.0
            val pointsT2 = t2.scoredPoints ?: 0.0

            val pointsIsSame = pointsT1 == pointsT2

            // On equal points both individual values turn invisible (keeping their space) and the
            // single centre label shows the shared value. Otherwise the centre label is emptied.
            findViewById<TextView>(R.id.tv_player_1_points).isInvisible = pointsIsSame
            findViewById<TextView>(R.id.tv_player_2_points).isInvisible = pointsIsSame

            findViewById<TextView>(R.id.tv_common_points).text = if (pointsIsSame) pointsT1.formatPoints(2) else ""

            findViewById<TextView>(R.id.tv_player_1_points).text = pointsT1.formatPoints(2)
            findViewById<TextView>(R.id.tv_player_2_points).text = pointsT2.formatPoints(2)

            // Only the strictly higher value is marked selected, so a tie selects neither.
            findViewById<TextView>(R.id.tv_player_1_points).isSelected = pointsT1 > pointsT2
            findViewById<TextView>(R.id.tv_player_2_points).isSelected = pointsT2 > pointsT1

        }

    }

}
