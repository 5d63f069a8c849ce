/*
 * Shows the leaderboard for one match league, with the user's own teams pinned above all other
 * entries. loadData sets up the list adapter and scroll paginator, then calls loadLeaderboard with
 * skipCache true, which asks the ContestPresenter for the user's teams. The reply reaches
 * onLeaderboardLoaded, which stores them in myTeams and requests the paged list. Each page arrives
 * in onLeaderboard and is merged into leaderboardItems, the list the adapter draws. putTime ties
 * pages together: each response returns one, and the next page request sends it back. The list
 * reloads on swipe, on ContestPresenter replies that re-request it, and, for upcoming matches
 * only, on JoinLeague events from the EventBus.
 */
package app.home.banner

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel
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
import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip

import app.ui.base.BaseFragment
import app.ui.base.LayoutListAdapter
import app.contest.callbacks.ContestCallbacks
import app.contest.leagues.ContestFragment
import app.contest.leagues.ContestListFragment
import app.quarelia.callback.ContestPresenter
import app.ui.form.MatchState
import app.helper.pagination.Paginator

import kotlinx.android.synthetic.main.frag_leaderboard.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("TooManyFunctions")
class LeaderboardFragment : BaseFragment(), ContestCallbacks, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Null before any page reply, and set back to null each time the user's teams are requested
     * again.
     */
    private var putTime: String? = null
    lateinit var matchDetailModel: ContestPresenter
    /**
     * Running total of entries received from page replies; onLeaderboardLoaded sets it to 0 when
     * its reply is not full.
     */
    @JvmField var loadedCount: Int? = INITIAL_OFFSET
    /**
     * Reset on every full page reply and after the user's teams load.
     */
    private var paginator = Paginator()
    private val tagName = this.javaClass.simpleName
    /**
     * oldTeamId and newTeamId are read by onFailure, which swaps one for the other in the joined
     * league's team ids.
     */
    @JvmField var oldTeamId: String? = null
    @JvmField var newTeamId: String? = null
    var refreshTimer: CountDownTimer? = null
    private var switchTeamDialog: SimpleTeamPickerDialog? = null
    /**
     * Set to true on every load that starts from the user's teams, and to false once a page
     * arrives null or empty.
     */
    @JvmField var hasMorePages: Boolean = true
    @JvmField var tooltip: Tooltip? = null
    /**
     * The adapter was given this list once in loadData, so it is always cleared and refilled in
     * place and never replaced.
     */
    @JvmField val leaderboardItems: ArrayList<MyTeamModel> = ArrayList()
    /**
     * The user's own teams sorted by rank, each flagged isMyTeam; they are stripped from every
     * incoming page and kept at the top.
     */
    @JvmField var myTeams: List<MyTeamModel>? = null
    @JvmField var unusedText: String? = null
    private lateinit var leagueModel: LeaguesModel
    @JvmField var selectedIndex: Int = -1
    @JvmField var sourceScreen: String = ""
    /**
     * The fragment must be created with a MatchModel under key "14", because the cast throws
     * otherwise.
     */
    val matchModel: MatchModel by lazy {
        arguments?.getSerializable("14") as MatchModel
    }

    override fun loadData() {
        layout_no_data.findViewById<TextView>(R.id.tv_no_data_message)
            .text = getString(R.string.no_player_joined_league)
        matchDetailModel = ContestPresenter(this)

        // leagueModel is lateinit and is set only when key "18" holds a LeaguesModel; the
        // visibility check below and loadLeaderboard both read it.
        arguments?.let {
            if (it.getSerializable("18") != null && it.getSerializable("18") is LeaguesModel) {
                leagueModel = it.getSerializable("18") as LeaguesModel
            }
        }
        arguments?.let {
            it.getString("15", "")?.let { screen -> sourceScreen = screen }
        }
        // The points and rank headers appear for any status other than Upcoming.
        if (matchModel.matchStatus != MatchStatus.Upcoming) {
            txt_team_points.visibility = View.VISIBLE
            tv_team_rank.visibility = View.VISIBLE
        }
        // Clicks on the three listed view ids go to TeamItemClickHandler. For upcoming matches the
        // last handler is null.
        rv_leaderboard.adapter = LayoutListAdapter<MyTeamModel>(
            R.layout.row_leaderboard,
            leaderboardItems,
            TeamViewBinder(this),
            listOf(R.id.ll_main, R.id.tv_switch_team, R.id.txt_winner),
            TeamItemClickHandler(this),
            if (matchModel.matchStatus == MatchStatus.Upcoming) null else TeamSelectHandler(this)
        )

        // The paginator is attached before the first load, so scrolling can request further pages
        // once rows exist.
        paginator.attach(rv_leaderboard, LeaderboardScrollListener(this))
        loadLeaderboard(true, offset = 0)

        ll_team_comparision_guide.visibility =
            if (matchModel.matchStatus != MatchStatus.Upcoming) View.VISIBLE else View.GONE
        // The download icon shows only when sFairPlay has non-blank text.
        img_download_team.visibility =
            if (!leagueModel.sFairPlay.isNullOrBlank()) View.VISIBLE else View.GONE
        img_download_team.setOnClickListener(DownloadClickListener(this))
    }

    override fun getLayoutResId(): Int = R.layout.frag_leaderboard

    /** A view of this fragment's layout by id, for its Java listeners; null before the view exists. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /* Sorts by rank, drops duplicate teams, gives equal points the same rank and keeps the user's own teams on top */
    fun sortAndDedupeTeams() {
        var pos = 0

        // compareValues sorts a null rank before any number. distinctBy keeps the first copy of
        // each teamId, so the best-ranked copy survives.
        val distinctTeams = leaderboardItems
            .sortedWith(Comparator<MyTeamModel> { o1, o2 ->
                compareValues(o1.rank, o2.rank)
            })

            .distinctBy { it.teamId }

        leaderboardItems.clear()
        leaderboardItems.addAll(distinctTeams)

        // Ranks are copied forward in order, so a run of ties all take the first rank in the run.
        // For example, points 50, 40, 40, 30 with ranks 1, 2, 3, 4 become ranks 1, 2, 2, 4.
        leaderboardItems.forEach {
            if (pos > 0 && pos < leaderboardItems.size) {
                val prevTeam = leaderboardItems[pos - 1]
                if (it.totalPoints == prevTeam.totalPoints) {
                    it.rank = prevTeam.rank
                }
            }
            pos++
        }
        // Removing first and then inserting at index 0 leaves one copy of each own team, placed on
        // top in rank order. The removal depends on how MyTeamModel defines equality.
        leaderboardItems.removeAll(myTeams ?: listOf())
        leaderboardItems.addAll(0, myTeams ?: listOf())
    }

    fun loadLeaderboard(skipCache: Boolean = true, offset: Int = 0) {
        // Does nothing when the league has no matchLeagueId. matchId is forced non-null in both
        // requests.
        leagueModel.matchLeagueId?.let {
            // This path shows the shimmer, clears putTime and asks for the user's teams; the reply
            // arrives in onLeaderboardLoaded, which then requests page 0.
            if (skipCache) {
                layout_no_data.visibility = View.GONE
                shimmer_leaderboard.visibility =
                    View.VISIBLE
                rv_leaderboard.visibility = View.GONE
                putTime = null
                matchDetailModel.getMyTeamLeaderboard(
                    matchId = matchModel.matchId!!,
                    matchLeagueId = it,
                    javaClass = javaClass
                )
                hasMorePages = true
            } else if (view != null) {
                // The bottom spinner is shown only for pages after the first.
                if (offset != 0) {
                    progress_load_more?.visibility = View.VISIBLE
                }
                matchDetailModel.getLeaderboardList(
                    matchId = matchModel.matchId!!,
                    matchLeagueId = it, offset = offset,
                    putTime = putTime,
                    javaClass = javaClass
                )
            }
        }
    }

    /**
     * ContestCallbacks requires these methods; the ones this screen has no use for are left empty.
     */
    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}
    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {}
    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {}
    override fun onTeamPlayers(response: ResTeamPlayers) {}
    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}
    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {}

    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {
    }

    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {}
    override fun onPlayerScore(resScore: ResPlayerScore) {}
    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {}
    override fun onSeasonPoints(response: ResSeasonPoints) {}
    override fun onRawError(pointSystem: com.google.gson.JsonObject) {}
    override fun onRawResult(response: com.google.gson.JsonObject) {}

    override fun onApiError(editTeamResponse: BaseResponse) {}
    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {}
    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {}

    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}
    override fun onMatchLoaded(matchModel: MatchModel) {}

    override fun onFailure(switchTeamResponse: BaseResponse) {
        // The swap happens only when a ContestFragment tagged with its class name has a
        // contestListFragment.
        activity?.supportFragmentManager?.findFragmentByTag(ContestFragment::class.java.simpleName)?.let { fragment ->
            if (fragment is ContestFragment && fragment.contestListFragment != null) {
                val listFragment = fragment.contestListFragment!!
                // Swap the old team for the new one in the joined league's team list
                ContestListFragment.joinedLeagues
                    .firstOrNull { it.leagueID == listFragment.selectedLeague?.matchLeagueId }
                    ?.let {
                        // A null id is passed as an empty string.
                        it.joinTeamIDs.remove(oldTeamId ?: "")
                        it.joinTeamIDs.add(newTeamId ?: "")
                    }
            }
        }
        hideProgressAsync()
        // Reloads starting from the user's teams, so the swapped team appears in its new place.
        loadLeaderboard()
    }

    override fun onLeaderboard(response: ResLeaderboard) {
        // Kept before putTime is overwritten, so the check at the end knows whether this reply
        // answered a request that carried a put time.
        val requestPutTime = putTime
        putTime = response.putTime?.toString()
        val leaderboardList = response.data?.toMutableList()
        // A full response sets the count to this page's size; otherwise the page size is added to
        // the running count. A non-full response whose data is null adds nothing.
        loadedCount = if (response.isFullResponse == true) {
            leaderboardList?.size
        } else {
            loadedCount?.plus(
                leaderboardList?.size ?: 0
            )
        }
        // For example, a running count of 20 plus a partial page of 10 gives 30, while a full page
        // of 25 sets it to 25 and clears the list.
        if (response.isFullResponse == true) {
            leaderboardItems.clear()
            paginator.reset()
        }
        // Own teams are removed from the page so each appears only once, at the top.
        leaderboardList?.removeAll(myTeams ?: listOf())
        leaderboardList?.let { leaderboardItems.addAll(it) }
        // Cached pages can overlap entries already shown, so they are sorted and de-duplicated
        // again.
        if (response.isCached == true) sortAndDedupeTeams()
        // A null or empty page stops further paging.
        if (leaderboardList.isNullOrEmpty()) {
            hasMorePages = false
        }
        rv_leaderboard?.adapter?.notifyDataSetChanged()
        progress_load_more?.visibility = View.GONE
        hideProgress()
        layout_no_data?.visibility =
            if (leaderboardItems.isEmpty()) View.VISIBLE else View.GONE
        rv_leaderboard?.visibility =
            if (leaderboardItems.isEmpty()) View.GONE else View.VISIBLE
        ll_header?.visibility =
            if (leaderboardItems.isEmpty()) View.GONE else View.VISIBLE

        shimmer_leaderboard.visibility = View.GONE
        rv_leaderboard.visibility = View.VISIBLE
        // A full response to a request that carried a put time restarts the sequence from the
        // user's own teams, which clears putTime and then requests the first page again.
        if (response.isFullResponse == true && requestPutTime != null) {
            loadLeaderboard()
        }
    }

    override fun onMyTeam(team: ResMyTeam?) {
        hideProgress()
        // The picker opens only when the reply has at least one team and a different count from
        // myTeams. For example, 3 teams against 2 own teams opens it, while 2 against 2 shows the
        // no-teams error.
        if (team != null && (team.teamList?.size ?: 0) >= 1 && team.teamList?.size != myTeams?.size) {
            switchTeamDialog = SimpleTeamPickerDialog(
                team.teamList!!, TeamSwitchListener(this),
                sourceScreen,
                (myTeams?.map { it.userTeamId.toString() } ?: listOf()).toMutableList()
            )
            // The isAdded check keeps the dialog from being shown twice.
            if (!switchTeamDialog!!.isAdded) switchTeamDialog!!.show(
                parentFragmentManager,
                switchTeamDialog!!.tag
            )
        } else showErrorMessage(getString(R.string.error_message_no_teams_to_switch))
    }

    override fun onLeaderboardLoaded(leaderboard: ResLeaderboard) {
        val leaderboardList = leaderboard.data
        // A reply that is not full discards every entry. A full reply keeps other teams' entries
        // and strips only the previous own teams.
        if (leaderboard.isFullResponse != true) {
            loadedCount = 0
            leaderboardItems.clear()
        } else {
            leaderboardItems.removeAll(myTeams ?: listOf())
        }
        myTeams = leaderboardList?.sortedWith(Comparator<MyTeamModel> { o1, o2 ->
            compareValues(o1.rank, o2.rank)
        })
        myTeams?.forEach { it.isMyTeam = true }
        leaderboardItems.addAll(myTeams ?: listOf())
        sortAndDedupeTeams()
        paginator.reset()
        // The joined count falls back to 0 when the reply has none.
        tv_all_team_count?.text =
            getString(R.string.all_teams) + " (" + (leaderboard.noOfJoined ?: 0) + ')'

        hideProgress()
        shimmer_leaderboard.visibility = View.GONE
        rv_leaderboard.visibility = View.VISIBLE
        // Requests the first page; its reply arrives in onLeaderboard.
        loadLeaderboard(false, 0)
    }

    override fun getScreenName(): String {
        return tagName
    }

    override fun getLogTag(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registers only for upcoming matches; onDestroyView unregisters under the same check, so
        // the calls stay paired.
        if (matchModel.matchStatus == MatchStatus.Upcoming) EventBus.getDefault().register(this)
    }

    override fun onRefresh() {
        // The countdown is cancelled before a manual reload.
        refreshTimer?.cancel()
        loadLeaderboard()
    }

    override fun onResume() {
        super.onResume()
        // Both sides are in seconds: hourMillis / 1000 turns the hour into 3600. For example, a
        // last refresh at 1000 and now at 4600 gives 3600 ≥ 3600, so the timer restarts.
        val time = System.currentTimeMillis() / 1000L
        if (time - lastRefreshTimeSec >= Constants.Timeouts.hourMillis / 1000) {
            refreshTimer?.cancel()
            refreshTimer = RefreshCountDownTimer(this, Constants.Timeouts.hourMillis).start()
            lastRefreshTimeSec = System.currentTimeMillis() / 1000
        }
    }

    override fun onPause() {
        super.onPause()
        // The countdown is cancelled so it does not run while the screen is paused.
        refreshTimer?.cancel()
    }

    /**
     * Clears every loading indicator, shows the message and leaves the list visible whatever
     * failed.
     */
    override fun onStatusMessage(errorMessage: String, statusCode: Int, inErrorText: Int) {
        hideProgressAsync()
        progress_load_more?.visibility = View.GONE
        showErrorMessage(errorMessage)
        hideProgress()
        shimmer_leaderboard?.visibility = View.GONE
        rv_leaderboard?.visibility = View.VISIBLE
    }

    /**
     * MAIN_ORDERED delivers events on the main thread, queued in posting order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: MatchState) {
        // Acts only while refreshOnResume is set and the user is logged in.
        if (refreshOnResume && loadingController.isLoggedIn()) {
            when (event) {
                is MatchState.JoinLeague -> {
                    // Reloads only for a JoinLeague event about this fragment's league.
                    if (leagueModel.matchLeagueId == event.matchLeagueId)
                        loadLeaderboard()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (matchModel.matchStatus == MatchStatus.Upcoming) EventBus.getDefault().unregister(this)
    }

    companion object {
        const val INITIAL_OFFSET = 0
        /**
         * Shared by every instance and first set when the class loads, so a resume within an hour
         * of that time starts no timer.
         */
        var lastRefreshTimeSec = System.currentTimeMillis() / 1000
    }
}
