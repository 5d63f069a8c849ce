/*
 * Shows a full-screen preview of fantasy teams, one team per ViewPager page, all read from the
 * shared static teamList, which must already hold the teams when init runs. Callers build the
 * intent extras with createArguments, and init reads them back under the same keys. init then
 * picks a ground background for the sport, wires the back, share, previous and next buttons, and
 * opens the pager at initialPage. Each page is a TeamPreviewFragment whose arguments carry that
 * team's players grouped by role. updatePageControls keeps the bottom bar in step with the current
 * page, and every ContestCallbacks method has an empty body.
 */
package com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.base.BaseActivity
import app.ui.support.JsonUtils.formatNumber
import app.matchdetails.delay.NextRolePageListener
import app.matchdetails.delay.PreviousRolePageListener
import app.matchdetails.delay.ShareTeamClickListener
import app.matchdetails.delay.TeamPreviewBackListener
import app.matchdetails.delay.TeamPreviewPageListener
import app.contest.leagues.TeamPreviewFragment
import app.contest.callbacks.ContestCallbacks
import app.analytics.LogUtils.getTag
import com.bumptech.glide.Glide
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel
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
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.act_team_preview.*
import androidx.fragment.app.FragmentStatePagerAdapter

class TeamPreviewAct : BaseActivity(), ContestCallbacks {
    override fun getScreenName(): String = this::class.java.simpleName
    override fun getLogTag(): String = getTag(this::class.java)
    override fun getLayoutResId(): Int = R.layout.act_team_preview

    companion object {
        /**
         * One list is shared by every instance of this screen and is not passed through the
         * intent. The pager count, the share check and the bottom bar all index into it, so its
         * order decides which team each page shows.
         */
        @JvmField var teamList = ArrayList<MyTeamModel>()

        fun createArguments(
            showBottomNavigation: Boolean,
            gameCategory: String = "",
            model: MatchModel? = null,
            initialPage: Int = 0
        ): Bundle {
            // These string keys must match the ones init reads; the fragment arguments reuse "15"
            // and "14" for the same category and match values.
            return Bundle().apply {
                putBoolean("72", showBottomNavigation)
                putString("15", gameCategory)
                putSerializable("14", model)
                putInt("66", initialPage)
            }
        }
    }

    /**
     * When false, updatePageControls hides the bottom bar and returns before touching the counter,
     * buttons or texts.
     */
    var showBottomNavigation: Boolean = false

    /** A view of this screen's layout, for the Java page and share listeners. */
    fun findCachedView(id: Int): View? = findViewById(id)

    @JvmField var gameCategory: String = ""
    @JvmField var matchModel: MatchModel? = null
    /**
     * Index into teamList of the first page shown; it also chooses which team decides share
     * visibility.
     */
    var initialPage = 0

