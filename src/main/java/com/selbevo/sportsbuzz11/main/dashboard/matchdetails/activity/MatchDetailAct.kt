/*
 * Shows one match's header (title, status or countdown, live badge, stream button, lineups chip,
 * team scores and result) and hosts a ContestFragment in fm_container. init reads the MatchModel
 * from the intent extras, binds the header, loads the fragment and, for live or finished matches,
 * asks the presenter for match details. onMatchLoaded takes the refreshed model, stores it and
 * rebinds the header, scores, scorecard tab and pull-to-refresh state. matchModel, matchDetailFrag
 * and liveTimer are shared by all of these, and init must run first because the first two are
 * lateinit. Pull-to-refresh and the lifecycle callbacks cancel liveTimer and start it again.
 */
package com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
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
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView
import com.selbevo.sportsbuzz11.helper.custom.CountDownTimerTextView
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager
import com.selbevo.sportsbuzz11.helper.custom.CustomWebView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout

import app.ui.base.BaseActivity
import app.ui.base.PageFragmentAdapter
import app.ui.form.MatchState
import app.ui.support.VideoUrlUtils
import app.home.banner.ContestDetailFragment
import app.home.banner.LineupsOutDialog
import app.matchdetails.delay.LineupsOutProxyListener
import app.matchdetails.delay.LineupsOutThrottleListener
import app.matchdetails.delay.LiveVideoClickListener
import app.matchdetails.delay.MatchCountdownTimer
import app.matchdetails.delay.MatchDetailBackListener
import app.matchdetails.delay.MatchDetailFinishListener
import app.matchdetails.delay.NotificationClickListener
import app.matchdetails.delay.ToolbarDelayCoroutine
import app.matchdetails.delay.WalletClickListener
import app.matchdetails.delay.WalletVisibilityObserver
import app.contest.leagues.ContestFragment
import app.contest.leagues.WebViewFragment
import app.contest.callbacks.ContestCallbacks
import app.quarelia.callback.ContestPresenter
import app.profile.api.callbacks.ProfileCallback
import app.profile.api.views.ProfileView
import app.analytics.AnalyticsEvents
import app.ui.form.BooleanHolder

import com.google.gson.JsonObject

import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

import org.koin.android.ext.android.getKoin

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Implements ContestCallbacks with mostly empty handlers. Only onMatchLoaded, onStatusMessage,
 * onError and onProfile change anything on this screen.
 */
