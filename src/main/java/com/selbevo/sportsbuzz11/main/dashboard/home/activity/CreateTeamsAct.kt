/*
 * Builds the team-selection screen for one match: it requests player statistics, splits the
 * players into one PlayerSelectionFragment tab per role, and lets every tab be sorted by one
 * column. init reads the match and category from the launching extras, wires the buttons to
 * listener objects and asks ContestPresenter for stats. The reply comes back through the
 * ContestCallbacks methods, where onPlayerStats builds the tabs and publishes the role list
 * through playerRoles. Players from a team passed in the extras start out selected, with their
 * captain flags. BundleFactory builds the extras this screen reads.
 */
package com.selbevo.sportsbuzz11.main.dashboard.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.sports.core.TeamRules
import app.contest.callbacks.ContestCallbacks
import app.quarelia.callback.ContestPresenter
import app.home.banner.PlayerPointsComparator2
import app.home.banner.PlayerPointsComparator3
import app.home.banner.PlayerSelectionFragment
import app.home.banner.PlayerTakenCountComparator
import app.home.banner.PlayerTakenCountComparator2
import app.home.banner.SeasonPointsComparator
import app.home.banner.SeasonPointsDescComparator
import app.home.listeners.CreateTeamsBackListener
import app.home.listeners.CreateTeamsClearListener
import app.home.listeners.CreateTeamsPlayerObserver
import app.home.listeners.CreateTeamsNextListener
import app.sports.core.ui.createteam.TeamPreviewClickListener
import app.home.listeners.CreateTeamsSelectAltListener
import app.home.listeners.CreateTeamsSelectListener
import app.home.listeners.CreateTeamsSelectThirdListener
import app.home.listeners.FantasyTipsClickListener
import app.ui.base.BaseActivity
import app.ui.base.PageFragmentAdapter
import androidx.fragment.app.Fragment
import app.analytics.LogUtils
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.custom.CountDownTimerTextView
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerRoleModel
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
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.act_create_team_1.*
import androidx.lifecycle.MutableLiveData

/**
 * Receives presenter results as ContestCallbacks and tab changes as
 * ViewPager.OnPageChangeListener, and keeps roleFragments, roleTitles and the playerRoles list in
 * the same order as the ViewPager pages.
 */
class CreateTeamsAct : BaseActivity(), ViewPager.OnPageChangeListener, ContestCallbacks {

    private val logTag = LogUtils.getTag(CreateTeamsAct::class.java)
    lateinit var gameCategory: String
    lateinit var matchModel: MatchModel
    private val simpleName = javaClass.simpleName
    /**
     * Set once in onPlayerStats, after each role's players list has been filled. onPageSelected
     * reads it by page position, so its order must match roleFragments.
     */
    @JvmField val playerRoles = MutableLiveData<ArrayList<PlayerRoleModel>>()
    /**
     * The presenter is created lazily on its first use in init, and gets this activity as the
     * receiver of its results.
     */
    private val presenter by lazy { ContestPresenter(this) }
    /**
     * Tab titles, filled in onPlayerStats at the same index as roleFragments.
     */
    @JvmField val roleTitles = ArrayList<String>()
    /**
     * The adapter receives a copied list holding these same fragment instances, so sorting and
     * refreshing through this list acts on the fragments shown in the pager.
     */
    @JvmField val roleFragments = ArrayList<PlayerSelectionFragment>()
    /**
     * Resolved from the same "15" extra as gameCategory on first access; updateHeader uses it for
     * the per-team player limit.
     */
    val constants: TeamRules by lazy {
        Constants.getRuleForCategory(intent.extras?.getString("15", "") ?: "")
    }
    var animation: Animation? = null
    private var currentPage = 0
    /** How many players are picked across all roles; CreateTeamsPlayerObserver keeps it. */
    @JvmField var pageIndex = 0

    override fun getLayoutResId(): Int = R.layout.act_create_team_1
    override fun getScreenName(): String = simpleName
    override fun getLogTag(): String = logTag

