/*
 * Shows the prize breakup options for a private contest being set up, then creates that contest
 * and joins it with the user's chosen teams. loadData reads the match from the host activity's
 * intent and the contest settings from the fragment arguments. It then calls loadWinningBreakup,
 * whose reply arrives in onWinningBreakup. submitContest drives creation and joining:
 * createContest's reply lands in onPrivateContestCreated, which stores the new league, and
 * joinLeague's reply lands in onLeagueJoined, which opens deposit, shows an error or replaces this
 * screen with InviteFriendsFragment. selectedLeague, selectedTeamIds and successMessage carry
 * state between these async steps, so a retry after a deposit reuses the same league and teams.
 */
package app.contest.leagues

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsEvents
import app.analytics.LogUtils
import app.contest.callbacks.ContestCallbacks
import app.contest.callbacks.QuareLiaCallbacks
import app.quarelia.callback.ContestPresenter
import app.quarelia.callback.QuareLiaCallback
import app.ui.form.MatchState
import app.ui.support.AnalyticsTracker
import app.ui.support.JsonUtils.formatNumber
import app.network.RequestCallback
import app.home.banner.TeamPickerDialog
import com.selbevo.sportsbuzz11.R
import com.google.gson.JsonObject
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.JoinLeagueResponseType
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel
import com.selbevo.sportsbuzz11.api.model.match_details.ResJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.ResMyTeam
import com.selbevo.sportsbuzz11.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResContestDetailModel
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResCreatePrivateContest
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResCreateTeam
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinLeague
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinedMatchPlayers
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResMatchDetail
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerInfo
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerScore
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerStats
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResSeasonPoints
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResTeamPlayers
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResCalculateEntryFee
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResContestCodeCheck
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResQuareLiaValidation
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResWinningBreakup
import com.selbevo.sportsbuzz11.api.model.private_league.response.WinningBreakup
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.base.LayoutListAdapter
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct
import kotlinx.android.synthetic.main.frag_winning_breakup.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * Implements both callback interfaces so the two presenters below can report back to it; only the
 * breakup, create, join, team and status callbacks act, and the rest are empty.
 */
class WinningBreakupFragment : BaseFragment(), QuareLiaCallbacks, ContestCallbacks {
    override fun getScreenName(): String = this::class.java.simpleName

    override fun getLogTag(): String = tag