    override fun init() {
        // With no extras, all four fields keep their defaults: no bottom bar, empty category, null
        // match and page 0.
        intent.extras?.let {
            showBottomNavigation = it.getBoolean("72", false)
            it.getString("15")?.let { category -> gameCategory = category }
            // The value stored under "14" is cast to MatchModel, so anything else stored there
            // throws ClassCastException.
            it.getSerializable("14")?.let { model -> matchModel = model as MatchModel }
            initialPage = it.getInt("66", 0)
        }

        // Close the screen when the home data is no longer available
        HomeAct.liveData.value ?: finish()

        // Any other category, including the empty default, maps to 0 rather than to a drawable.
        val groundBackground = when (gameCategory) {
            "CRICKET" -> R.drawable.ic_preview_cricket
            "FOOTBALL" -> R.drawable.ic_football_bg_preview
            "BASKETBALL" -> R.drawable.ic_basketball_bg_preview
            "BASEBALL" -> R.drawable.ic_baseball_bg_preview
            "KABADDI" -> R.drawable.ic_kabaddi_bg_preview
            else -> 0
        }
        // Glide shows ic_placeholder while loading and again if the load fails.
        Glide.with(iv_ground_bg.context)
            .load(groundBackground)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(iv_ground_bg)

        iv_back.setOnClickListener(TeamPreviewBackListener(this))
        iv_share.setOnClickListener(ShareTeamClickListener(this))
        btn_prev.setOnClickListener(PreviousRolePageListener(this))
        btn_next.setOnClickListener(NextRolePageListener(this))


        // Share stays hidden unless the team at the initial page is the user's own. The
        // size check guards an empty or short list.
        try {
            // Share is hidden before the check, so an empty list, a short list or an exception
            // inside the try all leave it hidden.
            iv_share?.visibility = View.GONE
            if (teamList.size > initialPage)
                iv_share?.visibility =
                    if (teamList[initialPage].isMyTeam) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The adapter must be set before setCurrentItem. The jump is not animated.
        // updatePageControls is called directly because the page listener is only added
        // afterwards, so the initial page never reaches it.
        vp_player_role.adapter = PlayerRolePagerAdapter(supportFragmentManager)
        vp_player_role.setCurrentItem(initialPage, false)
        updatePageControls()
        vp_player_role.addOnPageChangeListener(TeamPreviewPageListener(this))
    }

    /**
     * Counter and buttons come from the pager's current item. With 3 teams on page 0 it shows
     * "1/3", previous disabled and next enabled. On page 2 it shows "3/3" with next disabled. A
     * single team disables both buttons.
     */
    fun updatePageControls() {
        bottom_navigation.visibility = if (showBottomNavigation) View.VISIBLE else View.GONE
        if (showBottomNavigation.not()) return
        val currentPage = vp_player_role.currentItem
        tv_page.text = "${currentPage + 1}/${teamList.size}"
        btn_prev.isEnabled = currentPage > 0
        btn_next.isEnabled = currentPage < teamList.size - 1

        // A null match or a status other than Live, Completed or InReview falls to the credits
        // label, matching the value chosen below.
        label_points.text = when (matchModel?.matchStatus) {
            MatchStatus.Live, MatchStatus.Completed, MatchStatus.InReview -> getString(R.string.points)

            else -> getString(R.string.credits)
        }
        // Skips the team texts when the list has no entry at the current page, for example an
        // empty list with current item 0.
        if (teamList.size > currentPage) {
            tv_username.text = teamList[currentPage].username + ","
            tv_team_name.text = teamList[currentPage].teamName
            val points: String = when (matchModel?.matchStatus) {
                // A null totalPoints shows as 0.0 formatted to two decimals; outside these
                // statuses the team's credits string is shown as it is.
                MatchStatus.Live, MatchStatus.Completed, MatchStatus.InReview ->
                    (teamList[currentPage].totalPoints ?: 0.0).formatNumber(2)

                else -> teamList[currentPage].credits
            }
            tv_points.text = points

        }

    }

    //region====================Page change====================

    inner class PlayerRolePagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, 1) {

        /**
         * A new fragment is built for each position the pager asks for. A null userTeamId is sent
         * as an empty string, and the players are regrouped by role for the current gameCategory.
         */
        override fun getItem(position: Int): Fragment = TeamPreviewFragment().also {
            val playerRoleList: ArrayList<PlayerRoleModel> =
                teamList[position].playerList.getPlayerRoleList(gameCategory)
            val userTeamId = teamList[position].userTeamId ?: ""
            it.setArguments(
                Bundle().apply {
                    putString("26", userTeamId)
                    putSerializable("17", playerRoleList)
                    putString("15", gameCategory)
                    putSerializable("14", matchModel)
                }
            )
        }

        /**
         * The count reads teamList on every call, so the number of pages follows the shared list's
         * current size.
         */
        override fun getCount(): Int = teamList.size

        /**
         * Only delegates to the superclass, which removes the fragment for that position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            super.destroyItem(container, position, item)
        }
    }

    //endregion

    override fun onStart() {
        super.onStart()
        // Full-screen is set on every start, and FORCE_NOT_FULLSCREEN is cleared so that it cannot
        // keep the status bar shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    }

    //region====================Callbacks====================
    override fun onRawResult(response: JsonObject) {}

    /**
     * Each ContestCallbacks method here has an empty body, so any result or error delivered to
     * this screen is dropped without changing the preview.
     */
    override fun onRawError(pointSystem: JsonObject) {

    }

    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {

    }

    override fun onApiError(editTeamResponse: BaseResponse) {

    }

    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {

    }


    override fun onMyTeam(team: ResMyTeam?) {

    }

    override fun onFailure(switchTeamResponse: BaseResponse) {

    }

    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {

    }

    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {

    }

    override fun onMatchLoaded(matchModel: MatchModel) {

    }

    override fun onPlayerScore(resScore: ResPlayerScore) {

    }

    override fun onLeaderboardLoaded(response: ResLeaderboard) {

    }

    override fun onTeamPlayers(response: ResTeamPlayers) {
    }

    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {
    }

    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {
    }

    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {
    }

    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {
    }

    override fun onSeasonPoints(response: ResSeasonPoints) {
    }

    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {
    }

    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {
    }

    override fun onLeaderboard(response: ResLeaderboard) {
    }

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {

    }

    /**
     * Status messages are ignored too, so this screen shows no error text of its own.
     */
    override fun onStatusMessage(errorMessage: String, tag: Int, errorType: Int) {
    }

    //endregion
}