    /**
     * Order matters here: the observer on playerRoles is registered before the stats request, so
     * the value set in onPlayerStats reaches it. The progress shown here is hidden in
     * onPlayerStats or onStatusMessage.
     */
    override fun init() {
        intent?.extras?.let { extras ->
            matchModel = extras.getSerializable("14") as MatchModel
            gameCategory = extras.getString("15", "")
        }

        // The tips banner appears only when the match carries a non-blank postID.
        if (!matchModel.postID.isNullOrBlank()) {
            banner_fantasy_tips.visibility = View.VISIBLE
            banner_fantasy_tips.setOnClickListener(FantasyTipsClickListener(this))
        }

        iv_back?.setOnClickListener(CreateTeamsBackListener(this@CreateTeamsAct))
        ic_team_preview?.setOnClickListener(TeamPreviewClickListener(this@CreateTeamsAct))
        btn_next?.setOnClickListener(CreateTeamsNextListener(this@CreateTeamsAct))
        iv_clear_team?.setOnClickListener(CreateTeamsClearListener(this))
        btn_selected_by?.setOnClickListener(CreateTeamsSelectListener(this))
        btn_points?.setOnClickListener(CreateTeamsSelectAltListener(this))
        btn_credits?.setOnClickListener(CreateTeamsSelectThirdListener(this))

        playerRoles.observe(this, CreateTeamsPlayerObserver(this))
        // the instruction shakes when a full role refuses a pick (PlayerSelectionFragment)
        animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        vp_create_team.addOnPageChangeListener(this)
        showProgress()
        // A null matchId is sent as an empty string.
        presenter.getPlayerStats(matchModel.matchId ?: "", CreateTeamsAct::class.java)
    }

    /**
     * Called only after the stats reply has arrived. The countdown is set only when the match has
     * a start time.
     */
    private fun updateHeader() {
        matchModel.matchStartTime?.let {
            CountDownTimerTextView.setMatchDateTime(tv_timer_title,
                it,
                false, false, 4
            )
        }
        tv_team1_name.text = matchModel.teamA?.teamShortName
        tv_team2_name.text = matchModel.teamB?.teamShortName
        tv_max_player_per_team.text = getString(
            R.string.maximum_x_players_from_a_team,
            constants.maxPlayersPerTeam
        )
    }

    /**
     * Progress is hidden for every status. Only code 51 also shows the message and leaves the
     * screen; any other code just leaves the current state as it is.
     */
    override fun onStatusMessage(errorMessage: String, statusCode: Int, extra: Int) {
        hideProgress()
        when (statusCode) {
            51 -> {
                Toast.makeText(
                    applicationContext,
                    errorMessage,
                    Toast.LENGTH_LONG
                ).show()
                navigateBack()
            }
        }
    }

    /**
     * Of the ContestCallbacks results, this screen acts only on onStatusMessage and onPlayerStats;
     * the overrides with empty bodies do nothing.
     */
    override fun onApiError(editTeamResponse: BaseResponse) {
    }

    override fun onLeaderboardLoaded(response: ResLeaderboard) {
    }