    companion object {
        /**
         * Makes data the selected prize option and redraws the whole list, but only when it
         * differs from the current one. With selectedPrizeNo 2, a row with prizeNo 2 changes
         * nothing, while a row with prizeNo 3 sets 3 and refreshes every row.
         */
        @JvmStatic fun updatePrizeSelection(
            fragment: WinningBreakupFragment,
            data: WinningBreakup
        ) {
            if (fragment.selectedPrizeNo != data.prizeNo) {
                fragment.selectedPrizeNo = data.prizeNo
                fragment.rv_winning_breakup.let {
                    it.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private val tag = LogUtils.getTag(javaClass)

    override fun getLayoutResId(): Int {
        return R.layout.frag_winning_breakup
    }

    /**
     * Returns null before the view is created or after it is destroyed, since view is null then.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    @JvmField var match: MatchModel? = null
    @JvmField var matchName: String? = null
    private var contestName: String? = null
    /**
     * Read from the arguments and left at 0 when absent; sent as nMax both when loading the
     * breakup and when creating the contest.
     */
    private var contestSize = 0
    @JvmField var totalPrize = 0
    private var multipleEntry = false
    private var poolPrize = false
    private var entryFee = 0.0
    private var selectedLeague: LeaguesModel? = null
    /**
     * Replaced on each submitContest call and reused unchanged when joinLeague runs again after a
     * deposit.
     */
    private var selectedTeamIds = arrayListOf<String>()
    private var teamSelectionDialog: TeamPickerDialog? = null
    /**
     * Message from the create reply, kept so submitContest can still show the contest detail when
     * the league exists but no teams were chosen.
     */
    private var successMessage: String? = null

    private val winningBreakups = arrayListOf<WinningBreakup>()
    /**
     * Sent as nPrizeBreakup; reset to null before each list rebuild and set to the first row's
     * prizeNo when rows arrive.
     */
    @JvmField var selectedPrizeNo: Int? = null


    private val analytics: AnalyticsEvents by inject()
    /**
     * Created on first use; its loader supplies the service module and request bodies for the
     * breakup and create calls, and the replies come back to this fragment.
     */
    private val createContestListener by lazy {
        QuareLiaCallback(
            this
        )
    }
    /**
     * Sends the join request; its reply comes back through onLeagueJoined.
     */
    val joinContestListener by lazy {
        ContestPresenter(
            this
        )
    }
    private val league: AnalyticsTracker by inject()

    /**
     * Match data comes from the host activity's intent while contest settings come from this
     * fragment's arguments, and both must be read before the header text and the breakup request
     * use them.
     */
    override fun loadData() {
        txt_title.text = getString(R.string.winning_breakup)

        activity?.intent?.extras?.let { extras ->
            match = extras.getSerializable("14") as? MatchModel
            val matchDetail = extras.getSerializable("23") as? ResMatchDetail
            matchName = extras.getString("15", "")
        }

        // Missing keys fall back to empty text, 0 or false, and those defaults then go into the
        // request bodies as they are.
        arguments?.let { extras ->
            contestName = extras.getString("39", "")
            contestSize = extras.getInt("37", 0)
            totalPrize = extras.getInt("38", 0)
            multipleEntry = extras.getBoolean("40", false)
            poolPrize = extras.getBoolean("41", false)
            entryFee = extras.getDouble("42", 0.0)
        }

        tv_contest_size.text = contestSize.toString().formatNumber()
        tv_contest_prize.text = totalPrize.toString().formatNumber()
        tv_entry_fee.text = entryFee.formatNumber()

        // The adapter holds the same winningBreakups list, so later clear and addAll calls
        // followed by notifyDataSetChanged are enough to refresh it.
        rv_winning_breakup.adapter =
            LayoutListAdapter(R.layout.row_winning_breakup, winningBreakups, WinningBreakupBinder(this))

        iv_back.setOnClickListener(ActivityBackClickListener(this))

        swipe_winning_breakup.setOnRefreshListener(WinningBreakupRefreshListener(this))

        btn_create_contest.setOnClickListener(ResetClickListener(this))

        btn_join_contest.setOnClickListener(ContestDetailsClickListener(this))

        // Runs last, after the adapter and listeners are set, so the reply has a list to fill.
        loadWinningBreakup()
    }

    /**
     * Disables both action buttons and swaps the list for the shimmer until a reply arrives, so
     * nothing can be submitted without a prize option. The request sends the size and pool flag,
     * is tagged 53 for the callback and is registered with the repository under this class name.
     */
    fun loadWinningBreakup() {
        btn_create_contest.isEnabled = false
        btn_join_contest.isEnabled = false
        shimmer_winning_breakup.visibility = View.VISIBLE
        rv_winning_breakup.visibility = View.GONE
        val presenter = createContestListener
        val repository = presenter.loader
        val module = repository.serviceModules.quareLiaModule!!
        val call = module.getWinningBreakup(repository.buildRequestBody("nMax", contestSize, "bPoolPrize", poolPrize))
        call.enqueue(RequestCallback(presenter, 53))
        repository.addCall(javaClass.simpleName, call)
    }

    /**
     * Rebuilds the list from the reply; a null list leaves it empty. Only a non-empty list selects
     * the first option and turns both buttons back on, so an empty reply shows an empty list with
     * the buttons still disabled.
     */
    override fun onWinningBreakup(resWinningBreakup: ResWinningBreakup) {
        hideProgressAsync()
        winningBreakups.clear()
        selectedPrizeNo = null
        resWinningBreakup.winingBreakup?.let { winingBreakup ->
            winningBreakups.addAll(winingBreakup)
        }
        if (winningBreakups.isNotEmpty()) {
            selectedPrizeNo = winningBreakups[0].prizeNo
            btn_create_contest.isEnabled = true
            btn_join_contest.isEnabled = true
        }
        rv_winning_breakup.adapter?.notifyDataSetChanged()

        shimmer_winning_breakup.visibility = View.GONE
        rv_winning_breakup.visibility = View.VISIBLE
    }

    /**
     * Also hides any create or join progress; the ?. calls skip views that no longer exist, and
     * the buttons stay as they were.
     */
    override fun onStatusMessage(errorMessage: String, reference: Int, statusCode: Int) {

        hideProgressAsync()
        showErrorMessage(errorMessage)

        shimmer_winning_breakup?.visibility = View.GONE
        rv_winning_breakup?.visibility = View.VISIBLE
    }

    /**
     * Chooses the next step from state: with no league yet it creates one, and
     * onPrivateContestCreated then joins with these teams; with a league and at least one team it
     * joins; with a league but no teams it goes straight to the contest detail with the saved
     * create message. A null list counts as no teams.
     */
    fun submitContest(selectedTeamIds: List<String>?) {
        this.selectedTeamIds.clear()
        if (selectedTeamIds != null) {
            this.selectedTeamIds.addAll(selectedTeamIds)
        }
        if (selectedLeague == null) {
            createContest()
        } else if (this.selectedTeamIds.isNotEmpty()) {
            joinLeague()
        } else {
            showContestDetail(successMessage ?:"")
        }
    }

    /**
     * Progress stays visible until the reply arrives. A null selectedPrizeNo sends 1 and a null
     * match sends an empty id; the call is tagged 54 and registered like the breakup call.
     */
    private fun createContest() {
        showProgressAsync()
        val presenter = createContestListener
        val repository = presenter.loader
        val module = repository.serviceModules.quareLiaModule!!
        val call = module.createContest(
            repository.buildRequestBody(
                "nMax", contestSize,
                "iMatchId", match?.matchId ?: "",
                "nTotalPayout", totalPrize,
                "bMultipleEntry", multipleEntry,
                "bPoolPrize", poolPrize,
                "nPrizeBreakup", selectedPrizeNo ?: 1,
                "sName", contestName ?: ""
            )
        )
        call.enqueue(RequestCallback(presenter, 54))
        repository.addCall(javaClass.simpleName, call)
    }

    /**
     * Stores the new league so later joins and retries target it. With teams already chosen it
     * joins at once and leaves progress showing for the join; otherwise it shows the detail and
     * hides progress.
     */
    override fun onPrivateContestCreated(response: ResCreatePrivateContest) {
        analytics.logQuareLiaCreate(response.data?.matchLeagueId ?: "", match?.matchId ?: "", entryFee, contestSize)
        selectedLeague = response.data
        successMessage=response.message ?:""
        if (selectedTeamIds.isNotEmpty()) {
            joinLeague()
        } else {
            showContestDetail(response.message ?: "")
            hideProgressAsync()
        }
    }

    /**
     * Uses the stored league id, or an empty id when there is no league, with the current
     * selectedTeamIds.
     */
    private fun joinLeague() {
        showProgressAsync()
        joinContestListener.joinLeague(selectedLeague?.matchLeagueId ?: "", selectedTeamIds, null, javaClass)
    }

    /**
     * Checks the reply key in order: insufficient balance, refresh and other each stop here, so
     * the analytics and navigation below run only for any other key.
     */
    override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {
        hideProgress()
        hideProgressAsync()
        if (resJoinLeague.data?.sKey == JoinLeagueResponseType.InsufficientBalance) {
            Toast.makeText(requireContext(), resJoinLeague.message ?: "", Toast.LENGTH_SHORT).show()
            // Request code 104 returns to onActivityResult, which calls joinLeague again on
            // RESULT_OK with the same league and teams. The amount uses the reply's amountNeeded
            // and falls back to the league price as text.
            launchActivityForResult(
                DepositAct::class.java,
                104,
                Bundle().also { bundle ->
                    val value = resJoinLeague.data?.leagueDetails?.amountNeeded ?: selectedLeague?.price?.toString()
                    bundle.putString("42", value)
                }
            )
            return
        }
        if (resJoinLeague.data?.sKey == JoinLeagueResponseType.RefreshLeague) {
            showErrorMessage(resJoinLeague.message ?: "")
            return
        }

        if (resJoinLeague.data?.sKey == JoinLeagueResponseType.Other) {
            showErrorMessage(resJoinLeague.message ?: "")
            return
        }

        // One-time contest-joined event while the stored flag is set
        if (loadingController.sharedPreferences.getBoolean("7", false)) {
            league.trackContestJoined(
                match?.matchId ?: "",
                selectedLeague?.matchLeagueId ?: "",
                loadingController.userName,
                totalPrize > 0,
                matchName ?: ""
            )
            loadingController.setFirstContestJoin(false)
        }

        // Logged on every join that gets this far; totalPrize above zero gives true, so 0 gives
        // false.
        league.trackContestCreated(
            match?.matchId ?: "",
            selectedLeague?.matchLeagueId ?: "",
            loadingController.userName,
            totalPrize > 0,
            matchName ?: ""
        )

        analytics.logLeagueJoined(
            match?.matchId ?: "",
            selectedLeague?.matchLeagueId ?: "",
            entryFee,
            resJoinLeague.data?.leagueDetails?.totalEntries,
            selectedLeague?.maxEntry
        )

        // A non-null first error message is shown instead of moving on, so the user stays on this
        // screen.
        if (resJoinLeague.data?.leagueDetails?.errorMessages?.firstOrNull() != null) {
            showErrorMessage(resJoinLeague.data!!.leagueDetails?.errorMessages!!.first())
        } else {
            showContestDetail(resJoinLeague.message ?: "")
        }
    }

    /**
     * Posts the match selection and shows the message, then pops the back stack before loading
     * InviteFriendsFragment with the league's code and share link, which are null when there is no
     * league. RESULT_OK is set on the host activity.
     */
    private fun showContestDetail(message: String) {
        EventBus.getDefault().post(MatchState.MatchSelected(matchName ?: "", match?.matchId ?: ""))
        // Throws if the fragment is detached or hosted by an activity that is not a BaseActivity.
        val actHost = activity as BaseActivity
        actHost.showInfoMessage(message)
        actHost.supportFragmentManager.popBackStack()
        actHost.loadFragment(
            InviteFriendsFragment(),
            R.id.container,
            false,
            true,
            Bundle().also { bundle ->
                bundle.putString("43", selectedLeague?.contestCode)
                bundle.putString("63", selectedLeague?.shareLink)
            },
            false
        )
        actHost.setResult(Activity.RESULT_OK)
    }

    /**
     * A null reply or an empty team list launches team creation with request code 108; match and
     * matchName must both be set here or the !! throws.
     */
    override fun onMyTeam(team: ResMyTeam?) {
        hideProgressAsync()
        if (team?.teamList.isNullOrEmpty()) {
            MatchDetailModule.logDebugTag("getMyTeamSuccess sees teams not available, will create new team")
            launchActivityForResult(
                CreateTeamsAct::class.java,
                108,
                CreateTeamsAct.buildBundle(
                    match!!,
                    matchName!!,
                    remainingBalance = entryFee,
                    isFromLivePracticeContest = true
                ),
                isAnimationRequired = true
            )
        } else {
            MatchDetailModule.logDebugTag("getMyTeamSuccess sees teams available, will display team selection dialog")
            val teamList = team?.teamList!!
            // Dismisses an earlier picker that is still visible before the new one replaces it in
            // teamSelectionDialog.
            teamSelectionDialog?.let { dialog ->
                if (dialog.isVisible) {
                    dialog.dismiss()
                }
            }
            // Passes contestSize in one slot when multiple entry is allowed and 1 otherwise.
            TeamPickerDialog(
                teamList,
                TeamSelectionListener2(this),
                matchName ?: "",
                false, entryFee, false,
                true, false, emptyList<String>(),
                if (multipleEntry) contestSize else 1, 0, 0
            ).also { dialog ->
                this.teamSelectionDialog = dialog
                dialog.show(childFragmentManager, dialog.tag)
            }
        }
    }

    /**
     * Left empty: these replies are not acted on by this screen.
     */
    override fun onApiError(editTeamResponse: BaseResponse) {
    }

    override fun onFailure(switchTeamResponse: BaseResponse) {
    }

    override fun onRawResult(response: JsonObject) {
    }

    override fun onRawError(pointSystem: JsonObject) {
    }

    override fun onMatchLoaded(matchModel: MatchModel) {
    }

    override fun onTeamPlayers(response: ResTeamPlayers) {}

    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}

    override fun onPlayerScore(resScore: ResPlayerScore) {}

    override fun onLeaderboard(response: ResLeaderboard) {}

    override fun onSeasonPoints(response: ResSeasonPoints) {
    }

    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {
    }

    /**
     * Only the two request codes launched here are handled; any other code or a result other than
     * RESULT_OK does nothing beyond the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            104 -> {
                if (resultCode == Activity.RESULT_OK) {
                    joinLeague()
                }
            }

            108 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Passes the result on to the host activity before submitting.
                    activity?.let { actHost ->
                        actHost.setResult(resultCode, data)
                    }
                    // The extra holds one team id, wrapped in a one-item list; submitContest then
                    // creates the contest if needed and joins with it.
                    data?.getStringExtra("26")?.let { selectedTeamsIds ->
                        submitContest(listOf(selectedTeamsIds))
                    }
                }
            }
        }
    }

    /**
     * Also empty; these overrides exist only to satisfy the interfaces.
     */
    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {
    }

    override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {
    }

    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {
    }

    override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {
    }

    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    override fun onContestDetail(resMatchDetail: ResContestDetailModel) {
    }

    override fun onLeagueValidated(response: ResQuareLiaValidation) {
    }

    override fun onEntryFeeCalculated(resCalculateEntryFee: ResCalculateEntryFee) {
    }

    override fun onContestCodeChecked(resContestCodeCheck: ResContestCodeCheck) {
    }

    override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {
    }

    override fun onLeaderboardLoaded(response: ResLeaderboard) {
    }
}