class MatchDetailAct : BaseActivity(),
    ContestCallbacks,
    SwipeRefreshLayout.OnRefreshListener,
    ProfileView {
  /**
   * The presenter is built with this activity as its callback target, so it cannot be shared with
   * another screen.
   */
  @JvmField val presenter = ContestPresenter(this)
  private val tag: String = MatchDetailAct::class.java.simpleName
  /**
   * Lazy, so ProfileCallback is only built the first time onActivityResult needs fetchProfile.
   */
  private val analyticsHelper by lazy { ProfileCallback(this) }

  @JvmField var startTime = System.currentTimeMillis()
  /**
   * The initializer is not synchronized, so two threads reading this for the first time at once
   * could each resolve AnalyticsEvents from Koin.
   */
  val dataStore: AnalyticsEvents by lazy(LazyThreadSafetyMode.NONE) {
    getKoin().get<AnalyticsEvents>()
  }
  override fun getScreenName(): String = tag

  /**
   * Read once from the extras key "15", and an empty string if the intent or key is missing.
   * updateTeamScores compares it with "CRICKET".
   */
  val gameCategory by lazy {
    intent?.extras?.getString("15", "") ?: ""
  }
  /**
   * Set in init from the extras and replaced in onMatchLoaded. Reading it before init throws
   * UninitializedPropertyAccessException.
   */
  lateinit var matchModel: MatchModel
  /**
   * onMatchLoaded dismisses and clears this once the match is no longer waiting to start.
   */
  @JvmField var dialogFrag: LineupsOutDialog? = null
  /**
   * Lets onResume rebuild liveTimer only after a real pause, not on the first resume.
   */
  private var wasPaused = false
  /**
   * Replaced by a new ContestFragment on every init call.
   */
  lateinit var matchDetailFrag: ContestFragment

  companion object {
    const val DEFAULT_CODE = 0

    /**
     * Writes the same keys ("14" for the model, "15" for the category) that init and gameCategory
     * read back.
     */
    @JvmStatic
    fun createArgs(matchModel: MatchModel, gameCategory: String): Bundle {
      val bundle = Bundle()
      bundle.putSerializable("14", matchModel)
      bundle.putString("15", gameCategory)
      return bundle
    }
    /**
     * Always targets R.id.fm_container. By default it adds no back-stack entry and animates.
     */
    fun loadFragment(act: MatchDetailAct, frg: Fragment, addToBackStack: Boolean = false, allowStateLoss: Boolean = false, animate: Boolean = true, bundle: Bundle? = null) {
      act.loadFragment(frg, R.id.fm_container, addToBackStack, allowStateLoss, bundle, animate)
    }
  }

  override fun getLayoutResId() = R.layout.act_match_detail

  override fun getLogTag(): String? = null

  private var liveTimer: CountDownTimer? = null

  /**
   * Cancels the pending timer before reloading, so a timer tick and the manual reload do not
   * overlap. For upcoming matches loadLiveScore does nothing and only the swipe spinner is left.
   */
  override fun onRefresh() {
    liveTimer?.cancel()
    loadLiveScore()
  }

  /**
   * Adds one scorecard WebViewFragment to the ContestFragment's pages, only when none exists yet
   * and the model has showScorecard set. The match id goes to the page under the key "84".
   */
  fun addScorecardTab() {

    val frag = matchDetailFrag

    // Copies the newest model into the fragment so showScorecard is checked against current data.
    frag.matchModel = matchModel

    if (frag.matchCategoryFragList.filterIsInstance<WebViewFragment>().isNullOrEmpty()) {
      if (frag.matchModel.showScorecard) {
        val bundle = Bundle()
        bundle.putString("84", matchModel.matchId)
        val scorecardFrag = WebViewFragment()
        scorecardFrag.arguments = bundle
        frag.matchCategoryFragList.add(scorecardFrag)

        // register the scorecard tab title and rebind the tabs to the pager
        val title = frag.getScorecardTitle()
        val pagerAdapter = frag.requireView().findViewById<CustomViewPager>(R.id.vp_match_category).adapter
        (pagerAdapter as? PageFragmentAdapter)?.let {
          it.mFragmentTitleList.remove(title)
          it.mFragmentTitleList.add(title)
        }
        val tabLayout = frag.requireView().findViewById<TabLayout>(R.id.tab_match_category)
        // The tab listener is detached while the adapter is notified and attached again
        // afterwards, so selection callbacks are not active during the rebind.
        tabLayout.removeOnTabSelectedListener(frag.getTabSelectedListener())
        frag.requireView().findViewById<CustomViewPager>(R.id.vp_match_category).adapter?.notifyDataSetChanged()
        // For example, four tabs switch to scrollable mode and three stay fixed.
        if (tabLayout.tabCount > 3) {
          tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
          tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        tabLayout.addOnTabSelectedListener(frag.getTabSelectedListener())
      }
    }
  }

  /**
   * Runs only for Live, Completed and InReview. It redraws the score row from the current model
   * first, then requests fresh detail using the match id, or an empty string when the id is null.
   */
  fun loadLiveScore() {
    if (matchModel.matchStatus == MatchStatus.Live ||
        matchModel.matchStatus == MatchStatus.Completed ||
        matchModel.matchStatus == MatchStatus.InReview) {
      updateTeamScores()
      presenter.loadMatchDetail(matchModel.matchId.orEmpty(), MatchDetailAct::class.java)
    }
  }

  /**
   * The handlers from here to onLeaderboardLoaded are deliberately empty. This screen reacts only
   * to onMatchLoaded, to errors and to the profile.
   */
  override fun onMatchDetail(resMatchDetail: ResMatchDetail) {}
  override fun onApiError(editTeamResponse: BaseResponse) {}
  override fun onFailure(switchTeamResponse: BaseResponse) {}

  override fun onContestDetail(resMatchDetail: ResContestDetailModel) {}

  override fun onTeamCreated(resCreateTeam: ResCreateTeam) {}
  override fun onMyTeam(team: ResMyTeam?) {}

  override fun onTeamPlayers(response: ResTeamPlayers) {}

  override fun onLeaderboard(response: ResLeaderboard) {}
  override fun onLeaderShipBoard(resLeaderShipBoard: ResLeaderShipBoard) {}
  override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {}
  override fun onJoinedMatchPlayersList(response: ResJoinedMatchPlayers) {}

  override fun onSeasonPoints(response: ResSeasonPoints) {}

  override fun onResponse(baseResponse: BaseResponse) {}

  override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}

  override fun onPlayerScore(resScore: ResPlayerScore) {}

  override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}

  override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {}

  override fun onLeagueJoined(resJoinLeague: ResJoinLeague) {}

  override fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {}
  override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}

  override fun onLeaderboardLoaded(response: ResLeaderboard) {}

  /**
   * Skipped once the activity is finishing or destroyed, and any exception is printed instead of
   * thrown. A live match gets a fresh timer; the old one is cancelled first, so only one runs.
   */
  override fun onMatchLoaded(matchModel: MatchModel) {
    try {
      if (!isDestroyed && !isFinishing) {
        findViewById<SwipeRefreshLayout>(R.id.swipe_match_detail)?.apply {
          isRefreshing = false
        }
        if (matchModel.matchStatus == MatchStatus.Live) {
          liveTimer?.cancel()
          liveTimer =
              MatchCountdownTimer(
                this@MatchDetailAct,
                Constants.Timeouts.shortDelayMillis)
          liveTimer?.start()
        }
        // An upcoming match whose start has passed shows the waiting view and is rewritten to Live
        // with no postID before it is stored. Because the timer check above already ran, this call
        // shows Live in the header but starts no timer.
        if (matchModel.matchStatus == MatchStatus.Upcoming && matchModel.isPastMatch) {
          findViewById<LinearLayout>(R.id.ll_live_match_waiting).visibility = View.VISIBLE
          matchModel.matchStatus = MatchStatus.Live
          matchModel.postID = null
        } else {
          findViewById<LinearLayout>(R.id.ll_live_match_waiting).visibility = View.GONE
          dialogFrag?.dismiss()
          dialogFrag = null

          (supportFragmentManager.findFragmentByTag(
              ContestDetailFragment::class.java
                  .simpleName) as? ContestDetailFragment)
              ?.onRefresh()
              ?: matchDetailFrag.reload()
        }

        // Must be stored before the four calls below, which all read this.matchModel.
        this.matchModel = matchModel
        bindHeader()
        updateTeamScores()
        addScorecardTab()
        updateSwipeRefresh()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Pull-to-refresh is on only for live or finished matches. It can also be switched off by
   * scorecard scrolling or by the fragment's swipe lock.
   */
  private fun updateSwipeRefresh() {
    // pull-to-refresh only while the match is live or finished
    findViewById<SwipeRefreshLayout>(R.id.swipe_match_detail).isEnabled =
        (matchModel.matchStatus == MatchStatus.Live ||
            matchModel.matchStatus == MatchStatus.Completed ||
            matchModel.matchStatus == MatchStatus.InReview)
    if (findViewById<SwipeRefreshLayout>(R.id.swipe_match_detail).isEnabled) {
      // if it is scorecard webview
      val frag = matchDetailFrag

      // Keeps refresh enabled only while the web view is at the top (scrollY <= 0). Scrolling back
      // up inside the scorecard therefore does not trigger a refresh.
      val scrollListener =
          object : CustomWebView.WebViewScrollListener {
            override fun onScrolled(scrollY: Int) {
              findViewById<SwipeRefreshLayout>(R.id.swipe_match_detail).isEnabled = scrollY <= 0
            }
          }
      for (fragment in frag.matchCategoryFragList) {
        if (fragment is WebViewFragment) {
          try {
            // requireView throws if the page has no view yet. The catch sits inside the loop, so
            // the other pages are still handled.
            fragment.requireView().findViewById<CustomWebView>(R.id.webview).setScrollListener(scrollListener)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }

      // The fragment passes true to disable swipe and false to enable it again.
      val listener: (Boolean) -> Unit = { disableSwipe ->
        findViewById<SwipeRefreshLayout>(R.id.swipe_match_detail).isEnabled = !disableSwipe
      }
      matchDetailFrag.swipeLockListener = listener
    }
  }

  /**
   * Without extras the activity finishes at once. bindHeader also calls this again when the
   * countdown turns live, which rebuilds the fragment and the listeners from the updated extras.
   */
  override fun init() {
    if (intent.extras == null) {
      finish()
      return
    }
    val extras = intent.extras!!
    // The cast fails if the extras have no MatchModel under "14".
    matchModel = extras.getSerializable("14") as MatchModel
    bindHeader()

    findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(MatchDetailBackListener(this))
    findViewById<AppCompatImageView>(R.id.iv_notification).setOnClickListener(NotificationClickListener(this))
    findViewById<SwipeRefreshLayout>(R.id.swipe_match_detail).setOnRefreshListener(this)

    findViewById<MaterialButton>(R.id.btn_back).setOnClickListener(MatchDetailFinishListener(this))

    matchDetailFrag = ContestFragment()
    // The whole extras bundle, including the model and category, becomes the fragment's arguments.
    intent?.let { i -> i.extras?.let { bundle -> loadFragment(this, matchDetailFrag, animate = false, bundle = bundle) } }

    loadLiveScore()
    findViewById<SwipeRefreshLayout>(R.id.swipe_match_detail).isEnabled =
        (matchModel.matchStatus == MatchStatus.Live ||
            matchModel.matchStatus == MatchStatus.Completed ||
            matchModel.matchStatus == MatchStatus.InReview)

    // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
    getKoin().get<BooleanHolder>().state.observe(this, WalletVisibilityObserver(this))
    findViewById<AppCompatImageView>(R.id.iv_wallet_balance).setOnClickListener(
        WalletClickListener(this))
  }

  /**
   * Redraws the toolbar from matchModel. The live icon is hidden first and shown again only for
   * Live.
   */
  private fun bindHeader() {
    val model = matchModel
    findViewById<AppCompatTextView>(R.id.txt_title).text = model.shortName
    findViewById<CountDownTimerTextView>(R.id.txt_sub_title).setText(model.matchStatus.localeTextRes)
    findViewById<CircularImageView>(R.id.iv_live).visibility = View.GONE
    when (model.matchStatus) {
      MatchStatus.Upcoming -> {
        // Starts the countdown to matchStartTime. If the user is logged in when it changes state,
        // the model is marked Live, written back into the intent under "14", and init runs so the
        // whole screen rebuilds as live.
        model.matchStartTime?.let { date -> CountDownTimerTextView.setMatchDateTime(findViewById(R.id.txt_sub_title), date, false, false, 4) }
        findViewById<CountDownTimerTextView>(R.id.txt_sub_title).setMatchStateChangeListener {
          if (getSession().isLoggedIn()) {
            val extras = intent!!.extras!!
            matchModel.matchStatus = MatchStatus.Live
            matchModel.postID = null
            extras.putSerializable("14", matchModel)
            intent.putExtras(extras)
            init()
          }
        }
        findViewById<CountDownTimerTextView>(R.id.txt_sub_title).lastMinuteListener = {
          lifecycleScope.launch { ToolbarDelayCoroutine()() }
        }
      }
      MatchStatus.Live -> {
        findViewById<CircularImageView>(R.id.iv_live).visibility = View.VISIBLE
      }
      else -> {
      }
    }
    var videoId: String? = null
    model.streamUrl?.let {
      if (it.isNotBlank() == true) {
        val removeYoutubeUrlStub = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/"
        var url2: String? = it
        var m: Matcher =
            Pattern.compile(removeYoutubeUrlStub).matcher(url2)
        if (m.find()) {
          url2 = url2?.replace(m.group(), "")
        }
        val youtubeRegex = VideoUrlUtils.videoIdPatterns
        for (regex in youtubeRegex) {
          m = Pattern.compile(regex).matcher(url2)
          if (m.find()) {
            videoId = (m.group(1))
            break
          }
        }
      }
    }
    // The watch button appears only when an id was found. Its LIVE label appears only for live
    // matches.
    if (videoId == null) {
      findViewById<ConstraintLayout>(R.id.iv_watch_live_match).visibility = View.GONE
    } else {
      findViewById<ConstraintLayout>(R.id.iv_watch_live_match).visibility = View.VISIBLE
      if (model.matchStatus == MatchStatus.Live) {
        findViewById<AppCompatTextView>(R.id.text_live).visibility = View.VISIBLE
      } else {
        findViewById<AppCompatTextView>(R.id.text_live).visibility = View.GONE
      }
      findViewById<ConstraintLayout>(R.id.iv_watch_live_match).setOnClickListener(
          LiveVideoClickListener(this, model, videoId))
    }

    // The lineups chip appears only for upcoming matches whose lineups are out.
    if (model.matchStatus == MatchStatus.Upcoming && model.lineupsOut) {
      findViewById<Chip>(R.id.btn_lineups_out).visibility = View.VISIBLE
      findViewById<Chip>(R.id.btn_lineups_out).setOnCloseIconClickListener(LineupsOutProxyListener(this))
      findViewById<Chip>(R.id.btn_lineups_out).setOnClickListener(
          LineupsOutThrottleListener(this))
    } else {
      findViewById<Chip>(R.id.btn_lineups_out).visibility = View.GONE
    }
  }

  override fun onRawResult(response: JsonObject) {}
  override fun onRawError(pointSystem: JsonObject) {}
  /**
   * Stops the progress indicator and the swipe spinner so a failed refresh does not leave them
   * spinning, then shows the message. onError takes the same path.
   */
  override fun onStatusMessage(errorMessage: String, statusCode: Int, messageType: Int) {
    hideProgress()
    findViewById<SwipeRefreshLayout>(R.id.swipe_match_detail)?.apply { isRefreshing = false }
    showErrorMessage(errorMessage)
  }

  override fun onError(errorMessage: String, statusCode: Int, messageType: Int) = onStatusMessage(errorMessage, statusCode, messageType)

  /**
   * Saves the fetched user in the session and posts MatchState.Empty on the default EventBus.
   */
  override fun onProfile(resProfile: ResProfile) {
    getSession().setUser(resProfile.user)
    EventBus.getDefault().post(MatchState.Empty.INSTANCE)
  }
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 104 with RESULT_OK refetches the profile. Any other result is ignored.
    if ((requestCode == 104) && resultCode == Activity.RESULT_OK) {
      analyticsHelper.fetchProfile(MatchDetailAct::class.java)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cancelled here so the timer cannot call back into a destroyed activity.
    liveTimer?.cancel()
  }

  /**
   * The score row shows when either team has a non-blank score. The result line shows only when
   * winning is non-blank.
   */
  fun updateTeamScores() {
    if (!matchModel.teamA?.teamScore.isNullOrBlank() || !matchModel.teamB?.teamScore.isNullOrBlank()) {
      findViewById<LinearLayout>(R.id.ll_scorecard).visibility = View.VISIBLE
      findViewById<AppCompatTextView>(R.id.tv_team_1_name).text = matchModel.teamA?.teamShortName
      findViewById<AppCompatTextView>(R.id.tv_team_2_name).text = matchModel.teamB?.teamShortName
      findViewById<AppCompatTextView>(R.id.tv_team_1_score).text = matchModel.teamA?.teamScore
      findViewById<AppCompatTextView>(R.id.tv_team_2_score).text = matchModel.teamB?.teamScore
      when (gameCategory) {
        "CRICKET" -> {
          // Counts the teams with a non-empty score. For example, teamA "145/3" and teamB empty
          // give 1, so team 2's score field gets the yet-to-bat hint.
          val determine = (!matchModel.teamA?.teamScore.isNullOrEmpty()).toInt() + (!matchModel.teamB?.teamScore.isNullOrEmpty()).toInt()
          if (determine == 1) {
            (if (matchModel.teamA?.teamScore.isNullOrEmpty())
                  findViewById<AppCompatTextView>(R.id.tv_team_1_score)
            else findViewById<AppCompatTextView>(R.id.tv_team_2_score)).setHint(R.string.yet_to_bat)
          }
        }
      }
    } else {
      findViewById<LinearLayout>(R.id.ll_scorecard).visibility = View.GONE
    }
    if (!matchModel.winning.isNullOrBlank()) {
      findViewById<AppCompatTextView>(R.id.tv_match_result).visibility = View.VISIBLE
      findViewById<AppCompatTextView>(R.id.tv_match_result).text = matchModel.winning
    } else {
      findViewById<AppCompatTextView>(R.id.tv_match_result).visibility = View.GONE
    }
  }

  /**
   * Cancels the timer while the screen is hidden and records the pause for onResume.
   */
  override fun onPause() {
    super.onPause()
    liveTimer?.cancel()
    wasPaused = true
  }
  override fun onResume() {
    super.onResume()
    // Each resume after a pause builds a new MatchCountdownTimer using shortDelayMillis, whatever
    // the match status is.
    if (wasPaused) {
      liveTimer?.cancel()
      liveTimer =
          MatchCountdownTimer(
            this@MatchDetailAct,
            Constants.Timeouts.shortDelayMillis)
      liveTimer?.start()
    }
  }
}

/**
 * Maps true to 1 and false to 0, so the flags above can be summed.
 */
fun Boolean.toInt() = if (this) 1 else 0