    override fun onTeamPlayers(response: ResTeamPlayers) {
    }

    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {
    }

    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {
    }

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {
        // A null or empty role list shows an error and leaves the screen before any tab is built.
        if (playerStatsResponse.data?.playerRoleList.isNullOrEmpty()) {
            Toast.makeText(
                applicationContext,
                getString(R.string.empty_player_role_list_error),
                Toast.LENGTH_LONG
            ).show()
            navigateBack()
            hideProgress()
            return
        }
        // Puts each player into the role whose roleName equals its playerRole. For example,
        // players A(X), B(Y) and C(X) with roles X and Y give X = [A, C] and Y = [B]. A player
        // whose role matches no entry appears in no tab.
        playerStatsResponse.data!!.playerRoleList!!.forEach {
            it.players = ArrayList<MyTeamPlayerModel>().apply {
                addAll(playerStatsResponse.data!!.players!!.filter { p -> p.playerRole == it.roleName })
            }
        }
        // "16" carries the team passed as myTeamPlayerList in buildBundle, when this screen starts
        // from an existing team.
        val existingPlayer =
            (if (intent?.extras?.getSerializable("16") != null) intent!!.extras!!.getSerializable(
                "16"
            ) as ArrayList<MyTeamPlayerModel> else null)
        // Each stats player whose id is in the existing team is marked selected and takes captain
        // and viceCaptain from the matching entry. Existing players missing from the stats are
        // ignored, and with duplicate ids the last entry's flags win.
        existingPlayer?.let { exisitingList ->
            existingPlayer.map { it.playerId }.let { playerIds ->
                playerStatsResponse.data!!.playerRoleList!!.forEach {
                    it.players?.filter { f ->
                        playerIds.contains(f.playerId)
                    }?.forEach { selectedPlayer ->
                        exisitingList.filter { e -> e.playerId == selectedPlayer.playerId }
                            .forEach { item ->
                                selectedPlayer.isPlayerSelected = true
                                selectedPlayer.captain =
                                    item.captain
                                selectedPlayer.viceCaptain =
                                    item.viceCaptain
                            }
                    }
                }
            }
        }
        // Builds one fragment per role, in role order, passing category, role and match. Each
        // title is the role name followed by its totalSelectedPlayerCount in parentheses.
        playerStatsResponse.data!!.playerRoleList!!.forEach { item ->

            val bundle = Bundle().apply {
                putString("15", gameCategory)
                putSerializable("21", item.roleName)
                putSerializable("14", matchModel)
            }
            roleFragments.add(PlayerSelectionFragment().apply { arguments = bundle })
            roleTitles.add("${item.roleName?.name}(${item.totalSelectedPlayerCount})")
        }
        // The first page is shown without a page change event, so its instruction is set here
        // rather than in onPageSelected.
        playerStatsResponse.data!!.playerRoleList!![0].also {
            tv_instruction_player_selection.text = formatInstruction(it)
        }

        // Setting the value notifies CreateTeamsPlayerObserver as soon as this activity is at
        // least started, or later when it starts.
        playerRoles.value = playerStatsResponse.data!!.playerRoleList

        vp_create_team.adapter = PageFragmentAdapter(supportFragmentManager, ArrayList<Fragment>(roleFragments), roleTitles)
        tab_create_team.setupWithViewPager(vp_create_team)
        // Setting the limit to the role count keeps every page's fragment attached when off
        // screen, so applySortSelection can re-sort and refresh all of them.
        vp_create_team.offscreenPageLimit = playerStatsResponse.data!!.playerRoleList!!.size
        updateHeader()
        hideProgress()
    }

    override fun onPlayerScore(resScore: ResPlayerScore) {
    }

    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {
    }

    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {
    }

    override fun onSeasonPoints(response: ResSeasonPoints) {
    }

    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {
    }

    override fun onMyTeam(team: ResMyTeam) {
    }

    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {
    }

    override fun onLeaderboard(response: ResLeaderboard) {
    }

    override fun onMatchLoaded(matchModel: MatchModel) {
    }

    override fun onRawResult(response: JsonObject) {
    }

    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {
    }

    override fun onRawError(pointSystem: JsonObject) {
    }

    override fun onFailure(switchTeamResponse: BaseResponse) {
    }

    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {
    }

    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {
    }

    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Shows the instruction for the newly selected role and refreshes that tab's list. The size
     * check skips the refresh when no fragment exists at that position.
     */
    override fun onPageSelected(position: Int) {
        this@CreateTeamsAct.playerRoles.value?.get(position)?.also {
            tv_instruction_player_selection.text = formatInstruction(it)
        }
        if (roleFragments.size > position) roleFragments[position].refreshAdapter()
    }

    /**
     * Shows a single number when the minimum equals the maximum and a range otherwise: min 3, max
     * 3 gives "3"; min 1, max 4 gives "1 - 4".
     */
    private fun formatInstruction(it: PlayerRoleModel) =
        getString(
            R.string.select_number_player,
            if (it.minPlayer == it.maxPlayer) it.minPlayer.toString() else "${it.minPlayer} - ${it.maxPlayer}",
            it.getPlayerRoleFullName(this)
        )

    /** A view of this screen's layout, for the Java listeners. */
    fun getCachedView(id: Int): View? = findViewById(id)

