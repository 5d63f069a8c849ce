/*
 * Shows one contest (league) of a match: it reads the match and league from the fragment
 * arguments, draws the league summary card, and hosts a tabbed pager of child fragments. loadData
 * builds the pager, wires the listeners and hides two icons in the host activity; onDestroyView
 * shows them again. updateLeagueViews redraws the card from leagueModel. It runs at load time,
 * after a swipe refresh's contest-detail response reaches onContestDetail, and on EventBus
 * MatchState events. EventBus is used only while the match is upcoming. leagueModel must be
 * assigned before any method that reads it.
 */
package app.home.banner

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsEvents
import app.contest.callbacks.ContestCallbacks
import app.contest.leagues.ContestFragment
import app.contest.leagues.ContestListFragment
import app.contest.leagues.PlayerStatsFragment
import app.network.RequestCallback
import app.network.ApiRequestManager
import app.quarelia.callback.ContestPresenter
import app.ui.base.BaseFragment
import app.ui.base.PageFragmentAdapter
import app.ui.form.MatchState
import app.ui.support.JsonUtils
import app.ui.support.JsonUtils.formatNumber
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.enums.RankType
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
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.QuareLiaAct
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import retrofit2.Call

class ContestDetailFragment : BaseFragment(), ContestCallbacks, View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Class simple name, reported as the screen name and not used for anything else here.
     */
    private val simpleName: String = ContestDetailFragment::class.java.simpleName
    override fun getScreenName(): String = simpleName

    override fun getLogTag(): String? = null


    override fun getLayoutResId(): Int = R.layout.frag_contest_detail

    /** A view of this fragment's layout by id, for its Java listeners; null before the view exists. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Built on first access, which happens in onRefresh; it is given this fragment, which
     * implements ContestCallbacks, and is passed to RequestCallback along with the request.
     */
    private val presenter: ContestPresenter by lazy {
        ContestPresenter(this)
    }

    /**
     * Reading matchModel here resolves the lazy lookup of argument "14". Registration happens only
     * for upcoming matches, and onDestroyView unregisters under the same condition, so the two
     * calls stay paired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (matchModel.matchStatus == MatchStatus.Upcoming) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The order of steps matters: leagueModel must be set before the analytics call and
     * updateLeagueViews read it, and the child fragments must exist before the pager adapter is
     * built from contestFragList.
     */
    override fun loadData() {
        arguments?.run {
            // leagueModel is assigned only when argument "18" is a LeaguesModel; otherwise it
            // stays unassigned, and reading it throws UninitializedPropertyAccessException.
            getSerializable("18").let {
                if (it is LeaguesModel) {
                    leagueModel = it
                }
            }
        }
        // Logs the opened league, sending "" in place of a null league id or match id.
        apiService.logSelectLeague(
            leagueModel.matchLeagueId ?: "",
            matchModel.matchId ?: "",
            leagueModel.price,
            leagueModel.totalEntries,
            leagueModel.maxEntry
        )
        updateLeagueViews()
        contestFragList = arrayListOf()
        teamsFragment = LeagueDetailsFragment()
        contestTimerFragment = LeaderboardFragment()
        // Both children share this fragment's own arguments Bundle, so later puts on that Bundle
        // are visible to them as well.
        if (::leagueModel.isInitialized) {
            teamsFragment?.arguments = arguments
            contestTimerFragment?.arguments = arguments
        }
        // The insertion order sets the tab order: index 0 is the LeaderboardFragment, index 1 is
        // the league details, and index 2 is player stats when present. Titles come from
        // R.array.contest_detail in the same order.
        contestFragList.add(contestTimerFragment!!)
        contestFragList.add(teamsFragment!!)
        // The player-stats tab exists only once the match is live, completed or in review, so an
        // upcoming match gets two tabs.
        if (matchModel.matchStatus == MatchStatus.Live || matchModel.matchStatus == MatchStatus.Completed || matchModel.matchStatus == MatchStatus.InReview) {
            leaderboardFragment = PlayerStatsFragment()
            // args is the same Bundle object as arguments, so the two puts below also add keys
            // "36" and "70" to the Bundle already given to the first two children.
            val args = arguments
            args?.putBoolean("36", false)
            args?.putString("70", leagueModel.matchLeagueId)
            this.leaderboardFragment!!.arguments = args
            contestFragList.add(leaderboardFragment!!)
        }
        // Only the first tab keeps refreshOnResume; every later tab has it turned off.
        contestFragList.forEachIndexed { index, fragment ->
            if (index != 0) {
                (fragment as? BaseFragment)?.refreshOnResume = false
            }
        }

        var tabList: Array<String> = resources.getStringArray(R.array.contest_detail)
        // The limit equals the tab count, so every child stays attached while the user switches
        // tabs and none is rebuilt.
        requireView().findViewById<CustomViewPager>(R.id.vp_contest)?.offscreenPageLimit =
            contestFragList.size
        requireView().findViewById<CustomViewPager>(R.id.vp_contest)?.adapter =
            PageFragmentAdapter(childFragmentManager, contestFragList, tabList.toList() as ArrayList<String>)
        // The custom tab listener is added before setupWithViewPager links the TabLayout to the
        // pager and fills in its tabs.
        requireView().findViewById<TabLayout>(R.id.tab_contest).addOnTabSelectedListener(
            ContestTabListener(
                this
            )
        )
        requireView().findViewById<TabLayout>(R.id.tab_contest)
            .setupWithViewPager(requireView().findViewById<CustomViewPager>(R.id.vp_contest))
        requireView().findViewById<View>(R.id.layout_leagues)?.apply {
            findViewById<AppCompatTextView>(R.id.btn_join_leagues)?.setOnClickListener(this@ContestDetailFragment)
            findViewById<AppCompatImageView>(R.id.iv_share_private_league)
                .setOnClickListener(this@ContestDetailFragment)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_contest_detail)
            .setOnRefreshListener(this@ContestDetailFragment)
        // The cast requires the host to be MatchDetailAct. The wallet and notification icons stay
        // hidden until onDestroyView makes them visible again.
        val matchDetailAct = activity as MatchDetailAct
        matchDetailAct.findViewById<AppCompatImageView>(R.id.iv_wallet_balance).visibility =
            View.GONE
        matchDetailAct.findViewById<AppCompatImageView>(R.id.iv_notification).visibility =
            View.GONE

    }

    /**
     * Restores the host icons hidden in loadData and drops the EventBus registration made in
     * onViewCreated for upcoming matches.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val matchDetailAct = activity as MatchDetailAct
        matchDetailAct.findViewById<AppCompatImageView>(R.id.iv_wallet_balance).visibility =
            View.VISIBLE
        matchDetailAct.findViewById<AppCompatImageView>(R.id.iv_notification).visibility =
            View.VISIBLE
        if (matchModel.matchStatus == MatchStatus.Upcoming) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Argument "14" must hold a MatchModel, or the cast throws. It is read once and cached, so
     * later changes to the Bundle are not seen.
     */
    private val matchModelLazy: MatchModel by lazy {
        requireArguments().getSerializable("14") as MatchModel
    }

    val matchModel: MatchModel
        get() {
            return matchModelLazy
        }

    /**
     * Replaced by onContestDetail and changed in place by onBusEvent; every card update reads from
     * it.
     */
    lateinit var leagueModel: LeaguesModel
    private var teamsFragment: LeagueDetailsFragment? = null
    private var leaderboardFragment: PlayerStatsFragment? = null
    private var contestTimerFragment: LeaderboardFragment? = null
    lateinit var contestFragList: ArrayList<Fragment>
    /**
     * Resolved from Koin on first use; LazyThreadSafetyMode.NONE assumes it is only touched from
     * one thread.
     */
    private val apiService: AnalyticsEvents by lazy(LazyThreadSafetyMode.NONE) {
                getKoin().get<AnalyticsEvents>()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btn_join_leagues -> {
                // Runs pending fragment transactions first, so a ContestFragment that was just
                // committed can be found by its tag.
                activity?.apply {
                    supportFragmentManager.executePendingTransactions()
                }

                activity?.apply {
                    // Looks up the ContestFragment by its class simple name and hands the current
                    // league to its list fragment; nothing happens if that fragment, or its
                    // contestListFragment, is absent.
                    supportFragmentManager.findFragmentByTag(ContestFragment::class.java.simpleName)?.let {
                        if (it is ContestFragment) {
                            it.contestListFragment?.onLeagueSelected(leagueModel)
                        }
                    }
                }
            }
            // Opens QuareLiaAct with the match from argument "14", the string from argument "15"
            // (or "" if it is missing) and the current league.
            R.id.iv_share_private_league -> {
                launchActivity(
                    QuareLiaAct::class.java,
                    QuareLiaAct.companion.createArguments(
                        (arguments?.getSerializable("14") as? MatchModel)!!,
                        arguments?.getString("15") ?: "",
                        leagueModel
                    ),
                    isAnimationRequired = true
                )
            }
        }
    }

    /**
     * The spinner is cleared before and after the work, so it never stays on; the results arrive
     * later through callbacks.
     */
    override fun onRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_contest_detail).isRefreshing =
            false
        // Skipped when the league has no id; otherwise the contest detail is requested again under
        // request code 99.
        leagueModel.matchLeagueId?.let {
            // Request the contest details again
            val requestManager: ApiRequestManager = presenter.requestManager
            val module: MatchDetailModule = requestManager.serviceModules.matchDetailModule!!
            val contestDetail: Call<ResContestDetailModel> = module.getContestDetail(it)
            requestManager.enqueue(
                RequestCallback(presenter, 99, contestDetail, ContestDetailFragment::class.java.simpleName),
                contestDetail
            )
        }
        // runCatching discards any exception from indexing contestFragList by the current page or
        // from the child refresh, so a failure there does not stop the method.
        runCatching {
            // Refresh leaderboard
            (contestFragList[requireView().findViewById<CustomViewPager>(R.id.vp_contest)?.currentItem
                ?: 0] as? BaseFragment)?.apply {
                // Only the leaderboard and player-stats tabs refresh; the league-details tab does
                // nothing. The leaderboard's refreshTimer is cancelled before it refreshes.
                when (this) {
                    is LeaderboardFragment -> {
                        refreshTimer?.cancel()
                        onRefresh()
                    }
                    is PlayerStatsFragment -> {
                        onRefresh()
                    }
                }
            }
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_contest_detail).isRefreshing =
            false
    }

    /**
     * MAIN_ORDERED delivers each event on the main thread, queued after the current work, so the
     * view updates below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: MatchState) {
        // Events are ignored unless the user is logged in.
        if (loadingController.isLoggedIn()) {
            // A JoinLeague event changes the model only when its matchLeagueId equals this
            // league's id, for example after the user joins this league from another screen. A
            // Loading event redraws without changing the model.
            if (event is MatchState.JoinLeague && leagueModel.matchLeagueId == event.matchLeagueId) {
                leagueModel.updateLeagueDetails(event.joinDetail)
                updateLeagueViews()
            }
            if (event is MatchState.Loading)
                updateLeagueViews()
        }
    }

    /**
     * The whole card is filled only for upcoming matches; for any other status the league data
     * frame is just hidden. The fragment's view must exist, because requireView throws otherwise.
     */
    fun updateLeagueViews() {
        if (matchModel.matchStatus == MatchStatus.Upcoming) {
            // Private leagues show their contest name and the share row; all other leagues hide
            // that row.
            if (leagueModel.isQuareLia) {
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<AppCompatTextView>(R.id.tv_private_contest_name).text =
                    leagueModel.contestName
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<RelativeLayout>(R.id.ll_private_contest_share)
                    .visibility =
                    View.VISIBLE
                // The share icon is shown only while the league still has free places.
                if (matchModel.matchStatus == MatchStatus.Upcoming) {
                    if (!leagueModel.isLeagueFull) {
                        requireView().findViewById<View>(R.id.layout_leagues)
                            .findViewById<AppCompatImageView>(R.id.iv_share_private_league).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<View>(R.id.layout_leagues)
                            .findViewById<AppCompatImageView>(R.id.iv_share_private_league).visibility =
                            View.GONE
                    }
                } else {
                    requireView().findViewById<View>(R.id.layout_leagues)
                        .findViewById<AppCompatImageView>(R.id.iv_share_private_league).visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<RelativeLayout>(R.id.ll_private_contest_share)
                    .visibility =
                    View.GONE
            }
            requireView().findViewById<FrameLayout>(R.id.fm_leagues_data).visibility =
                View.VISIBLE
            // Progress is totalEntries out of maxEntry, with null treated as 0; the unlimited
            // block further down sets these again.
            requireView().findViewById<View>(R.id.layout_leagues)
                .findViewById<ProgressBar>(R.id.pb_teams)
                .max = leagueModel.maxEntry ?: 0
            requireView().findViewById<View>(R.id.layout_leagues)
                .findViewById<ProgressBar>(R.id.pb_teams)
                .progress = leagueModel.totalEntries ?: 0
            requireView().findViewById<View>(R.id.layout_leagues)
                .findViewById<AppCompatTextView>(R.id.tv_total_team_count).text =
                getString(
                    R.string.joined_teams,
                    leagueModel.totalEntries.toString(),
                    leagueModel.maxEntry.toString()
                )
            requireView().findViewById<View>(R.id.layout_leagues)
                .findViewById<AppCompatTextView>(R.id.tv_remaining_team_count).text =
                getString(
                    R.string.teams_left,
                    leagueModel.remainingEntries.toString().formatNumber()
                )
            requireView().findViewById<View>(R.id.layout_leagues)
                .findViewById<AppCompatTextView>(R.id.tv_prize_pool).text = getString(
                R.string.rs_amount,
                leagueModel.getTotalPayoutAmount(matchModel.matchStatus)
            )
            // The join button shows the entry price; a null price is passed on to the string as
            // null.
            requireView().findViewById<View>(R.id.layout_leagues)
                .findViewById<AppCompatTextView>(R.id.btn_join_leagues).text =
                getString(
                    R.string.balance_text,
                    leagueModel.price?.let { it.formatNumber() })
            // The bonus row shows only for a positive bonusUtil; null falls back to -1.0 and is
            // hidden, as is 0.
            if (leagueModel.bonusUtil != null && (leagueModel.bonusUtil ?: -1.0) > 0) {
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<AppCompatTextView>(R.id.tv_bonus_percent).text =
                    getString(
                        R.string.number_percent_no_space,
                        leagueModel.bonusUtil.toString().formatNumber()
                    )
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<LinearLayout>(R.id.ll_bonus).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<AppCompatTextView>(R.id.tv_bonus_percent).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<AppCompatImageView>(R.id.iv_bonus).isActivated =
                    true

            } else {
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<AppCompatImageView>(R.id.iv_bonus).isActivated =
                    false
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<LinearLayout>(R.id.ll_bonus).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<AppCompatTextView>(R.id.tv_bonus_percent).visibility =
                    View.GONE
            }
            // Each badge's activated state mirrors a league flag. The three loyalty views follow
            // the loadingController feature switch, while tv_loyalty_points is shown only when the
            // league has loyalty points.
            requireView().findViewById<View>(R.id.layout_leagues)
                .apply {
                    findViewById<ImageView>(R.id.iv_confirm_league).isActivated =
                        leagueModel.isConfirmLeague
                    findViewById<ImageView>(R.id.iv_multiple_entry).isActivated =
                        leagueModel.isMultipleEntry
                    findViewById<ImageView>(R.id.iv_loyalty_points).apply {
                        isActivated = leagueModel.hasLoyaltyPoints()
                        visibility =
                            if (loadingController.isLoyaltyPointsEnabled()) View.VISIBLE else View.GONE
                    }
                    findViewById<TextView>(R.id.text_loyalty_points).apply {
                        visibility =
                            if (loadingController.isLoyaltyPointsEnabled()) View.VISIBLE else View.GONE
                    }
                    findViewById<AppCompatImageView>(R.id.image_loyalty_points).apply {
                        visibility =
                            if (loadingController.isLoyaltyPointsEnabled()) View.VISIBLE else View.GONE
                    }
                    findViewById<TextView>(R.id.tv_loyalty_points).apply {
                        text = getString(
                            R.string.no_points,
                            leagueModel.loyaltyPoints ?: 0
                        )
                    }
                    findViewById<TextView>(R.id.tv_loyalty_points).apply {
                        visibility =
                            if (leagueModel.hasLoyaltyPoints()) View.VISIBLE else View.GONE
                    }


                }
            // Example: a multiple-entry league with teamJoinLimit 6 gets the "up to" label with 6,
            // while a limit of 1 or null gives the single-entry label.
            if (leagueModel.isMultipleEntry && (leagueModel.teamJoinLimit ?: 0) > 1) {
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<TextView>(R.id.label_total_entries).text =
                    getString(R.string.label_upto_entry, leagueModel.teamJoinLimit)
            } else {
                requireView().findViewById<View>(R.id.layout_leagues)
                    .findViewById<TextView>(R.id.label_total_entries).text =
                    getString(R.string.label_single_entry)
            }
            // The entry label is hidden for private leagues.
            requireView().findViewById<View>(R.id.layout_leagues)
                .findViewById<TextView>(R.id.label_total_entries).apply {
                visibility = if (!leagueModel.isQuareLia) View.VISIBLE else View.GONE
            }
            requireView().findViewById<View>(R.id.layout_leagues)
                .findViewById<TextView>(R.id.tv_total_winners_percentage).text =
                getString(
                    R.string.number_percent_no_space,
                    leagueModel.winnerPercentage.formatNumber())
            // The text is cleared first, so it stays empty when there are no prizes or no payout
            // and no old value remains.
            requireView().findViewById<View>(R.id.layout_leagues)
                .findViewById<AppCompatTextView>(R.id.tv_first_prize_amount)
                .apply {
                    text = ""
                    leagueModel.resLeaguePrize?.apply {
                        leagueModel.getTotalPayoutAmount(matchModel.matchStatus)
                            ?.apply {
                                // Fixed-prize leagues show the first rank's stored prize.
                                // Percentage leagues and Extra ranks compute the prize from the
                                // total payout, which is `this` here, converted to Double.
                                val prize: String? = if (!leagueModel.isPercentageLeague && first().rankType != RankType.Extra) {
                                    first().prize
                                } else {
                                    first().getDisplayPrize(this.toDouble())
                                }
                                // Money ranks show the amount; Bonus ranks add the bonus label;
                                // Extra ranks show the prize text as it is; any other rank type
                                // leaves the field empty.
                                when (first().rankType) {
                                    RankType.Money -> {
                                        text = getString(R.string.rs_amount_no_space,
                                            prize?.let { it.formatNumber() })
                                    }
                                    RankType.Bonus -> {
                                        text = getString(R.string.rs_amount_no_space,
                                            prize?.let { it.formatNumber() }) + " " + getString(
                                            R.string.bonus
                                        )
                                    }
                                    RankType.Extra -> {
                                        text = prize
                                    }
                                    else -> {
                                        // Skip
                                    }
                                }
                            }
                    }
                }
            // Joining is allowed only for upcoming matches. isAllowJoin gets this league's entry
            // from ContestListFragment.joinedLeagues, or null if that list has no entry for it.
            val isAllowJoin = when {
                matchModel.matchStatus != MatchStatus.Upcoming -> {
                    false
                }
                else -> {
                    leagueModel.isAllowJoin(
                        ContestListFragment.joinedLeagues.firstOrNull {
                            it.leagueID == leagueModel.matchLeagueId
                        }
                    )
                }
            }

            requireView().findViewById<View>(R.id.layout_leagues)
                .findViewById<AppCompatTextView>(R.id.btn_join_leagues).isEnabled = isAllowJoin
            // The cashback card is shown only for upcoming matches with cashback; its text is
            // filled whenever cashback is on, using the label that belongs to the cashback type.
            requireView().findViewById<View>(R.id.layout_leagues)
                .findViewById<MaterialCardView>(R.id.cv_cashback).apply {
                visibility = if (leagueModel.isCashbackEnabled && matchModel.matchStatus == MatchStatus.Upcoming) View.VISIBLE else View.GONE
                if (leagueModel.isCashbackEnabled) {
                    findViewById<TextView>(R.id.tv_cashback).text = getString(
                        leagueModel.cashbackType.labelRes,
                        leagueModel.cashbackAmount,
                        leagueModel.minCashbackTeam
                    )
                }
            }
            // Unlimited leagues make the progress bar INVISIBLE, so it still takes up space, show
            // the divider and print the infinite label for the maximum and for the remaining
            // count. Other leagues get the same counts as above again.
            requireView().findViewById<View>(R.id.layout_leagues).apply {
                // Adjust views when league is unlimited
                findViewById<ProgressBar>(R.id.pb_teams).visibility =
                    if (leagueModel.isUnlimitedJoin) View.INVISIBLE else View.VISIBLE
                findViewById<View>(R.id.divider_center).visibility =
                    if (leagueModel.isUnlimitedJoin) View.VISIBLE else View.GONE

                if (leagueModel.isUnlimitedJoin) {
                    findViewById<AppCompatTextView>(R.id.tv_total_team_count).text =
                        getString(
                            R.string.joined_teams,
                            leagueModel.totalEntries.toString(),
                            getString(R.string.infinite)
                        )
                    findViewById<AppCompatTextView>(R.id.tv_remaining_team_count).text =
                        getString(R.string.teams_left, getString(R.string.infinite))
                } else {
                    findViewById<ProgressBar>(R.id.pb_teams).max = leagueModel.maxEntry ?: 0
                    findViewById<ProgressBar>(R.id.pb_teams).progress =
                        leagueModel.totalEntries ?: 0
                    findViewById<AppCompatTextView>(R.id.tv_total_team_count).text =
                        getString(
                            R.string.joined_teams,
                            leagueModel.totalEntries.toString(),
                            leagueModel.maxEntry.toString()
                        )
                    findViewById<AppCompatTextView>(R.id.tv_remaining_team_count).text =
                        getString(
                            R.string.teams_left,
                            leagueModel.remainingEntries.toString().formatNumber()
                        )
                }
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.fm_leagues_data).visibility =
                View.GONE
        }
    }

    /**
     * This and most of the callbacks below are left empty; the only one that changes this screen
     * is onContestDetail.
     */
    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {

    }

    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {

    }

    override fun onMatchLoaded(matchModel: MatchModel) {

    }

    override fun onMyTeam(resMyTeam: ResMyTeam) {

    }

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {

    }

    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {

    }

    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {

    }

    override fun onLeaderboard(response: ResLeaderboard) {

    }

    override fun onLeaderboardLoaded(response: ResLeaderboard) {

    }

    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {

    }

    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {

    }

    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {

    }

    override fun onSeasonPoints(response: ResSeasonPoints) {

    }

    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {

    }

    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {

    }

    /**
     * A response without a league is ignored; otherwise the league replaces leagueModel and the
     * card is redrawn.
     */
    override fun onContestDetail(resContestDetailModel: ResContestDetailModel) {
        resContestDetailModel.league?.apply {
            this@ContestDetailFragment.leagueModel = this
            updateLeagueViews()
        }
    }

    override fun onStatusMessage(errorMessage: String, type: Int, id: Int) {

    }

    override fun onTeamPlayers(response: ResTeamPlayers) {

    }

    override fun onPlayerScore(resScore: ResPlayerScore) {

    }

    override fun onFailure(switchTeamResponse: BaseResponse) {

    }

    override fun onApiError(editTeamResponse: BaseResponse) {

    }

    override fun onRawResult(response: com.google.gson.JsonObject) {

    }

    override fun onRawError(pointSystem: com.google.gson.JsonObject) {

    }
}
