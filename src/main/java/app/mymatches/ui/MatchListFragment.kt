/*
 * Shows one page of the user's matches, filtered by the match status and game category taken from
 * its arguments. loadData reads the category, binds an adapter to the shared matches list and
 * creates the response handler, so it must run before any loadMatches call. onResume,
 * pull-to-refresh and some bus events call loadMatches, which sends getMyMatches with the handler
 * as callback; results return through showMatchList or showError. A successful load restarts the
 * refresh timer and clears showShimmer, so later reloads keep the rows on screen and skip the
 * animation.
 */
package app.mymatches.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.match.list.MatchListAdapter
import app.matches.response.MatchListResponseHandler
import app.matches.view.MatchListView
import app.network.RequestCallback
import app.ui.form.MatchState
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.support.JsonUtils
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchListKt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchListFragment : BaseFragment(),
        SwipeRefreshLayout.OnRefreshListener, MatchListView {

    /**
     * The running timer from startRefreshTimer. It is cancelled on pause, on pull-to-refresh and
     * before each restart, so each fragment has at most one.
     */
    private var refreshTimer: CountDownTimer? = null
    /**
     * Created in loadData with this fragment as its view. It is lateinit, so calling loadMatches
     * before loadData throws.
     */
    private lateinit var myMatchModel: MatchListResponseHandler
    /**
     * Stays empty until loadData reads it from the arguments. It is sent with every request and
     * compared against event categories in onBusEvent.
     */
    private var gameCategory = ""
    // "22" carries the match status
    private val matchStatusLazy: MatchStatus by lazy { requireArguments().getSerializable("22") as MatchStatus }
    private val tag: String = this.javaClass.simpleName
    /**
     * When true, loadMatches hides the list behind the shimmer and showMatchList plays the
     * fall-down animation. startRefreshTimer clears it; onRefresh and an unknown-match join set it
     * again.
     */
    private var showShimmer = true
    /**
     * This same instance is handed to MatchListAdapter. It is only ever changed in place and then
     * followed by notifyDataSetChanged, so the adapter never needs rebuilding.
     */
    private val matches = ArrayList<MatchModel>()

    companion object {

        private const val UNSET_INDEX = 0
        // Shared by all instances, in whole seconds; 0 until the first Upcoming load, so that
        // load always runs.
        private var lastRefreshTime = 0L
    }

    override fun getScreenName(): String {
        return tag
    }

    override fun getLogTag(): String? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_match_list
    }

    override fun onPause() {
        super.onPause()
        // Periodic reloads stop while the page is in the background; onResume decides whether to
        // load again.
        refreshTimer?.cancel()
    }

    override fun onRefresh() {
        refreshTimer?.cancel()
        showShimmer = true
        loadMatches()
    }

    private fun getMatchStatus(): MatchStatus {
        return matchStatusLazy
    }

    override fun onResume() {
        super.onResume()
        // A page first shown here (Live, Completed start with it off) sets itself up first.
        refreshOnResume = true
        // Live and Completed reload on every resume, while Upcoming is throttled by
        // lastRefreshTime.
        if (getMatchStatus() == MatchStatus.Live) {
            loadMatches()
        } else if (getMatchStatus() == MatchStatus.Upcoming) {
            // Whole seconds elapsed are compared with the delay converted to seconds. With a delay
            // of 30000 ms, a resume 29 s after the last load skips, and one at 30 s loads.
            if (System.currentTimeMillis() / 1000 - lastRefreshTime >= Constants.Timeouts.shortDelayMillis / 1000) {
                loadMatches()
                // The time is stamped after enqueueing, not on response, so a failed request still
                // starts the window, and it does so for every instance.
                lastRefreshTime = System.currentTimeMillis() / 1000
            }
        } else if (getMatchStatus() == MatchStatus.Completed) {
            loadMatches()
        }
    }

    fun loadMatches() {
        // Only the first load and explicit reloads swap the list for the shimmer; timer reloads
        // update the rows silently.
        if (showShimmer) {
            requireView().findViewById<RecyclerView>(R.id.rv_match_list).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.shimmer_match_list).visibility =
                View.VISIBLE
        }
        // The handler was built with this fragment, so the BaseFragment branch supplies the
        // request manager.
        val mRepository = when (val mView = myMatchModel.matchView) {
            is BaseFragment -> mView.apiRequestManager
            else -> (mView as BaseActivity).apiRequestManager
        }
        val loadCall = mRepository.serviceModules.homeModule!!
            .getMyMatches(gameCategory, getMatchStatus().value)
        // 24 is the request code of the my matches call
        loadCall.enqueue(RequestCallback(myMatchModel, 24))
        mRepository.addCall(tag, loadCall)
    }

    private fun startRefreshTimer() {
        // Cancel the previous timer before starting a new one
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
        }
        showShimmer = false
        // CountDownTimer.start() returns the timer itself, which keeps a handle for cancel.
        refreshTimer = RefreshTimer(
                this, Constants.Timeouts.shortDelayMillis
        ).start()
    }

    /**
     * The no-data layout and the list are always set to opposite visibilities. matches is never
     * null, so this check acts as an emptiness test.
     */
    private fun updateEmptyState() {
        requireView()
            .findViewById<View>(R.id.layout_no_data)
            ?.visibility = if (matches.isNullOrEmpty()) View.VISIBLE else View.GONE

        requireView()
            .findViewById<RecyclerView>(R.id.rv_match_list)
            ?.visibility = if (matches.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only Upcoming pages subscribe, and onDestroyView unregisters under the same check, so
        // each registration is paired with an unregistration.
        if (getMatchStatus() == MatchStatus.Upcoming) {
            EventBus.getDefault().register(this)
        }
    }

    override fun showError(errorMessage: String, errorCode: Int, requestCode: Int) {
        hideProgressAsync()
        // A no-data error counts as an empty result, clearing the rows and showing the empty
        // layout. Any other error shows a message and keeps the current rows.
        if (JsonUtils.isNoDataError(errorMessage)) {
            matches.clear()
            val adapter = requireView().findViewById<RecyclerView>(R.id.rv_match_list)?.adapter
            adapter?.notifyDataSetChanged()
            updateEmptyState()
        } else {
            showErrorMessage(errorMessage)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_match_list)?.isRefreshing = false
        requireView().findViewById<LinearLayout>(R.id.shimmer_match_list)?.visibility =
            View.GONE
    }

    override fun showMatchList(resMatchList: ResMatchList) {
        // Read before startRefreshTimer clears the flag, so the animation follows whether this
        // load showed the shimmer.
        val animateList = showShimmer
        when (getMatchStatus()) {
            MatchStatus.Upcoming -> {
                // The sort's return value is discarded, and matches receives data in whatever
                // order it holds afterward. Upcoming is ascending, while Live and Completed are
                // descending.
                resMatchList.data?.let { ResMatchListKt.sortByDate(it) }
                // Pages that are detached or hidden do not start a timer after their load.
                if (isAdded && isVisible) {
                    startRefreshTimer()
                }
            }
            MatchStatus.Live, MatchStatus.Completed -> {
                resMatchList.data?.let { ResMatchListKt.sortByDateDesc(it) }
                if (isAdded && isVisible) {
                    startRefreshTimer()
                }
            }
            else -> {}
        }
        // Contents are replaced rather than the list reassigned, because the adapter holds this
        // reference.
        matches.clear()
        resMatchList.data?.let { matches.addAll(it) }
        if (animateList) {
            val list = requireView().findViewById<RecyclerView>(R.id.rv_match_list)
            list?.apply {
                layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
                scheduleLayoutAnimation()
            }
        }
        // The !! fails if a response arrives before loadData has attached the adapter.
        val adapter = requireView().findViewById<RecyclerView>(R.id.rv_match_list)?.adapter!!
        adapter.notifyDataSetChanged()
        updateEmptyState()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_match_list)?.isRefreshing = false
        hideProgressAsync()
        requireView().findViewById<LinearLayout>(R.id.shimmer_match_list)?.visibility =
            View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(busEvent: MatchState) {
        // The event must reach the page flagged refreshOnResume, with a logged-in user, on an
        // Upcoming page; otherwise it is dropped.
        if (refreshOnResume && loadingController.isLoggedIn() && getMatchStatus() == MatchStatus.Upcoming) {
            when (busEvent) {
                is MatchState.GameSelected -> {
                    if (busEvent.gameCategory == gameCategory) {
                        // The count is raised on the shared MatchModel object and then the whole
                        // list redraws; unknown match IDs are ignored.
                        matches.find { it.matchId == busEvent.matchId }?.let {
                            it.teamsCount = it.teamsCount.inc()
                            requireView().findViewById<RecyclerView>(R.id.rv_match_list).adapter?.notifyDataSetChanged()
                        }
                    }
                }
                is MatchState.JoinLeague -> {
                    if (busEvent.gameCategory == gameCategory) {
                        // Only events with isJoined false bump contestCount. If the match isn't
                        // listed yet, the timer is cancelled and a full shimmer reload fetches it.
                        if (!busEvent.isJoined) {
                            val match = matches.find { it.matchId == busEvent.matchId }
                            if (match != null) {
                                match.contestCount = match.contestCount.inc()
                                requireView().findViewById<RecyclerView>(R.id.rv_match_list).adapter?.notifyDataSetChanged()
                            } else {
                                refreshTimer?.cancel()
                                showShimmer = true
                                loadMatches()
                            }
                        }
                    }
                }
                is MatchState.MatchSelected -> {
                }
                is MatchState.Success -> {
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Mirrors the registration check in onViewCreated.
        if (getMatchStatus() == MatchStatus.Upcoming) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun loadData() {
        requireView().findViewById<View>(R.id.layout_no_data)
            .findViewById<TextView>(R.id.tv_no_data_message).text =
            getString(R.string.no_match_found)

        // "15" carries the game category
        arguments?.let {
            // The default keeps gameCategory at "" when the key is absent.
            it.getString("15", "")?.let { category -> gameCategory = category }
        }
        // This must precede any loadMatches call, since myMatchModel is lateinit.
        myMatchModel = MatchListResponseHandler(this)
        // This runs after gameCategory is read, so the adapter gets the real category. It also
        // wraps the live matches list.
        val matchListAdapter = MatchListAdapter(
                requireContext(),
                matches,
                getMatchStatus(),
                gameCategory,
                activity as BaseActivity, false, null, MatchItemListener(this), 0
        )
        requireView().findViewById<RecyclerView>(R.id.rv_match_list)
            .adapter = matchListAdapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_match_list)
            ?.setOnRefreshListener(this)

        val liveData = preferences.state
        // The fragment is the lifecycle owner, so MatchListObserver receives state only while the
        // fragment is active.
        liveData.observe(this, MatchListObserver(this))
    }

}
