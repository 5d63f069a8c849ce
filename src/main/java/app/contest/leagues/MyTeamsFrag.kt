/*
 * Shows the user's teams for one match by asking ContestPresenter for them and redrawing the list
 * when the result comes back through the ContestCallbacks methods. loadData must run first,
 * because it creates the presenter and wires the login button, the create-team button and swipe
 * refresh. Each result refills the list, tags every team with the username, switches between the
 * list and an empty-state panel and, for live matches, restarts a countdown timer. Team clicks
 * open the preview, edit or copy screens. A reload follows a successful edit result or, for
 * upcoming matches, a GameSelected bus event.
 */
package app.contest.leagues

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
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
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamPreviewAct

import app.ui.base.BaseFragment
import app.ui.form.MatchState
import app.contest.callbacks.ContestCallbacks
import app.fantasy.myteam.holder.MyTeamsAdapter
import app.quarelia.callback.ContestPresenter

import com.google.gson.JsonObject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyTeamsFrag : BaseFragment(), ContestCallbacks, SwipeRefreshLayout.OnRefreshListener, MyTeamsAdapter.MyTeamClickListener {
    /**
     * Created in loadData; because the property is lateinit, calling loadMyTeams before loadData
     * throws.
     */
    private lateinit var matchDetailModel: ContestPresenter
    /**
     * Read lazily on first access, so the arguments must already be set; if the entry is missing,
     * the cast fails.
     */
    val matchModel: MatchModel by lazy { requireArguments().getSerializable("14") as MatchModel }
    /**
     * A missing category entry gives an empty string.
     */
    val gameCategory: String by lazy { requireArguments().getString("15", "") }
    /**
     * Only started for live matches in onMyTeam, and cancelled on refresh and when the view is
     * destroyed.
     */
    private var refreshTimer: CountDownTimer? = null
    /**
     * Holds the teams from the latest response and is handed to the team preview screen.
     */
    @JvmField val myTeams = arrayListOf<MyTeamModel>()
    private val tag: String = MyTeamsFrag::class.java.simpleName
    /**
     * When true, loadMyTeams hides the list behind the shimmer placeholder while the request runs.
     * onMyTeam sets it back to true after every result.
     */
    @JvmField var showShimmer = true

    override fun onRawError(pointSystem: JsonObject) {}
    override fun onStatusMessage(errorMessage: String, errorState: Int, statusCode: Int) {
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_my_teams)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.rv_my_teams)?.visibility = View.VISIBLE
        // Every status message first swaps the shimmer for the list. Error state 35 starts a fresh
        // load instead of showing the message.
        if (errorState == 35) loadMyTeams() else showErrorMessage(errorMessage)
    }

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}
    override fun onTeamPlayers(response: ResTeamPlayers) {}
    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}
    override fun onLeaderboard(response: ResLeaderboard) {}
    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}
    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {}
    override fun onSeasonPoints(response: ResSeasonPoints) {}
    override fun onPlayerScore(resScore: ResPlayerScore) {}
    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {}
    override fun onApiError(editTeamResponse: BaseResponse) {}
    override fun onMatchLoaded(matchModel: MatchModel) {}
    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {}
    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {}

    override fun onLeaderboardLoaded(response: ResLeaderboard) {}
    override fun onRawResult(response: JsonObject) {}
    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {}
    override fun onFailure(switchTeamResponse: BaseResponse) {}
    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {}
    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {}
    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {}

    override fun getLayoutResId(): Int = R.layout.frag_my_teams
    fun getViewById(id: Int): View? = view?.findViewById(id)
    override fun getLogTag(): String? = null
    override fun getScreenName(): String = tag

    override fun loadData() {
        matchDetailModel = ContestPresenter(this)
        // Creating a new team is offered only for upcoming matches.
        requireView().findViewById<TextView>(R.id.fab_create_new_team).isVisible = matchModel.matchStatus == MatchStatus.Upcoming

        requireView().findViewById<View>(R.id.layout_do_login).findViewById<TextView>(R.id.btn_login).setOnClickListener(FilterOrLoginClickListener(this))
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_my_teams)?.setOnRefreshListener(this)
        requireView().findViewById<TextView>(R.id.fab_create_new_team).setOnClickListener(OuterClickListener(this))

        HomeAct.liveData.observe(this, LiveDataObserver(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration happens only for upcoming matches, and onDestroyView unregisters under the
        // same test, so the two checks must stay matched.
        if (matchModel.matchStatus == MatchStatus.Upcoming) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Cancelled before the view goes, so no pending countdown outlives it.
        refreshTimer?.cancel()
        refreshTimer = null
        super.onDestroyView()
        if (matchModel.matchStatus == MatchStatus.Upcoming) EventBus.getDefault().unregister(this)
    }

    companion object {
        const val UNSET_CODE = 0
    }

    /**
     * A null response leaves the previous teams in place but still runs the tagging and visibility
     * steps below.
     */
    override fun onMyTeam(teams: ResMyTeam?) {
        if (teams != null) {
            // The adapter is told about the emptied list before the new items are added, then told
            // again once they are in.
            myTeams.clear()
            view?.findViewById<RecyclerView>(R.id.rv_my_teams)?.adapter?.notifyDataSetChanged()
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_my_teams)?.isRefreshing = false
            myTeams.addAll(teams.teamList ?: emptyList())
            view?.findViewById<RecyclerView>(R.id.rv_my_teams)?.adapter?.notifyDataSetChanged()
        }

        val username = loadingController.getUserName()
        // For live matches, each result restarts the timer with the short delay. Cancelling the
        // old one first keeps only one timer running.
        if (matchModel.matchStatus == MatchStatus.Live) {
            refreshTimer?.cancel()
            refreshTimer = OtpCountDownTimer(this, Constants.Timeouts.shortDelayMillis).start()
        }
        // Every team, kept or new, is marked as the user's own and stamped with the current
        // username.
        myTeams.forEach {
            it.isMyTeam = true
            it.username = username
        }
        showShimmer = true

        // With no teams, the login panel is reused as an empty state with no-team texts. Its
        // button only shows for upcoming matches.
        if (myTeams.isEmpty()) {
            view?.findViewById<View>(R.id.layout_do_login)?.findViewById<TextView>(R.id.tv_description)?.text = getString(R.string.do_no_team_description)
            view?.findViewById<View>(R.id.layout_do_login)?.findViewById<TextView>(R.id.btn_login)?.text = getString(R.string.do_no_team_btn)
            view?.findViewById<View>(R.id.layout_do_login)?.isVisible = true
            view?.findViewById<RelativeLayout>(R.id.layout_my_team_main)?.isVisible = false
            view?.findViewById<View>(R.id.layout_do_login)?.findViewById<TextView>(R.id.btn_login)?.isVisible = matchModel.matchStatus == MatchStatus.Upcoming
        } else {
            view?.findViewById<View>(R.id.layout_do_login)?.isVisible = false
            view?.findViewById<RelativeLayout>(R.id.layout_my_team_main)?.isVisible = true
        }

        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_my_teams).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_my_teams).visibility = View.VISIBLE
    }

    override fun onRefresh() {
        refreshTimer?.cancel()
        // Stops the swipe spinner and requests the teams again. For live matches, the timer is
        // restarted by the next onMyTeam.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_my_teams)?.isRefreshing = false
        loadMyTeams()
    }

    override fun onEditClick(team: MyTeamModel, position: Int) = openEditTeam(team)

    override fun onTeamClick(team: MyTeamModel, position: Int) {
        // The preview gets the clicked position, and the whole list is set on
        // TeamPreviewAct.teamList before launch.
        val bundle = TeamPreviewAct.createArguments(true, gameCategory, matchModel, position)
        TeamPreviewAct.teamList = myTeams
        launchActivity(TeamPreviewAct::class.java, bundle, isAnimationRequired = true)
    }

    override fun onCopyClick(team: MyTeamModel, position: Int) {
        if (activity is MatchDetailAct) {
            // Players are mapped through copy() into a new list. The request uses 108, so
            // onActivityResult does not reload after a copy.
            val copiedPlayers = team.playerList.mapTo(ArrayList()) { it.copy() }
            launchActivityForResult(CreateTeamsAct::class.java, 108, CreateTeamsAct.buildBundle(matchModel, gameCategory, copiedPlayers), isAnimationRequired = true)
        }
    }

    fun loadMyTeams() {
        // Nothing happens when the match has no id: the shimmer, panel and list stay as they were.
        matchModel.matchId?.let {
            if (showShimmer) {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_my_teams).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_my_teams).visibility = View.GONE
            }
            // The login/empty panel is hidden while loading; onMyTeam shows it again if the result
            // is empty.
            view?.findViewById<View>(R.id.layout_do_login)?.isVisible = false
            matchDetailModel.getMyTeams(gameCategory, it, MyTeamsFrag::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful edit (request 106) triggers a reload; results for 108 are ignored
        // here.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_my_teams)?.isRefreshing = false
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(matchState: MatchState) {
        // MAIN_ORDERED delivers on the main thread after work already queued there. The refresh
        // also needs the inherited refreshOnResume flag.
        if (refreshOnResume && matchState is MatchState.GameSelected) onRefresh()
    }

    fun openEditTeam(team: MyTeamModel?) {
        // Only acts when hosted in MatchDetailAct; otherwise the call does nothing.
        if (activity is MatchDetailAct) {
            // An existing team opens with 106, its players, id and name. Null opens a blank
            // creation screen with 108, passing null for all three.
            val requestCode = if (team != null) 106 else 108
            launchActivityForResult(CreateTeamsAct::class.java, requestCode,
                    CreateTeamsAct.buildBundle(this.matchModel, this.gameCategory, team?.playerList, teamId = team?.teamId, practiceContestSelectedTeam = team?.teamName), isAnimationRequired = true)
        }
    }
}
