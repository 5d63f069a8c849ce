/*
 * Shows the user's joined contests for one match, refreshing them after a timer, a swipe, or a bus
 * event. loadData builds the ContestPresenter and wires the login button, the swipe listener and a
 * preferences observer; loadMyContests asks the presenter for the match's leagues. The answer
 * arrives in onMatchDetailUpdated, which replaces the shared leagues list, restarts the refresh
 * timer and redraws the list and the empty-state panel. EventBus events are received only for
 * upcoming matches, registered in onViewCreated and unregistered in onDestroyView under the same
 * status check. Most presenter callbacks are left empty here.
 */
package app.contest.leagues

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel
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
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.home.banner.ContestDetailFragment
import app.quarelia.callback.ContestPresenter
import app.ui.base.BaseFragment
import app.ui.form.MatchState
import app.contest.callbacks.ContestCallbacks
import kotlinx.android.synthetic.main.frag_my_contests.*

class MyContestsFragment : BaseFragment(),
    ContestCallbacks, SwipeRefreshLayout.OnRefreshListener {

    val screenTag = MyContestsFragment::class.java.simpleName


    // Read lazily from the "14" argument on first use; if that entry is absent, the cast throws at
    // that point.
    val matchModel by lazy {
        requireArguments().getSerializable("14") as MatchModel
    }

    // Assigned in loadData, so loadMyContests must not run before loadData or this access throws.
    lateinit var matchDetailModel: ContestPresenter
    // When true, loadMyContests hides the list behind the shimmer placeholder; each completed
    // update sets it back to true.
    var showShimmer = true
    @JvmField
    val leagues = ArrayList<LeaguesModel>()
    // At most one timer is kept: every start, refresh, pause and bus-triggered reload cancels the
    // previous one first.
    var countDownTimer: CountDownTimer? = null
    // Set once the first league result arrives, so onResume does not start a refresh timer before
    // any data has loaded.
    var leaguesLoaded = false
    lateinit var gameCategory: String

    // Reads the "15" argument, falling back to an empty string; with no arguments bundle the
    // property stays unassigned.
    fun loadGameCategory() {
        arguments?.let {
            gameCategory = it.getString("15", "")
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_my_contests
    }

    /** A view of this fragment's layout, for the Java observer (null once the view is gone). */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only upcoming matches listen for join and selection events; onDestroyView mirrors this
        // check to unregister.
        if (matchModel.matchStatus == MatchStatus.Upcoming) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onRawResult(response: com.google.gson.JsonObject) {}

    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {}

    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {}

    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {
        // A null leagueList leaves the list empty, which makes updateEmptyState show its
        // empty-state panel.
        leagues.clear()
        resMatchDetail.leagueList?.let {
            leagues.addAll(it)
        }
        // Set before startRefreshTimer so later resumes know data exists and may restart the timer
        // themselves.
        leaguesLoaded = true
        startRefreshTimer()
        rv_my_contests?.adapter?.notifyDataSetChanged()
        // updateEmptyState reads layout_do_login without a null check, so it runs only while the
        // view exists.
        if (view != null) updateEmptyState()
        showShimmer = true
        swipe_my_contest?.isRefreshing = false
        shimmer_contests?.visibility = View.GONE
        rv_my_contests?.visibility = View.VISIBLE
    }

    override fun onMatchLoaded(matchModel: MatchModel) {}

    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {}

    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {}

    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {}

    override fun onLeaderboard(response: ResLeaderboard) {}

    override fun onMyTeam(team: ResMyTeam) {}

    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {}

    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {}

    override fun onApiError(editTeamResponse: BaseResponse) {}

    override fun onTeamPlayers(response: ResTeamPlayers) {}

    override fun onLeaderboardLoaded(response: ResLeaderboard) {}

    override fun onSeasonPoints(response: ResSeasonPoints) {}

    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}

    override fun onPlayerScore(resScore: ResPlayerScore) {}

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}

    override fun onFailure(switchTeamResponse: BaseResponse) {}

    // Shown errors also end the loading state: shimmer hidden, list shown, swipe spinner stopped.
    override fun onStatusMessage(errorMessage: String, code: Int, type: Int) {
        loadGameCategory()
        showErrorMessage(errorMessage)
        shimmer_contests?.visibility = View.GONE
        rv_my_contests?.visibility = View.VISIBLE
        swipe_my_contest?.isRefreshing = false
    }

    override fun onRawError(pointSystem: com.google.gson.JsonObject) {}

    // Ignored while the tab is not user-visible or the user is logged out. A join for this match
    // and category updates the matching league in place; if that league is not listed yet, the
    // whole list is reloaded. A match selection always reloads, and Idle only redraws.
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: MatchState) {
        if (!userVisibleHint || !loadingController.isLoggedIn()) return
        if (event is MatchState.JoinLeague && event.gameCategory == gameCategory && event.matchId == matchModel.matchId) {
            val league = leagues.find { it.matchLeagueId == event.matchLeagueId }
            if (league == null) {
                countDownTimer?.cancel()
                onRefresh()
            } else {
                league.updateLeagueDetails(event.joinDetail)
                rv_my_contests.adapter?.notifyDataSetChanged()
                updateEmptyState()
            }
        } else if (event is MatchState.MatchSelected && event.gameCategory == gameCategory && event.matchId == matchModel.matchId) {
            countDownTimer?.cancel()
            onRefresh()
        } else if (event is MatchState.Idle) rv_my_contests.adapter?.notifyDataSetChanged()
    }

    // The timer is cancelled here and restarted only when the new result reaches
    // onMatchDetailUpdated.
    override fun onRefresh() {
        countDownTimer?.cancel()
        swipe_my_contest?.isRefreshing = false
        layout_do_login?.visibility = View.GONE
        loadMyContests()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Restarts periodic refresh only after a first load; onPause cancels it, so no timer runs
        // while paused.
        if (isVisible && isResumed && leaguesLoaded)
            startRefreshTimer()
    }

    fun loadMyContests() {
        if (showShimmer) {
            rv_my_contests.visibility = View.GONE
            shimmer_contests.visibility = View.VISIBLE
        }
        // Without a matchId no request is sent.
        matchModel.matchId?.let {
            matchDetailModel.getMyLeagues(it, javaClass)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (matchModel.matchStatus == MatchStatus.Upcoming) {
            EventBus.getDefault().unregister(this)
        }
    }

    // With no leagues, an upcoming match gets a join prompt with trophy and button, while other
    // statuses get a no-data image and no button; any league hides the panel.
    fun updateEmptyState() {
        if (leagues.isEmpty()) {
            if (matchModel.matchStatus == MatchStatus.Upcoming) {
                layout_do_login.findViewById<TextView>(R.id.tv_description).text =
                    getString(R.string.do_join_contest_description)
                layout_do_login.findViewById<TextView>(R.id.btn_login).text =
                    getString(R.string.do_join_contest_btn)
                layout_do_login.findViewById<CircularImageView>(R.id.img_trophy).visibility =
                    View.VISIBLE
                layout_do_login.findViewById<TextView>(R.id.btn_login).visibility = View.VISIBLE
                layout_do_login.findViewById<AppCompatImageView>(R.id.iv_no_data).visibility =
                    View.GONE
            } else {
                layout_do_login.findViewById<TextView>(R.id.tv_description).text =
                    getString(R.string.no_data_found)
                layout_do_login.findViewById<AppCompatImageView>(R.id.iv_no_data).visibility =
                    View.VISIBLE
                layout_do_login.findViewById<CircularImageView>(R.id.img_trophy).visibility =
                    View.GONE
                layout_do_login.findViewById<TextView>(R.id.btn_login).visibility = View.GONE
            }
            layout_do_login.visibility = View.VISIBLE
        } else layout_do_login.visibility = View.GONE
    }

    fun startRefreshTimer() {
        // Skipped when hidden or not resumed; the timer runs for
        // Constants.Timeouts.shortDelayMillis and holds this fragment.
        if (isVisible && isResumed) {
            countDownTimer?.cancel()
            countDownTimer =
                MyContestTimer(this, Constants.Timeouts.shortDelayMillis).start()
        }
    }

    override fun getLogTag(): String? {
        return null
    }

    lateinit var contestDetailFrag: ContestDetailFragment

    companion object {
        @JvmStatic
        fun openContestDetail(it: MyContestsFragment, model: LeaguesModel) {
            it.contestDetailFrag = ContestDetailFragment()
            it.arguments?.putSerializable("18", model)
            it.arguments?.putSerializable("14", it.matchModel)
            it.arguments?.putSerializable("15", it.gameCategory)
            it.arguments?.let { args ->
                MatchDetailAct.loadFragment(
                    it.activity as MatchDetailAct, it.contestDetailFrag,
                    true,
                    bundle = args
                )
            }
        }

        const val INITIAL_STATE = 0
    }

    override fun getScreenName(): String {
        return screenTag
    }


    override fun loadData() {
        loadGameCategory()
        // The presenter reports back to this fragment through the ContestCallbacks methods above.
        matchDetailModel = ContestPresenter(this)
        layout_do_login.findViewById<TextView>(R.id.btn_login)
            .setOnClickListener(LoginOrTabClickListener(this))
        swipe_my_contest?.setOnRefreshListener(this)
        // Tied to the view lifecycle, so the observer stops when the view is destroyed.
        preferences.state.observe(
            viewLifecycleOwner,
            MyContestsObserver(this)
        )
    }
}