    /**
     * Only RESULT_OK with request 109 passes the result and its data on to this screen's caller
     * and leaves. Every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                109 -> {
                    setResult(resultCode, data)
                    navigateBack()
                }
            }
        }
    }

    /**
     * The clicked button's previous isSelected is read before all buttons are cleared, then
     * inverted. A repeated tap therefore flips the direction, while a tap on another column starts
     * at selected, because the previous call cleared it. For example, points then points then
     * credits gives selected true, false, then true. isActivated marks the active column, and only
     * that column's arrow stays visible.
     */
    fun applySortSelection(it: View) {
        val isSelected = it.isSelected
        iv_down_selected_by_ascending_descending?.visibility = View.INVISIBLE
        iv_down_points_ascending_descending?.visibility = View.INVISIBLE
        iv_down_credits_ascending_descending?.visibility = View.INVISIBLE

        btn_selected_by.isSelected = false
        btn_points.isSelected = false
        btn_credits.isSelected = false

        btn_selected_by.isActivated = false
        btn_points.isActivated = false
        btn_credits.isActivated = false

        it.isSelected = !isSelected
        it.isActivated = true
        // Any view other than the selected-by and points buttons is treated as the credits column.
        val selectedId = when (it) {
            btn_selected_by -> {
                iv_down_selected_by_ascending_descending?.visibility = View.VISIBLE
                R.id.btn_selected_by
            }
            btn_points -> {
                iv_down_points_ascending_descending?.visibility = View.VISIBLE
                R.id.btn_points
            }
            else -> {
                iv_down_credits_ascending_descending?.visibility = View.VISIBLE
                R.id.btn_credits
            }
        }

        // Every fragment's list is sorted in place and redrawn. Fragments whose playerList is null
        // are skipped.
        roleFragments.forEach { item ->
            item.playerList?.let { playerList ->
                applySort(selectedId, it.isSelected, playerList)
                item.refreshAdapter()
            }
        }
    }

    /**
     * Sorts one fragment's player list in place by the chosen column
     * */

    private fun applySort(selectedId: Int, isSelected: Boolean, playerList: MutableList<MyTeamPlayerModel>) {

        // Each column uses one comparator when isSelected is true and the other when false. Lists
        // with fewer than two players are left untouched.
        when (selectedId) {
            R.id.btn_selected_by -> {
                if (isSelected) playerList.takeIf { it.size > 1 }?.sortWith(
                    PlayerTakenCountComparator()
                )
                else playerList.takeIf { it.size > 1 }
                    ?.sortWith(PlayerTakenCountComparator2())
            }


            R.id.btn_points -> {

                if (isSelected) playerList.takeIf { it.size > 1 }?.sortWith(
                    SeasonPointsComparator()
                )
                else playerList.takeIf { it.size > 1 }?.sortWith(SeasonPointsDescComparator())
            }
            R.id.btn_credits -> {
                if (isSelected)
                    playerList.takeIf { it.size > 1 }?.sortWith(PlayerPointsComparator2())
                else playerList.takeIf { it.size > 1 }
                    ?.sortWith(PlayerPointsComparator3())
            }
        }
    }

    /**
     * Builds the extras this activity reads. "14", "15" and "16" are read in init and
     * onPlayerStats, and "15" also feeds constants.
     */
    companion object BundleFactory {

        fun buildBundle(
            matchModel: MatchModel,
            gameCategory: String,
            myTeamPlayerList: ArrayList<MyTeamPlayerModel>? = null,
            remainingBalance: Double? = null,
            isFromEditTeam: Boolean? = false,
            isFromLivePracticeContest: Boolean? =false,
            isFromLeagueContest: Boolean? = false,
            promoCode: String? = null,
            practiceContestSelectedTeam: String? = null,
            teamId: String? = null
        ): Bundle {
            // myTeamPlayerList is always put, even when null, while the other optional values are
            // stored only when non-null. The boolean flags default to false, so they are stored
            // unless a caller passes null.
            return Bundle().apply {
                putSerializable("14", matchModel)
                putString("15", gameCategory)
                putSerializable("16", myTeamPlayerList)
                remainingBalance?.let { putDouble("57", it) }
                isFromEditTeam?.let { putBoolean("58", it) }
                isFromLivePracticeContest?.let { putBoolean("59", it) }
                isFromLeagueContest?.let { putBoolean("60", it) }
                promoCode?.let { putString("56", it) }
                practiceContestSelectedTeam?.let { putString("64", it) }
                // "26" is the team being edited, which CreateTeamAct2 sends with editTeam.
                teamId?.let { putString("26", it) }
            }
        }
    }
}
