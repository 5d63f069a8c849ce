/*
 * Shows per-player statistics for one match in a list that four buttons can re-sort, and reloads
 * that list on a timer. fetchPlayerStats asks ContestPresenter for the stats and, while no
 * selected player IDs are held, for those IDs too; the answers come back through the
 * ContestCallbacks methods onPlayerStats and onJoinedPlayers. onPlayerStats refills the shared
 * players list, re-applies the current sort through applySortSelection and starts a CountDownTimer
 * whose finish calls fetchPlayerStats again, so reloading repeats while the fragment is resumed.
 * PlayerAdapter binds rows through a lambda the caller supplies, and each of its holders observes
 * sortState, which onScrolled updates. Views are looked up through a cache that onDestroyView
 * empties.
 */
package app.contest.leagues

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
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
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import app.contest.callbacks.ContestCallbacks
import app.quarelia.callback.ContestPresenter
import com.selbevo.sportsbuzz11.util.widget.ScrollListener
import app.network.RequestCallback
import app.ui.base.BaseFragment
import retrofit2.Call

class PlayerStatsFragment : BaseFragment(), ContestCallbacks,
    SwipeRefreshLayout.OnRefreshListener, ScrollListener {

    /**
     * Last stats response; applySortSelection rebuilds players from it on each sort, so it stays
     * the unsorted source.
     */
    private var playerStats: ResPlayerStats? = null
    /**
     * Pending countdown to the next automatic reload; startRefreshTimer and onPause cancel it
     * before anything else, so at most one runs.
     */
    @JvmField
    var refreshTimer: CountDownTimer? = null

    /**
     * Views by resource id for the current view hierarchy; it must be emptied when that hierarchy
     * is destroyed, or lookups would return views of the old layout.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private var sourceId: String? = null
    private var matchLeagueId: String? = null

    /**
     * Read on first use, so the arguments bundle must be set before fetchPlayerStats runs;
     * requireArguments throws otherwise, and the cast throws if the value is not a MatchModel.
     */
    private val matchModelLazy = lazy {
        requireArguments().getSerializable("14") as MatchModel
    }

    private val presenterLazy = lazy {
        ContestPresenter(this)
    }

    val presenter: ContestPresenter
        get() = presenterLazy.value

    /**
     * List that the adapter shows; it is cleared and refilled in place, so anything holding this
     * reference sees the new order after notifyDataSetChanged.
     */
    @JvmField
    val players = ArrayList<MyTeamPlayerModel>()
    /**
     * Value delivered to each holder's ScrollXViewObserver; it starts at DEFAULT_INDEX and changes
     * through onScrolled.
     */
    @JvmField
    val sortState: MutableLiveData<Int> = MutableLiveData(DEFAULT_INDEX)
    /**
     * IDs from the joined-players response; while the set is empty, each fetchPlayerStats call
     * with a match id requests them again.
     */
    @JvmField val selectedPlayerIds = mutableSetOf<String>()

    private val tag = javaClass.simpleName

    /**
     * True when the next fetch should show the shimmer placeholder; timer-driven reloads set it
     * false so the list stays visible, and onPlayerStats sets it back to true.
     */
    private var firstLoad = true

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Returns the cached view, or finds it in the current root and caches it; a null result is not
     * cached, so a later call retries once the view exists.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }


    /**
     * Arguments are loaded first because matchLeagueId decides which joined-players request
     * fetchPlayerStats makes; pull-to-refresh is disabled here.
     */
    override fun loadData() {
        loadArguments()
        findCachedView(R.id.swipe_player_stats)?.let { view ->
            view as SwipeRefreshLayout
            view.isEnabled = false
        }

        HomeAct.liveData.observe(this, LoginAndSortObserver(this))
        // Re-sends the current sort index through onScrolled whenever HomeAct.liveData changes;
        // onScrolled drops a value equal to the current one.
        HomeAct.liveData.observe(this, Observer {
            sortState.value?.let { state ->
                onScrolled(state)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        val isViewed = isVisible
        // The first finish of this countdown triggers the first automatic load.
        if (isViewed && isAdded) {
            startRefreshTimer()
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_player_stats


    /**
     * Does nothing when the match has no id.
     */
    fun fetchPlayerStats() {
        val matchModel = matchModelLazy.value
        val matchId = matchModel.matchId

        matchId?.let { id ->
            if (firstLoad) {
                findCachedView(R.id.shimmer_player_stats)?.visibility = View.VISIBLE
                findCachedView(R.id.rv_player_stats)?.visibility = View.GONE
            }
            findCachedView(R.id.layout_no_data)?.visibility = View.GONE
            val statsClass = PlayerStatsFragment::class.java
            presenter.getPlayerStats(id, statsClass)

            // Selected player IDs are requested only while none are known
            if (selectedPlayerIds.isEmpty()) {
                val leagueId = matchLeagueId
                // With no league id the IDs are requested for the match; otherwise the league call
                // is built on the match detail service module and enqueued with request code 94.
                if (leagueId.isNullOrBlank()) {
                    presenter.getJoinedMatchPlayers(id, statsClass)
                } else {
                    val repository = presenter.requestManager
                    val selectedLeaguePlayerIds: Call<ResJoinedMatchPlayers> =
                        repository.serviceModules.matchDetailModule!!.getSelectedLeaguePlayerIDs(leagueId)
                    repository.enqueue(
                        RequestCallback(presenter, 94, selectedLeaguePlayerIds, statsClass.simpleName),
                        selectedLeaguePlayerIds
                    )
                }
            }
        }
    }


    /**
     * Cancels any running countdown before starting a new one, so two timers cannot each trigger a
     * fetch. It counts down Constants.Timeouts.shortDelayMillis and logs the whole seconds left on
     * each tick, e.g. 4500 ms left logs 4.
     */
    private fun startRefreshTimer() {
        refreshTimer?.cancel()
        refreshTimer = object : CountDownTimer(Constants.Timeouts.shortDelayMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val remainingSeconds = millisUntilFinished / 1000
                MatchDetailModule.logErrorTag("Fragment:- ${remainingSeconds}")
            }

            override fun onFinish() {
                // Skips the reload if the fragment is no longer resumed when the countdown ends.
                if (!isResumed) return
                try {
                    // Clearing firstLoad keeps the shimmer hidden for this background reload.
                    firstLoad = false
                    fetchPlayerStats()
                } catch (e: Exception) {
                }
            }
        }.start()
    }


    override fun onPause() {
        super.onPause()
        // Stops reloads while paused; onResume starts a fresh countdown.
        refreshTimer?.cancel()
    }

    override fun onPlayerScore(resScore: ResPlayerScore) {}

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {
        playerStats = playerStatsResponse
        players.clear()
        players.addAll(playerStats?.data?.players ?: emptyList())

        // Restarting the countdown here makes each response schedule the next fetch.
        startRefreshTimer()

        if (view == null) return
        // Takes the first sort button that is selected or activated, checked in the order point,
        // selected-by, captain, vice-captain; if none is, the point button is activated with
        // selected false.
        val buttonToSort: View? = when {
            (findCachedView(R.id.btn_point_sorting) as LinearLayout).isSelected || (findCachedView(R.id.btn_point_sorting) as LinearLayout).isActivated -> (findCachedView(R.id.btn_point_sorting) as LinearLayout)
            (findCachedView(R.id.btn_sel_by_sorting) as LinearLayout).isSelected || (findCachedView(R.id.btn_sel_by_sorting) as LinearLayout).isActivated -> (findCachedView(R.id.btn_sel_by_sorting) as LinearLayout)
            (findCachedView(R.id.btn_sel_by_c_sorting) as LinearLayout).isSelected || (findCachedView(R.id.btn_sel_by_c_sorting) as LinearLayout).isActivated -> (findCachedView(R.id.btn_sel_by_c_sorting) as LinearLayout)
            (findCachedView(R.id.btn_sel_by_vc_sorting) as LinearLayout).isSelected || (findCachedView(R.id.btn_sel_by_vc_sorting) as LinearLayout).isActivated -> (findCachedView(R.id.btn_sel_by_vc_sorting) as LinearLayout)
            else -> {
                (findCachedView(R.id.btn_point_sorting) as LinearLayout).isSelected = false
                (findCachedView(R.id.btn_point_sorting) as LinearLayout).isActivated = true
                (findCachedView(R.id.btn_point_sorting) as LinearLayout)
            }
        }

        // The flags are flipped before applySortSelection because that method inverts isSelected
        // again, so the current direction is kept. Example: a point button with selected true
        // becomes false here, then applySortSelection reads false and sets true, so the same
        // comparator runs. In the default case selected false flips to true and ends false.
        if (buttonToSort != null) {
            buttonToSort.isSelected = !buttonToSort.isSelected
            buttonToSort.isActivated = !buttonToSort.isActivated
            applySortSelection(buttonToSort)
        } else {
            val adapter = (findCachedView(R.id.rv_player_stats) as RecyclerView).adapter
            adapter?.notifyDataSetChanged()
        }

        // Set back so that a manual refresh shows the shimmer again.
        firstLoad = true
        findCachedView(R.id.shimmer_player_stats)?.visibility = View.GONE
        findCachedView(R.id.rv_player_stats)?.visibility = View.VISIBLE
    }

    /**
     * On any error the shimmer is hidden and the list shown, so the screen does not stay in its
     * loading state.
     */
    override fun onStatusMessage(errorMessage: String, reqCode: Int, status: Int) {
        loadArguments()
        showErrorMessage(errorMessage)
        (findCachedView(R.id.shimmer_player_stats) as ShimmerFrameLayout?)?.visibility = View.GONE
        (findCachedView(R.id.rv_player_stats) as RecyclerView?)?.visibility = View.VISIBLE
    }

    override fun onLeaderboardLoaded(response: ResLeaderboard) {}

    override fun onSeasonPoints(response: ResSeasonPoints) {}

    override fun onMatchLoaded(matchModel: MatchModel) {}

    override fun onApiError(editTeamResponse: BaseResponse) {}

    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {}

    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {}

    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {}

    override fun onMyTeam(team: ResMyTeam) {}

    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {}

    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}

    override fun onLeaderboard(response: ResLeaderboard) {}

    override fun onRawResult(response: com.google.gson.JsonObject) {}

    /**
     * Replaces the held IDs. A non-empty result stops fetchPlayerStats from asking again, while a
     * null or empty list leaves it asking on each fetch. The adapter refresh rebinds the rows.
     */
    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {
        selectedPlayerIds.clear()
        selectedPlayerIds.addAll(response.playerIds ?: emptyList())
        try {
            val rvPlayerStats = findCachedView(R.id.rv_player_stats) as RecyclerView?
            rvPlayerStats?.adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}

    override fun onRawError(pointSystem: com.google.gson.JsonObject) {}

    override fun onFailure(switchTeamResponse: BaseResponse) {}

    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {}

    override fun onTeamPlayers(response: ResTeamPlayers) {}

    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {}

    /**
     * Handles both a user tap and the re-sort after new stats. All four arrow icons and button
     * states are reset, then this button is activated and its selected flag inverted, which acts
     * as the sort direction: tapping the same button twice switches between its two comparators,
     * and a button tapped while unselected becomes selected.
     */
    fun applySortSelection(thisView: View) {
        val wasSelected = thisView.isSelected
        findCachedView(R.id.iv_sort_icon)?.visibility = View.INVISIBLE
        findCachedView(R.id.iv_sel_by)?.visibility = View.INVISIBLE
        findCachedView(R.id.iv_sel_by_c)?.visibility = View.INVISIBLE
        findCachedView(R.id.iv_sel_by_vc)?.visibility = View.INVISIBLE
        (findCachedView(R.id.btn_point_sorting) as LinearLayout?)?.isSelected = false
        (findCachedView(R.id.btn_sel_by_sorting) as LinearLayout?)?.isSelected = false
        (findCachedView(R.id.btn_sel_by_c_sorting) as LinearLayout?)?.isSelected = false
        (findCachedView(R.id.btn_sel_by_vc_sorting) as LinearLayout?)?.isSelected = false
        (findCachedView(R.id.btn_point_sorting) as LinearLayout?)?.isActivated = false
        (findCachedView(R.id.btn_sel_by_sorting) as LinearLayout?)?.isActivated = false
        (findCachedView(R.id.btn_sel_by_c_sorting) as LinearLayout?)?.isActivated = false
        (findCachedView(R.id.btn_sel_by_vc_sorting) as LinearLayout?)?.isActivated = false
        thisView.isSelected = !wasSelected
        thisView.isActivated = true
        // Maps the button to a sort id: point 2, selected-by 1, captain 4, vice-captain 5; any
        // other view falls back to 2.
        val sortId: Int
        when (thisView) {
            findCachedView(R.id.btn_point_sorting) -> {
                sortId = 2
                findCachedView(R.id.iv_sort_icon)?.visibility = View.VISIBLE
            }
            findCachedView(R.id.btn_sel_by_sorting) -> {
                sortId = 1
                findCachedView(R.id.iv_sel_by)?.visibility = View.VISIBLE
            }
            findCachedView(R.id.btn_sel_by_c_sorting) -> {
                sortId = 4
                findCachedView(R.id.iv_sel_by_c)?.visibility = View.VISIBLE
            }
            findCachedView(R.id.btn_sel_by_vc_sorting) -> {
                sortId = 5
                findCachedView(R.id.iv_sel_by_vc)?.visibility = View.VISIBLE
            }
            else -> {
                sortId = 2
                findCachedView(R.id.iv_sort_icon)?.visibility = View.VISIBLE
            }
        }
        val stateSelected = thisView.isSelected
        // The list is rebuilt from the last response before sorting, so each sort starts from
        // response order and not from the previous sort.
        players.clear()
        players.addAll(playerStats?.data?.players ?: emptyList())
        // An empty list skips both sorting and the adapter refresh; a list of one player is not
        // sorted.
        if (players.isNotEmpty()) {
            // A selected button uses the first comparator of each pair, an unselected one the
            // second.
            when (sortId) {
                1 -> {
                    if (stateSelected) {
                        if(players.count()>1)players.sortWith(PlayerTakenComparator<MyTeamPlayerModel>())
                    } else {
                        if(players.count()>1)players.sortWith(PlayerTakenDescComparator<MyTeamPlayerModel>())
                    }
                }
                2 -> {
                    if (stateSelected) {
                        if(players.count()>1)players.sortWith(ScoredPointsComparator2<MyTeamPlayerModel>())
                    } else {
                        if(players.count()>1)players.sortWith(ScoredPointsComparator<MyTeamPlayerModel>())
                    }
                }
                4 -> {
                    if (stateSelected) {
                        if(players.count()>1)players.sortWith(CaptainTakenComparator<MyTeamPlayerModel>())
                    } else {
                        if(players.count()>1)players.sortWith(CaptainCountComparator<MyTeamPlayerModel>())
                    }
                }
                5 -> {
                    if (stateSelected) {
                            if(players.count()>1)players.sortWith(ViceCaptainTakenComparator<MyTeamPlayerModel>())
                    } else {
                            if(players.count()>1)players.sortWith(ViceCaptainCountComparator<MyTeamPlayerModel>())
                    }
                }
            }
            (findCachedView(R.id.rv_player_stats) as RecyclerView).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Same handling as onJoinedPlayers.
     */
    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {
        onJoinedPlayers(response)
    }

    /**
     * Generic adapter whose rows are inflated from the getLayout layout and filled by the
     * viewHolder lambda; items is kept by reference, so changes to that list show after a notify
     * call.
     */
    inner class PlayerAdapter<T>(
        private val getLayout: Int,
        @JvmField val items: List<T>?,
        count: Int? = items?.size,
        private val viewHolder: (holder: RecyclerView.ViewHolder, position: Int?, item: T) -> Unit,
        clickableViews: List<Int>,
        @JvmField val onClick: ((View, T, Int?) -> Unit)?
    ) : RecyclerView.Adapter<PlayerAdapter<T>.PlayerViewHolder>() {

        private val clickableViewIds: ArrayList<Int> = arrayListOf()

        init {
            this.clickableViewIds.addAll(clickableViews)
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
            // Binds by absoluteAdapterPosition and skips the bind when that position is
            // NO_POSITION or past the end of the list; errors thrown by the lambda are printed,
            // not rethrown.
            if (!items.isNullOrEmpty() && holder.absoluteAdapterPosition != RecyclerView.NO_POSITION && items.size > holder.absoluteAdapterPosition) {
                try {
                    viewHolder(holder, holder.absoluteAdapterPosition, items[holder.absoluteAdapterPosition])

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(getLayout, parent, false)

            return PlayerViewHolder(view)
        }

        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }

        inner class PlayerViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {

            init {
                // Each listed id found in the row gets a ContestItemClick built from this adapter
                // and holder; ids missing from the layout are skipped.
                for (clickableView in clickableViewIds) {
                    val clickTarget = view.findViewById<View>(clickableView)
                    clickTarget?.setOnClickListener(ContestItemClick(this@PlayerAdapter, this))
                }
            }

            /**
             * Declared between the two init blocks because Kotlin runs initializers in order; the
             * block below needs this value set.
             */
            val observer = ScrollXViewObserver(view)

            init {
                // Re-register so the holder observes the sort state only once
                sortState.removeObserver(observer)
                // Tied to the view lifecycle, so LiveData drops these observers when the
                // fragment's view is destroyed.
                sortState.observe(this@PlayerStatsFragment.viewLifecycleOwner, observer)
            }

        }


    }


    /**
     * Setting only changed values avoids waking every holder's observer for a repeat of the same
     * index.
     */
    override fun onScrolled(i: Int) {
        if (i != sortState.value) {
            sortState.value = i
        }
    }

    /**
     * The cache holds views of the destroyed hierarchy, so it is emptied before the next view is
     * created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Copies sourceId and matchLeagueId from the arguments, each defaulting to an empty string
     * when absent, then passes sourceId, or an empty string when it is null, to
     * Constants.getRuleForCategory.
     */
    fun loadArguments() {
        arguments?.let {
            val sourceIdKey = "15"
            sourceId = it.getString(sourceIdKey, "")
            val isPractice = it.getBoolean("36", false)
            matchLeagueId = it.getString("70", "")
        }
        Constants.getRuleForCategory(sourceId ?: "")
    }

    override fun getLogTag(): String? = null

    /**
     * Cancels the pending countdown before fetching; the next onPlayerStats starts a new one.
     * firstLoad is normally true here, so the shimmer shows.
     */
    override fun onRefresh() {
        refreshTimer?.cancel()
        findCachedView(R.id.swipe_player_stats)?.let { view ->
            view as SwipeRefreshLayout
            view.isRefreshing = false
        }
        fetchPlayerStats()
    }

    /**
     * The screen name is the class's simple name.
     */
    override fun getScreenName(): String = tag

}
