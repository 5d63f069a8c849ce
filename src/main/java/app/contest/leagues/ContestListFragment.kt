/*
 * Shows the contests (leagues) of one match as a list that can be sorted and filtered, and runs
 * the flow for joining one of them. loadContests asks for the leagues and the user's joined
 * leagues. onMatchDetailUpdated stores the response, rebuilds the filter options, calls
 * applyFiltersAndSort and schedules the next reload with a CountDownTimer. Joining goes through
 * several calls in order: onLeagueSelected, then onJoinedLeagues, setTeamIdFilter, onMyTeam, a
 * team picker or payment dialog, joinContest and finally onLeagueJoined. Team creation and deposit
 * screens hand back through onActivityResult. Request state such as selectedLeague,
 * selectedTeamIds and pendingLeagueJoin lives in fields, and joinedLeagues is shared by every
 * instance.
 */
package app.contest.leagues

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsEvents
import app.ui.base.BaseFragment
import app.ui.base.LayoutListAdapter
import app.ui.form.MatchState
import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip.ClosePolicy
import app.ui.support.AnalyticsTracker
import app.ui.support.JsonUtils
import app.contest.callbacks.ContestCallbacks
import app.quarelia.callback.ContestPresenter
import app.home.banner.ContestDetailFragment
import app.matchdetails.fragment.LeagueDialog
import app.home.banner.PaymentDialog
import app.home.banner.TeamPickerDialog
import app.network.RequestCallback
import app.profile.api.views.ProfileView
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.FilterListTypes
import com.selbevo.sportsbuzz11.api.model.enums.JoinLeagueResponseType
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.home.FilterOptions
import com.selbevo.sportsbuzz11.api.model.home.Filtered
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.JoinedLeague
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
import com.selbevo.sportsbuzz11.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager
import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.frag_contests.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContestListFragment : BaseFragment(), ContestCallbacks, SwipeRefreshLayout.OnRefreshListener, ProfileView {
    /**
     * joinedLeagues belongs to the class, so all instances share it and Java code reads it as a
     * static field. onJoinedLeagues replaces its contents and onSingleJoinedLeague updates one
     * entry. onMyTeam and onLeagueJoined read it to find out which teams are already in the
     * selected league.
     */
    companion object {
        @JvmField
        var joinedLeagues: MutableList<JoinedLeague> = ArrayList()
    }

    /**
     * Holds the last leagues response. applyFiltersAndSort rebuilds contestList from its
     * leagueList on every call, so this is the unfiltered source. onStatusMessage sets it to null
     * after a no-data refresh, which makes the rebuilt list empty.
     */
    var matchDetail: ResMatchDetail? = null
    /**
     * applyFiltersAndSort switches rv_contests between these two adapters. contestAdapter is used
     * for the first sort option or index -1, and filteredAdapter for every other sort.
     */
    var contestAdapter: LayoutListAdapter<LeaguesModel>? = null
    var filteredAdapter: LayoutListAdapter<LeaguesModel>? = null
    @JvmField
    var teamIdFilter: String? = null
    var refreshTimer: CountDownTimer? = null
    /**
     * Becomes true after the first successful load. onResume restarts the timer only when this is
     * set, so a resume before any data has arrived schedules nothing.
     */
    var hasLoadedData = false
    /**
     * onBusEvent sets this to true and startRefreshTimer then uses 15 seconds instead of the hour
     * constant. Nothing in this class sets it back to false, so every later timer keeps the short
     * interval.
     */
    var fromBusEvent = false
    var refreshIntervalMillis: Long = 0
    var leagueDialog: LeagueDialog? = null
    /**
     * Tells onJoinedLeagues that the joined-leagues response belongs to a join started by
     * onLeagueSelected, so it should go on to load teams. The same request sent by loadContests
     * leaves this false, so a plain reload never opens the team flow. onJoinedLeagues and
     * onStatusMessage both clear it.
     */
    var pendingLeagueJoin = false
    /**
     * Holds the id of the chosen SortOption, which equals its index in the sort_by array. The
     * value 0 (the first option) or -1 selects the position grouping in applyFiltersAndSort.
     */
    var selectedSortIndex = 0
    @JvmField
    var tooltip: Tooltip? = null
    var myTeamsDialog: TeamPickerDialog? = null
    /**
     * Remembers the teams sent in the last join request. onLeagueJoined keeps them only when the
     * reply is InsufficientBalance, so that a successful deposit (request 104) can resend the join
     * with the same teams.
     */
    var selectedTeamIds: List<String>? = null
    /**
     * The contest code sent with the last join. onActivityResult passes it again when it retries
     * the join after a deposit.
     */
    var selectedTeamsPrefix: String? = null
    var selectedLeague: LeaguesModel? = null
    /**
     * Set in loadData from the fragment arguments. Any method that reads it before loadData has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var matchModel: MatchModel
    lateinit var gameCategory: String
    /**
     * onRefresh sets this. onMatchDetailUpdated clears contestList before adding the response only
     * while it is set. It also lets updateEmptyState change the filter bar and lets
     * onStatusMessage empty the list on a no-data reply.
     */
    var isRefreshing = false
    /**
     * Despite the name, true orders the payout, spots, win ratio and fee sorts largest first
     * (compareByDescending). A second tap on the active option flips it and reverses contestList.
     */
    var sortAscending = true
    /**
     * The working list. applyFiltersAndSort refills it from matchDetail, sorts it, and, when
     * filters are applied, replaces its contents with the filtered result that both adapters
     * receive.
     */
    val contestList = ArrayList<LeaguesModel>()
    val presenterLazy = lazy { ContestPresenter(this) }
    val sortOptions = ArrayList<SortOption>()
    val simpleName: String = ContestListFragment::class.java.simpleName
    /**
     * The two lazy trackers built from ConfigServiceProvider (this one and eventTrackerLazy) each
     * run their own initializer once. joinTrackerLazy logs successful joins in onLeagueJoined.
     */
    val joinTrackerLazy = lazy(LazyThreadSafetyMode.NONE, ConfigServiceProvider(this))
    val paymentTrackerLazy = lazy(LazyThreadSafetyMode.NONE, LoyaltyServiceProvider(this))
    /**
     * Holds the grouping produced by sortByPosition: leagues ordered by category position, and by
     * payout within each category.
     */
    val sortedContests = ArrayList<LeaguesModel>()
    @JvmField
    var filterEnabled = true
    val eventTrackerLazy = lazy(LazyThreadSafetyMode.NONE, ConfigServiceProvider(this))
    /**
     * True only until the first startRefreshTimer call. After that, reloads driven by the timer or
     * the bus keep the list visible instead of switching to the shimmer. onRefresh shows the
     * shimmer itself.
     */
    var showShimmer = true
    /**
     * These are inclusive price ranges matched by the ENTRY branch of applyFiltersAndSort. They
     * are lazy because resources need an attached context. A fee of 50.0 falls in the first range,
     * and a fee of 50.5 falls in none.
     */
    val entryFeeFilters by lazy {
        listOf(
            FilterOptions(resources.getString(R.string.entry_fee_1_to_50), Pair(1.0, 50.0)),
            FilterOptions(resources.getString(R.string.entry_fee_51_to_100), Pair(51.0, 100.0)),
            FilterOptions(resources.getString(R.string.entry_fee_101_to_1000), Pair(101.0, 1000.0)),
            FilterOptions(resources.getString(R.string.entry_fee_1001_above), Pair(1001.0, Double.MAX_VALUE))
        )
    }

    /**
     * The first option is a bare Int 2, which is matched by equality with maxEntry. The others are
     * inclusive Int ranges. 1000 lies in both of the last two ranges, so a league with 1000 spots
     * is matched twice when both are selected, and the distinctBy in applyFiltersAndSort keeps it
     * once.
     */
    val teamCountFilters by lazy {
        listOf(
            FilterOptions(resources.getString(R.string.two_teams), 2),
            FilterOptions(resources.getString(R.string.three_to_ten_teams), Pair(3, 10)),
            FilterOptions(resources.getString(R.string.eleven_to_hundred_teams), Pair(11, 100)),
            FilterOptions(resources.getString(R.string.one_hundred_one_to_thousand_teams), Pair(101, 1000)),
            FilterOptions(resources.getString(R.string.above_thousand_teams), Pair(1000, Int.MAX_VALUE))
        )
    }

    /**
     * Neighbouring ranges share their bounds, for example 10000.0 and 100000.0. Because matching
     * is inclusive, a prize pool of exactly 10000.0 passes both the first and the second option.
     */
    val prizePoolFilters by lazy {
        listOf(
            FilterOptions(resources.getString(R.string.prize_pool_one), Pair(1.0, 10000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_two), Pair(10000.0, 100000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_three), Pair(100000.0, 1000000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_four), Pair(1000000.0, 2500000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_five), Pair(2500000.0, Double.MAX_VALUE))
        )
    }

    /**
     * Each option's value is its own label. The CONTEST_TYPE branch compares the selected values
     * against these same resource strings to pick the rule for winners, entry limit or confirmed
     * leagues.
     */
    val entryTypeFilters by lazy {
        listOf(
            FilterOptions(
                resources.getString(R.string.single_entry),
                resources.getString(R.string.single_entry)
            ),
            FilterOptions(resources.getString(R.string.multi_entry), resources.getString(R.string.multi_entry)),
            FilterOptions(resources.getString(R.string.single_winner), resources.getString(R.string.single_winner)),
            FilterOptions(resources.getString(R.string.multi_winner), resources.getString(R.string.multi_winner)),
            FilterOptions(
                resources.getString(R.string.guaranteed_entry),
                resources.getString(R.string.guaranteed_entry)
            )
        )
    }
    /**
     * Rebuilt in onMatchDetailUpdated, with one entry for each distinct filterCategory of the
     * loaded leagues.
     */
    val activeFilterOptions = ArrayList<FilterOptions>()
    @JvmField
    val appliedFilters = ArrayList<Filtered>()
    @JvmField var filterDialog: app.home.banner.ContestFragmentBase? = null
    val sortListener = LeagueSectionCallback(this)

    /**
     * Cancelling here stops background reloads. onResume starts a new timer once data has loaded.
     */
    override fun onPause() {
        super.onPause()
        refreshTimer?.cancel()
    }

    override fun getScreenName() = simpleName

    override fun getLogTag(): String? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_contests
    }

    /**
     * Reads the match and game category from the arguments. This must run before any request or
     * click handler, because they all use these two fields.
     */
    override fun loadData() {
        lt_no_data.findViewById<TextView>(R.id.tv_no_data_message).text = getString(R.string.no_data_found)
        arguments?.let { argu ->
            matchModel = argu.getSerializable("14") as MatchModel
            // If the key is absent the category is the empty string.
            gameCategory = argu.getString("15", "")
        }
        btn_filter.setOnClickListener(FilterClick(this))
        // Shared between the app bar and the sort list touch handling
        val isAppBarExpanded = Ref.BooleanRef()
        isAppBarExpanded.element = true
        // The app bar listener and the sort list touch listener both see the same BooleanRef, so a
        // change made by one is visible to the other.
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(isAppBarExpanded, this))
        rv_sort_by.setOnTouchListener(
            ScrollTouchListener(isAppBarExpanded, this)
        )
        tv_enter_contest_code.setOnClickListener(JoinQuareLiaClick(this))
        tv_contest_create_contest.setOnClickListener(CreateContestClick(this))
        swipe_contest_list?.setOnRefreshListener(this)
        // The observer is bound to this fragment's lifecycle, so it only receives updates while
        // the fragment is active.
        preferences.state.observe(this, ContestVisibilityObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Restarts the periodic reload after onPause cancelled it, but only when a first load has
        // succeeded and the fragment is shown.
        if (hasLoadedData && isVisible && isAdded) {
            startRefreshTimer()
        }
    }

    fun getEventTracker(): AnalyticsEvents {
        return eventTrackerLazy.value
    }

    /** The view with this id in the fragment's view, for the Java listeners; null before the view exists. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Registers for bus events for the life of the view. onDestroyView unregisters, so the
     * registration never outlives the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
    }

    fun getPresenter() = presenterLazy.value

    /**
     * Builds an adapter whose row layout and binding depend on isFiltered. Clicks on the three
     * listed view ids are routed by id: join, info tooltip, or open the detail screen.
     */
    fun createLeagueAdapter(list: ArrayList<LeaguesModel>, isFiltered: Boolean): LayoutListAdapter<LeaguesModel> {
        return LayoutListAdapter(
            ZeroIndexLambda,
            PopularLayoutSelector(isFiltered),
            list,
            ContestRowBinder(isFiltered, this),
            listOf(R.id.root, R.id.btn_join_leagues, R.id.iv_league_info)
        ) { view: View, leagueModel: LeaguesModel, _: Int ->
            when (view.id) {
                // Starts the join flow, which continues asynchronously through onJoinedLeagues.
                R.id.btn_join_leagues -> onLeagueSelected(leagueModel)
                R.id.iv_league_info -> {
                    // A tooltip appears only when the category remark has text. A null or blank
                    // remark makes the info icon do nothing.
                    val remark = leagueModel.leagueCategory?.sRemark
                    if (!remark.isNullOrBlank()) {
                        val displayMetrics = resources.displayMetrics
                        // Only one tooltip is shown at a time, and onDismissListener clears the reference.
                        tooltip?.dismiss()
                        val context = requireContext()
                        val builder = Tooltip.Builder(context)
                        builder.anchor(view, 0, 0, true)
                        builder.text(remark)
                        builder.styleId(R.style.ToolTipAltStyle_Black)
                        // The tooltip width is capped at the screen width divided by 1.1. On a
                        // 1080-pixel screen this is 981 pixels (981.8 truncated).
                        builder.maxWidth((displayMetrics.widthPixels / 1.1).toInt())
                        builder.overlay = false
                        builder.animation = Tooltip.Animation.DEFAULT
                        builder.closePolicy = ClosePolicy(12)
                        val newTooltip = builder.create()
                        tooltip = newTooltip
                        newTooltip.onDismissListener = { tooltip = null }
                        newTooltip.onPrepare = { }
                        newTooltip.onShown = { }
                        newTooltip.show(view, Tooltip.Gravity.BOTTOM_AUTO_ADJUST, true)
                    }
                }
                R.id.root -> {
                    // totalPayout, price and both team short names are dereferenced with !!, so
                    // each must be non-null. Otherwise a NullPointerException is thrown before the
                    // detail screen opens.
                    getEventTracker().logContestTypeSelected(
                        leagueModel.totalPayout!!,
                        leagueModel.price!!,
                        gameCategory,
                        matchModel.teamA?.teamShortName!!,
                        matchModel.teamB?.teamShortName!!
                    )
                    // selectedLeague is also set here, so a later join from the detail screen uses
                    // this league.
                    selectedLeague = leagueModel
                    val args = arguments
                    // This puts the league into this fragment's own arguments bundle. The detail
                    // fragment then receives the same bundle, which also holds the match and
                    // category keys.
                    args?.putSerializable("18", leagueModel)
                    if (args != null) {
                        MatchDetailAct.loadFragment(activity as MatchDetailAct, ContestDetailFragment(), true, bundle = args)
                    }
                }
            }
        }
    }

    /**
     * Requests the user's teams. The reply arrives in onMyTeam, where teamIdFilter decides between
     * showing the payment dialog and showing the team picker. If matchId is null, no request is
     * sent.
     */
    fun setTeamIdFilter(teamId: String?) {
        teamIdFilter = teamId
        showProgress()
        matchModel.matchId?.let {
            getPresenter().getMyTeams(
                gameCategory,
                it, ContestListFragment::class.java)
        }
    }

    /**
     * Only one timer exists at a time, because any earlier timer is cancelled first. Each
     * successful load calls this method again from onMatchDetailUpdated, so reloads repeat for as
     * long as the fragment stays visible.
     */
    fun startRefreshTimer() {
        refreshTimer?.cancel()
        refreshTimer = null
        showShimmer = false

        refreshIntervalMillis = if (fromBusEvent) {
            TimeUnit.SECONDS.toMillis(15)
        } else {
            Constants.Timeouts.hourMillis
        }

        // It ticks every second. A 15-second interval gives about 15 log lines before onFinish.
        refreshTimer = object : CountDownTimer(refreshIntervalMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                MatchDetailModule.logErrorTag("Fragment:- Contest: \$${millisUntilFinished / 1000}")
            }

            override fun onFinish() {
                if (isVisible && isAdded) {
                    try {
                        // loadContests touches views, so an exception thrown while the view is
                        // going away is logged instead of crashing the timer callback.
                        loadContests()
                    } catch (e: Exception) {
                        MatchDetailModule.logErrorTag("Fragment:- Exception: $e")
                    }
                }
            }
        }.start()
    }

    /**
     * First step of joining: the joined leagues are reloaded so that onMyTeam can count the teams
     * already entered. pendingLeagueJoin tells onJoinedLeagues to continue to team loading.
     */
    fun onLeagueSelected(league: LeaguesModel) {
        showProgress()
        this.selectedLeague = league
        pendingLeagueJoin = true
        getPresenter().getJoinedLeagues(
            matchModel.matchId.toString(),
            ContestListFragment::class.java
        )
    }

    /*
     *  Joins the selected league with the given teams and contest code
     */
    fun joinContest(userTeamIds: List<String>, contestRefCode: String?) {
        // Both values are stored so that onActivityResult can resend the same join after a
        // deposit. Without a selected league, the request carries an empty league id.
        this.selectedTeamIds = userTeamIds
        this.selectedTeamsPrefix = contestRefCode
        showProgress()
        getPresenter().joinLeague(
            selectedLeague?.matchLeagueId ?: "",
            userTeamIds,
            contestRefCode,
            ContestListFragment::class.java
        )

    }

    /**
     * The dialog appears only when selectedLeague and its bonusUtil are non-null. bonusUtil is
     * converted with toInt(). Confirming the dialog calls joinContest with the ids of the given
     * teams and the code returned by the dialog.
     */
    fun showPaymentDialog(p: List<MyTeamModel>) {
        selectedLeague?.bonusUtil?.let {

            val intValue = it.toInt()

            val paymentDialog = PaymentDialog(
                selectedLeague?.matchLeagueId,
                intValue,
                selectedLeague?.price ?: 0.0,
                p,
                gameCategory
            ) { contestRefCode ->
                joinContest(
                    p.map { team ->
                        team.teamId.toString()
                    }.toList(),
                    contestRefCode
                )
            }
            paymentDialog.show(childFragmentManager, "Payment Dialog")
        }
    }

    fun sortByPosition() {
        // compareBy places leagues with a null category or position first.
        contestList.sortWith(compareBy { it.leagueCategory?.nPosition })
        val sorted = ArrayList<LeaguesModel>()
        // Keeps the first category found for each position. For positions [1, 1, 2] this yields
        // two groups, ordered 1 then 2.
        val categories = contestList.map { it.leagueCategory }.distinctBy { it?.nPosition }
        for (category in categories) {
            MatchDetailModule.logErrorTag(category.toString())
            // Each group is sorted by payout, highest first. For example, payouts 500 and 2000
            // within position 1 become 2000 then 500.
            sorted.addAll(
                contestList.filter { it.leagueCategory?.nPosition == category?.nPosition }
                    .sortedWith(compareByDescending { it.totalPayout })
            )
        }
        sortedContests.clear()
        sortedContests.addAll(sorted)
    }

    /**
     * The empty message and the sort bar are shown in opposite cases, based on contestList after
     * filtering. The filter bar changes only during a refresh.
     */
    fun updateEmptyState() {
        val hasData = !contestList.isEmpty()
        lt_no_data.visibility = if (!hasData) View.VISIBLE else View.GONE
        ll_sort.visibility = if (hasData) View.VISIBLE else View.GONE
        if (isRefreshing) {
            cl_filter.visibility = if (!filterEnabled) View.GONE else View.VISIBLE
        }
    }

    fun setupSortOptions() {
        // An option's id is its index in the array, which is how applyFiltersAndSort maps
        // sortOptions[0] to sortOptions[4] onto the sort criteria.
        val sortByOptions = resources.getStringArray(R.array.sort_by)
        sortOptions.clear()
        for (i in sortByOptions.indices) {
            val option = SortOption(i, sortByOptions[i])
            // Every option except the first gets the down arrow as its icon.
            if (option.id != 0) {
                option.icon = R.drawable.ic_arrow_down
            }
            sortOptions.add(option)
        }
        rv_sort_by.adapter = LayoutListAdapter<SortOption>(
            R.layout.row_sort_item,
            sortOptions,
            { viewHolder: RecyclerView.ViewHolder, _: Int, sortOption: SortOption ->
                viewHolder.itemView.findViewById<AppCompatTextView>(R.id.chip_text).text = sortOption.name
                // The selected chip is marked and, unless it is popularity, shows an up arrow when
                // sortAscending is true and a down arrow otherwise.
                viewHolder.itemView.rootView.isSelected = selectedSortIndex == sortOption.id
                if (selectedSortIndex == sortOption.id &&
                    !sortOption.name.equals(getString(R.string.popularity), true)
                ) {
                    viewHolder.itemView.findViewById<AppCompatImageView>(R.id.chip_icon).visibility = View.VISIBLE
                    viewHolder.itemView.findViewById<AppCompatImageView>(R.id.chip_icon)
                        .setImageResource(if (sortAscending) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
                } else {
                    viewHolder.itemView.findViewById<AppCompatImageView>(R.id.chip_icon).visibility = View.GONE
                }
            },
            R.id.root,
            { view: View, sortOption: SortOption, _: Int ->
                if (view.id == R.id.root) {
                    getEventTracker().logSortContestsSelected(sortOption.name)
                    // Tapping the active option only flips the current order in place. Tapping
                    // another option rebuilds the list with the new sort and reapplies the
                    // filters.
                    if (selectedSortIndex == sortOption.id) {
                        // Tapping the active option flips the order, except for popularity
                        if (!sortOption.name.equals(getString(R.string.popularity), true)) {
                            sortAscending = !sortAscending
                            // The order is reversed in place on contestList, which the adapters
                            // hold after filtering, so no reload or re-sort is needed.
                            contestList.reverse()
                            rv_contests?.adapter?.notifyDataSetChanged()
                            rv_contests?.scrollToPosition(0)
                            rv_sort_by.adapter?.notifyDataSetChanged()
                        }
                    } else {
                        selectedSortIndex = sortOption.id
                        applyFiltersAndSort()
                        rv_sort_by.adapter?.notifyDataSetChanged()
                    }
                }
            }
        )
    }

    /**
     * Rebuilds contestList from matchDetail, sorts it by the selected option and then applies the
     * filter keys in appliedFilters. It also chooses which adapter rv_contests uses. Calling it
     * again with the same state gives the same list, because it always starts from matchDetail.
     */
    fun applyFiltersAndSort() {
        // Sort options are created on first use, so that sortOptions[0] to sortOptions[4] can be
        // indexed below.
        if (sortOptions.isEmpty()) {
            setupSortOptions()
        }
        if (selectedSortIndex != sortOptions[0].id && selectedSortIndex != -1) {
            if (rv_contests.adapter != filteredAdapter) {
                rv_contests.adapter = filteredAdapter
            }
        } else if (rv_contests.adapter != contestAdapter) {
            rv_contests.adapter = contestAdapter
        }
        contestList.clear()
        contestList.addAll(matchDetail?.leagueList ?: emptyList())
        val sortIndex = selectedSortIndex
        // Index 0 or -1 groups by position. Index 1 sorts by payout for the current match status,
        // 2 by spots, 3 by winners per spot, and 4 by fee. Any other index leaves the server
        // order.
        if (sortIndex == sortOptions[0].id || sortIndex == -1) {
            sortByPosition()
        } else if (sortIndex == sortOptions[1].id) {
            if (sortAscending) {
                contestList.sortWith(compareByDescending { it.getTotalPayoutAmount(matchModel.matchStatus) })
            } else {
                contestList.sortWith(compareBy { it.getTotalPayoutAmount(matchModel.matchStatus) })
            }
        } else if (sortIndex == sortOptions[2].id) {
            if (sortAscending) {
                contestList.sortWith(compareByDescending { it.maxEntry })
            } else {
                contestList.sortWith(compareBy { it.maxEntry })
            }
        } else if (sortIndex == sortOptions[3].id) {
            // A null totalWinnersCount throws here; the exception is logged and filtering still
            // runs. Because the division is done in Double, maxEntry 0 gives Infinity instead of
            // an exception. For example, 25 winners over 100 spots gives 0.25.
            try {
                if (sortAscending) {
                    contestList.sortWith(compareByDescending { it.totalWinnersCount!!.toDouble() / it.maxEntry })
                } else {
                    contestList.sortWith(compareBy { it.totalWinnersCount!!.toDouble() / it.maxEntry })
                }
            } catch (e: Exception) {
                Log.e("LEAGUE_SORT", e.message ?: "")
            }
        } else if (sortIndex == sortOptions[4].id) {
            if (sortAscending) {
                contestList.sortWith(compareByDescending { it.price })
            } else {
                contestList.sortWith(compareBy { it.price })
            }
        }
        // Filtering starts from a copy of the sorted list, so every key keeps the sort order.
        var filteredList = ArrayList<LeaguesModel>(contestList)
        if (!appliedFilters.isEmpty()) {
            for (filtered in appliedFilters) {
                when (filtered.key) {
                    // Like every key, this narrows filteredList, which starts as the sorted contestList, so the sort
                    // order carries into the result. Values are OR-ed: a league in any selected
                    // fee range matches, and the bounds are inclusive (price 50.0 falls in 1 to
                    // 50).
                    FilterListTypes.ENTRY -> {
                        // filteredList is emptied and refilled from source. With no selected
                        // values, source is added back unchanged. A league that falls in two
                        // selected ranges is added twice at this point.
                        var source = ArrayList(filteredList).also { filteredList.clear() }
                        val values = filtered.list
                        val matched = ArrayList<LeaguesModel>()
                        if (values.isNotEmpty()) {
                            for (league in source) {
                                for (value in values) {
                                    if (value is Pair<*, *> && value.first is Double && value.second is Double) {
                                        // price is dereferenced with !!, so a league without a
                                        // price throws while this filter is applied.
                                        if (league.price!! >= value.first as Double) {
                                            if (league.price!! <= value.second as Double) {
                                                matched.add(league)
                                            }
                                        }
                                    }
                                }
                            }
                            source = matched
                        }
                        filteredList.addAll(source)
                    }

                    // A pair value is an inclusive range on maxEntry, and continue skips the exact
                    // check for it. A bare Int must equal maxEntry: the option 2 matches only
                    // leagues with exactly 2 spots.
                    FilterListTypes.NUMBER_OF_TEAMS -> {
                        val result = ArrayList<LeaguesModel>()
                        val values = filtered.list
                        var matched = ArrayList<LeaguesModel>()
                        if (values.isNotEmpty()) {
                            for (league in filteredList) {
                                for (value in values) {
                                    if (value is Pair<*, *>) {
                                        if (value.first is Int && value.second is Int) {
                                            if (league.maxEntry >= value.first as Int) {
                                                if (league.maxEntry <= value.second as Int) {
                                                    matched.add(league)
                                                }
                                            }
                                        }
                                        continue
                                    }
                                    if (value is Int && league.maxEntry == value) {
                                        matched.add(league)
                                    }
                                }
                            }
                        } else {
                            matched = filteredList
                        }
                        result.addAll(matched)
                        filteredList.clear()
                        filteredList.addAll(result)
                    }

                    // Every league's pool is computed as for an upcoming match, whatever the match
                    // status. A null pool counts as 0.0, which falls below every range here
                    // because the lowest bound is 1.0, so such leagues drop out.
                    FilterListTypes.PRIZE_POOL -> {
                        val result = ArrayList<LeaguesModel>()
                        val values = filtered.list
                        var matched = ArrayList<LeaguesModel>()
                        if (values.isNotEmpty()) {
                            for (league in filteredList) {
                                for (value in values) {
                                    val prizePool = league.getTotalPayoutAmount(MatchStatus.Upcoming) ?: 0.0
                                    if (value is Pair<*, *> && value.first is Double && value.second is Double) {
                                        if (prizePool >= value.first as Double) {
                                            if (prizePool <= value.second as Double) {
                                                matched.add(league)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            matched = filteredList
                        }
                        result.addAll(matched)
                        filteredList.clear()
                        filteredList.addAll(result)
                    }

                    // Each selected label adds the leagues that meet its rule: one winner, more
                    // than one winner, a join limit of 1, a join limit above 1, or a confirmed
                    // league. The two "more than one" checks dereference their counts with !!.
                    FilterListTypes.CONTEST_TYPE -> {
                        val result = ArrayList<LeaguesModel>()
                        val values = filtered.list
                        var matched = ArrayList<LeaguesModel>()
                        if (values.isNotEmpty()) {
                            for (league in filteredList) {
                                for (value in values) {
                                    if (value is String) {
                                        if (value == resources.getString(R.string.single_winner)) {
                                            if (league.totalWinnersCount == 1) {
                                                matched.add(league)
                                            }
                                        } else if (value == resources.getString(R.string.multi_winner)) {
                                            if (league.totalWinnersCount!! > 1) {
                                                matched.add(league)
                                            }
                                        } else if (value == resources.getString(R.string.single_entry)) {
                                            if (league.teamJoinLimit == 1) {
                                                matched.add(league)
                                            }
                                        } else if (value == resources.getString(R.string.multi_entry)) {
                                            if (league.teamJoinLimit!! > 1) {
                                                matched.add(league)
                                            }
                                        } else if (value == resources.getString(R.string.guaranteed_entry) &&
                                            league.isConfirmLeague
                                        ) {
                                            matched.add(league)
                                        }
                                    }
                                }
                            }
                        } else {
                            matched = filteredList
                        }
                        result.addAll(matched)
                        filteredList.clear()
                        filteredList.addAll(result)
                    }

                    // Keeps only leagues whose filterCategory is among the selected values. An
                    // empty selection keeps everything.
                    FilterListTypes.LEAGUE_TYPE -> {
                        val result = ArrayList<LeaguesModel>()
                        val values = filtered.list
                        if (values.isNotEmpty()) {
                            filteredList.retainAll { values.contains(it.filterCategory) }
                        }
                        result.addAll(filteredList)
                        filteredList.clear()
                        filteredList.addAll(result)
                    }
                }
                // Removes repeats added by overlapping values, keeping the first copy and the
                // order. For example, a league with 1000 spots matched by both of the top two team
                // ranges stays once.
                filteredList = ArrayList(filteredList.distinctBy { it.matchLeagueId })
            }
            // The rows' headers and footers, and a second tap's reverse, work on contestList, so it
            // holds the filtered leagues that the lists show.
            contestList.clear()
            contestList.addAll(filteredList)
            // From here on filteredList and contestList are the same object, so both adapters
            // receive the list that a second tap later reverses.
            filteredList = contestList
            filteredAdapter?.updateList(filteredList, true)
            contestAdapter?.updateList(filteredList, true)
        }
        // Refreshes the rows even when no filter is applied.
        rv_contests?.adapter?.notifyDataSetChanged()
    }

    /**
     * Shared end of every failed request. It drops the pending join state and stops all progress
     * indicators. A no-data reply during a refresh empties the list by setting matchDetail to null
     * before rebuilding, and any other error is shown as a message.
     */
    override fun onStatusMessage(errorMessage: String, requestCode: Int, apiType: Int) {
        selectedTeamIds = null
        pendingLeagueJoin = false
        swipe_contest_list?.isRefreshing = false
        pg_bottom?.visibility = View.GONE
        hideProgress()
        hideProgress()

        if (JsonUtils.isNoDataError(errorMessage)) {
            if (isRefreshing) {
                contestList.clear()
                matchDetail = null
                applyFiltersAndSort()
                isRefreshing = false
            }
            updateEmptyState()
        } else {
            showErrorMessage(errorMessage)
        }

        // The list is made visible again in both cases, so a failed refresh does not leave the
        // shimmer on screen.
        shimmer_contests?.visibility = View.GONE
        rv_contests?.visibility = View.VISIBLE
    }

    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {
    }

    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {}

    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {}

    override fun onRawResult(response: com.google.gson.JsonObject) {}

    override fun onRawError(pointSystem: com.google.gson.JsonObject) {}

    override fun onProfile(resProfile: ResProfile) {}

    /** A profile call's error (ProfileView) ends the join flow as any other error does. */
    override fun onError(errorMessage: String, requestCode: Int, type: Int) {
        onStatusMessage(errorMessage, requestCode, type)
    }

    /**
     * Replaces the shared joined list with the server copy. Only a request started by
     * onLeagueSelected goes on to load teams, with no team filter. The flag is cleared whether or
     * not that happens.
     */
    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {
        joinedLeagues.clear()
        joinedLeagues.addAll(resJoinedLeague.joinedLeagueList)
        rv_contests.adapter?.notifyDataSetChanged()

        if (pendingLeagueJoin) {
            setTeamIdFilter(null)
        }
        pendingLeagueJoin = false
    }

    /**
     * Merges one joined league into the shared list, matched by leagueID: an existing entry gets
     * the new join count and team ids, otherwise the league is added. A null joinedLeague changes
     * nothing. Idle and then Loading are posted on the bus, and this class's own handler reacts
     * only to Failure.
     */
    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {
        val currentLeague =
            joinedLeagues.find { it.leagueID == resSingleJoinedLeague.joinedLeague?.leagueID }
        if (currentLeague != null) {
            resSingleJoinedLeague.joinedLeague?.leagueID?.let {
                currentLeague.leagueID = it
                currentLeague.joinCount = resSingleJoinedLeague.joinedLeague!!.joinCount
                currentLeague.joinTeamIDs = resSingleJoinedLeague.joinedLeague!!.joinTeamIDs
            }
        } else if (resSingleJoinedLeague.joinedLeague != null) {
            joinedLeagues.add(resSingleJoinedLeague.joinedLeague!!)
        }
        rv_contests.adapter?.notifyDataSetChanged()
        EventBus.getDefault().post(MatchState.Idle.INSTANCE)
        EventBus.getDefault().post(MatchState.Loading.INSTANCE)
    }

    override fun onLeaderShipBoard(resLeaderShipBoard: ResLeaderShipBoard) {

    }

    /**
     * Chooses the next join step from the user's teams. With teamIdFilter set, only that team goes
     * to the payment dialog. With teams and no filter, the picker opens with the number of teams
     * that may still be chosen. With no teams, team creation is launched.
     */
    override fun onMyTeam(team: ResMyTeam?) {

        hideProgress()
        if (team != null && !team.teamList.isNullOrEmpty()) {
            if (teamIdFilter != null) {
                // If no team matches the id, the payment dialog receives an empty list.
                showPaymentDialog(team.teamList!!.filter { it.teamId == teamIdFilter }.toList())
                return
            } else {
                MatchDetailModule.logErrorTag(
                    "getMyTeamSuccess sees teams available, will display team selection dialog"
                )
                val teams = team.teamList!!
                // A visible picker is dismissed before a new one is created, so two never stack.
                if (myTeamsDialog?.isVisible == true) {
                    myTeamsDialog?.dismiss()
                }
                // A single-entry league allows 1 team. A multiple-entry QuareLia league allows
                // maxEntry teams. Any other multiple-entry league allows teamJoinLimit, falling
                // back to maxEntry and then 0.
                val teamLimit = if (selectedLeague?.isMultipleEntry == true) {
                    if (selectedLeague?.isQuareLia == true) {
                        selectedLeague?.maxEntry ?: 0
                    } else {
                        selectedLeague?.teamJoinLimit ?: selectedLeague?.maxEntry ?: 0
                    }
                } else {
                    1
                }
                val existingTeamsCount =
                    joinedLeagues.find { it.leagueID == selectedLeague?.matchLeagueId }?.joinCount
                        ?: 0
                val availableTeamsCount =
                    teams.size - existingTeamsCount

                val interval =
                    if (selectedLeague?.isUnlimitedJoin == true) Int.MAX_VALUE else selectedLeague?.remainingEntries
                        ?: 0

                // Example: a limit of 5, 2 teams already joined, 6 teams owned and 10 entries
                // remaining give min(max(0, 3), min(10, 4)) = 3. A single-entry league already
                // joined gives max(0, 0) = 0. Unlimited join replaces the remaining-entries term
                // with Int.MAX_VALUE.
                val constraint = Math.min(
                    Math.max(0, teamLimit - existingTeamsCount),
                    Math.min(interval, availableTeamsCount)
                )

                val callback = TeamSelectionCallback(this)
                val sportType = gameCategory
                val price = selectedLeague?.price
                val isQuareLia = selectedLeague?.isQuareLia

                // Team ids already used in the selected league
                val joinedInLeague = joinedLeagues.filter { it.leagueID == selectedLeague?.matchLeagueId }
                // Gathers every team id already entered in this league, so that the picker can
                // tell which teams are already in it.
                val joinedTeamIds = joinedInLeague.map { it.joinTeamIDs }.flatten()

                val teamJoinLimit = selectedLeague?.teamJoinLimit

                myTeamsDialog = TeamPickerDialog(
                    teams,
                    callback,
                    sportType,
                    true,
                    price,
                    true,
                    false, isQuareLia,
                    joinedTeamIds,
                    constraint,
                    teamJoinLimit, 0
                )

                myTeamsDialog!!.show(childFragmentManager, myTeamsDialog!!.tag)


                return

            }
        }
        // Reached when the team list is null or empty. The create-team screen returns through
        // request 108 with the new team's id, which then goes to the payment dialog.
        MatchDetailModule.logErrorTag("getMyTeamSuccess sees teams not available, will create new team")
        val bundle = CreateTeamsAct.buildBundle(
            matchModel,
            gameCategory,
            remainingBalance = selectedLeague?.price,
            isFromLeagueContest = true
        )
        launchActivityForResult(
            CreateTeamsAct::class.java,
            108,
            bundle,
            isAnimationRequired = true
        )
    }

    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {}
    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}
    override fun onPlayerScore(resScore: ResPlayerScore) {
    }

    override fun onResponse(baseResponse: BaseResponse) {}

    override fun onTeamPlayers(response: ResTeamPlayers) {}
    override fun onApiError(editTeamResponse: BaseResponse) {}
    override fun onMatchLoaded(matchModel: MatchModel) {}

    override fun onFailure(switchTeamResponse: BaseResponse) {
    }

    override fun onLeaderboardLoaded(response: ResLeaderboard) {}

    override fun onSeasonPoints(response: ResSeasonPoints) {}

    override fun onLeaderboard(response: ResLeaderboard) {}

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}

    /**
     * Handles the join reply according to its key. InsufficientBalance opens the deposit screen
     * while keeping the selected teams for a retry. RefreshLeague reloads the list, and Other only
     * shows the message. Any other key, including a null one, is treated as success.
     */
    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {
        hideProgress()
        if (resJoinLeague.data?.sKey != JoinLeagueResponseType.InsufficientBalance) {
            selectedTeamIds = null
        }
        when (resJoinLeague.data?.sKey) {
            JoinLeagueResponseType.InsufficientBalance -> {
                // The deposit screen gets the amount the server reports as needed, or the league
                // price as text when that is absent.
                val bundle = Bundle()
                bundle.putString(
                    "42",
                    resJoinLeague.data?.leagueDetails?.amountNeeded
                        ?: selectedLeague?.price?.toString()
                )
                launchActivityForResult(
                    DepositAct::class.java,
                    104,
                    bundle
                )
            }

            JoinLeagueResponseType.RefreshLeague -> {
                showErrorMessage(resJoinLeague.message ?: "")
                // onRefresh cancels the timer and reloads with the shimmer shown.
                onRefresh()
            }

            JoinLeagueResponseType.Other -> {
                showErrorMessage(resJoinLeague.message ?: "")
            }

            else -> {
                // The first-join event is sent only while the boolean preference read here is
                // true. setFirstContestJoin(false) follows, so the event is sent at most once per
                // stored flag.
                if (loadingController.sharedPreferences.getBoolean("7", false)) {
                    paymentTrackerLazy.value.trackFirstContestJoin(
                        matchModel.matchId ?: "",
                        selectedLeague?.matchLeagueId ?: "",
                        loadingController.getUserId(),
                        (selectedLeague?.price ?: 0.0) > 0.0,
                        gameCategory
                    )
                    loadingController.setFirstContestJoin(false)
                }
                paymentTrackerLazy.value.trackContestJoined(
                    matchModel.matchId ?: "",
                    selectedLeague?.matchLeagueId ?: "",
                    loadingController.getUserId(),
                    (selectedLeague?.price ?: 0.0) > 0.0,
                    gameCategory
                )
                joinTrackerLazy.value.logLeagueJoined(
                    matchModel.matchId ?: "",
                    selectedLeague?.matchLeagueId ?: "",
                    selectedLeague?.price,
                    resJoinLeague.data!!.leagueDetails?.totalEntries,
                    selectedLeague?.maxEntry
                )
                // Server-side messages in the league details take priority over the general reply
                // message.
                if (resJoinLeague.data?.leagueDetails?.errorMessages?.firstOrNull() != null) {
                    showErrorMessage(resJoinLeague.data!!.leagueDetails?.errorMessages!!.first())
                } else {
                    resJoinLeague.message?.let { showInfoMessage(it) }
                }
                // Updates the local league's details in place, so its row shows the new entry
                // counts without a full reload.
                contestList.find { it.matchLeagueId == selectedLeague?.matchLeagueId }
                    ?.updateLeagueDetails(resJoinLeague.data?.leagueDetails)
                rv_contests.adapter?.notifyDataSetChanged()
                // This is computed before the single-league refresh below, so it reflects whether
                // the user was already in this league before the join.
                val alreadyJoined =
                    joinedLeagues.find { it.leagueID == selectedLeague?.matchLeagueId } != null
                EventBus.getDefault().post(
                    MatchState.JoinLeague(
                        gameCategory,
                        matchModel.matchId ?: "",
                        selectedLeague?.matchLeagueId ?: "",
                        resJoinLeague.data?.leagueDetails,
                        alreadyJoined
                    )
                )

                // Refresh the joined league details of the selected league
                val presenter = getPresenter()
                val matchLeagueId = selectedLeague?.matchLeagueId ?: ""
                val repository = presenter.requestManager
                val service = repository.getServiceModules().getMatchDetailModule()!!
                val joinedLeagueDetail = service.getJoinedLeagueDetail(matchLeagueId)
                // The reply goes through the presenter under request code 891 and carries the
                // updated joined-league details for this one league.
                repository.enqueue(
                    RequestCallback(
                        presenter,
                        891,
                        joinedLeagueDetail,
                        ContestListFragment::class.java.simpleName
                    ),
                    joinedLeagueDetail
                )
            }

        }
    }

    /**
     * Picks up results from screens opened here. 104 (deposit) resends the stored join, 108 (team
     * creation) continues with the returned team id, and 111 closes this screen and switches the
     * contest pager to its second page.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            104 -> if (resultCode == Activity.RESULT_OK) {
                // Retries only when team ids were kept from an InsufficientBalance reply, and the
                // list is not empty.
                selectedTeamIds?.let { tIds ->
                    if (tIds.isNotEmpty()) {
                        joinContest(
                            tIds.toList(),
                            selectedTeamsPrefix
                        )
                    }
                }
            }

            // Without the team id extra, the flow stops here and no payment dialog opens.
            108 -> if (resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("26")) {
                setTeamIdFilter(intent.getStringExtra("26"))
            }

            111 -> if (resultCode == Activity.RESULT_OK) {
                activity?.supportFragmentManager?.let { fragmentManager ->
                    fragmentManager.popBackStack()
                    val matchDetailFragment =
                        fragmentManager.findFragmentByTag(ContestFragment::class.java.simpleName)

                    if (matchDetailFragment != null) {
                        val matchDetailFrag = matchDetailFragment as ContestFragment
                        // view is dereferenced with !!, so the found fragment must still have its
                        // view.
                        matchDetailFrag.view!!.findViewById<CustomViewPager>(R.id.vp_match_category).currentItem = 1
                    }
                }
            }
        }
    }

    /**
     * Reloads on a Failure event only while the fragment is visible to the user and the user is
     * logged in. fromBusEvent is set first, so the timer started after that reload runs for 15
     * seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: MatchState) {
        if (userVisibleHint && loadingController.isLoggedIn() && event is MatchState.Failure) {
            fromBusEvent = true
            loadContests()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * A pull refresh: the timer is stopped, and isRefreshing makes onMatchDetailUpdated replace
     * the list instead of adding to it.
     */
    override fun onRefresh() {
        refreshTimer?.cancel()
        isRefreshing = true

        shimmer_contests.visibility = View.VISIBLE
        rv_contests.visibility = View.GONE
        loadContests()
    }

    /**
     * Stores the response and rebuilds the filter options and the visible list. It then updates an
     * open detail screen, hides all loading indicators and schedules the next reload.
     */
    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {

        if (isRefreshing) {
            this.isRefreshing = false
            // Outside a refresh, contestList is not cleared, so the filter options below are built
            // from the old and new leagues together. applyFiltersAndSort then rebuilds the list
            // from matchDetail alone.
            contestList.clear()
        }

        swipe_contest_list?.isRefreshing = false

        this.matchDetail = resMatchDetail
        resMatchDetail.leagueList?.let {
            contestList.addAll(it)
        }

        activeFilterOptions.clear()

        // Builds one option for each filterCategory, with the category used as both label and
        // value. distinct removes repeats according to FilterOptions equality.
        activeFilterOptions.addAll(
            contestList.map {
                FilterOptions(
                    it.filterCategory,
                    it.filterCategory
                )
            }.distinct()
        )
        applyFiltersAndSort()

        updateEmptyState()

        // If a contest detail screen is open, it gets the refreshed league. If that league is no
        // longer listed, the user is sent back.
        // Listed by the server: a filter that hides the league leaves its detail open.
        activity?.supportFragmentManager?.let { fm ->
            val fragment = fm.findFragmentByTag(ContestDetailFragment::class.java.simpleName)
            if (fragment is ContestDetailFragment) {
                val league =
                    resMatchDetail.leagueList?.find { it.matchLeagueId == fragment.leagueModel.matchLeagueId }
                if (league != null) {
                    fragment.leagueModel = league
                    fragment.updateLeagueViews()
                } else {
                    // The detail screen is closed by a back press when its league is missing from
                    // the new response.
                    activity?.onBackPressed()
                }
            }
        }

        shimmer_contests.visibility = View.GONE
        rv_contests.visibility = View.VISIBLE

        // Both progress indicators are hidden here, including the one shown by a join flow.
        hideProgress()
        hideProgress()

        // Each successful load schedules the next one, which keeps the list refreshing while the
        // fragment is visible.
        startRefreshTimer()

        hasLoadedData = true
    }

    override fun onMatchDetail(
        resMatchDetail: ResMatchDetail,
    ) {
    }

    /**
     * Describes one sort chip. id equals the chip's index in the sort_by array, and icon -1 means
     * no icon was assigned.
     */
    data class SortOption(
        var id: Int,
        var name: String,
        var icon: Int = -1,
        var isActivated: Boolean = false,
    )

    /**
     * Sends two requests. The leagues request is queued directly under request code 31 and is
     * answered through the presenter. The joined leagues are requested separately and arrive in
     * onJoinedLeagues without continuing a join. If matchId is null, neither request is sent.
     */
    fun loadContests() {
        swipe_contest_list?.isRefreshing = false

        /**
         * The shimmer replaces the list only before the first timer starts. Later reloads keep the
         * current rows on screen.
         */
        if (showShimmer) {
            shimmer_contests.visibility = View.VISIBLE
            rv_contests.visibility = View.GONE
        }

        matchModel.matchId?.let { matchId ->
            val presenter = getPresenter()

            val sportType = gameCategory

            val repository = presenter.requestManager
            val service = repository.getServiceModules().getMatchDetailModule()!!
            val leagues = service.getLeagues(matchId, sportType)
            repository.enqueue(
                RequestCallback(presenter, 31, leagues, ContestListFragment::class.java.simpleName),
                leagues
            )

            getPresenter().getJoinedLeagues(matchId, ContestListFragment::class.java)
        }
    }

}
