/*
 * Shows the upcoming matches of one sport and keeps them current. loadData points the adapter at
 * the shared matches list and starts the first load. BannerViewModel answers through onMatchList,
 * onMatchListLoaded or onError, which refill that list and switch between shimmer, list and
 * no-data views. The showShimmer flag is shared by every load: it is true for the first load and
 * for a swipe, and it becomes false once the refresh timer starts. The timer runs only while the
 * page is resumed; onPause stops it and onResume starts it again.
 */
package app.home.banner

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dashboard.home.main.viewmodel.BannerViewModel
import app.dashboard.home.promo.PromoListener
import app.match.list.MatchListAdapter
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.support.JsonUtils
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchListKt
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationCount
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationList
import com.selbevo.sportsbuzz11.api.model.home.response.ResStreamButtonVisibility

/**
 * The upcoming matches of one sport (argument "15") on the home tab: loaded with a shimmer, then
 * reloaded quietly every 30 s while the page is on screen, or at once on a swipe. A row's lineups
 * chip opens LineupsOutDialog.
 */
class MatchListFragment : BaseFragment(), PromoListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter keeps this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    private val matches = ArrayList<MatchModel>()
    private var gameCategory = ""
    /**
     * If this is true, the next load hides the list behind the shimmer. If it is false, the old
     * rows stay visible while the new ones load.
     */
    private var showShimmer = true
    /**
     * There is at most one timer, because every start or swipe cancels the previous one first.
     */
    private var refreshTimer: CountDownTimer? = null
    private val presenter by lazy { BannerViewModel(this) }

    override fun getScreenName(): String = MatchListFragment::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun getLayoutResId(): Int = R.layout.frag_match_list

    /** The view with this id in the fragment's layout, or null before the view exists. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun loadData() {
        // A missing argument gives an empty category, which is still sent with the request.
        gameCategory = arguments?.getString("15", "") ?: ""
        requireView().findViewById<View>(R.id.layout_no_data)
            .findViewById<TextView>(R.id.tv_no_data_message).text = getString(R.string.no_match_found)
        // Once the adapter is set, onResume takes it as the sign that the page has loaded before.
        requireView().findViewById<RecyclerView>(R.id.rv_match_list).adapter = MatchListAdapter(
            requireContext(), matches, MatchStatus.Upcoming, gameCategory,
            activity as BaseActivity, false, LineupsClickHandler(this) as (MatchModel) -> Unit, null, 0
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_match_list).setOnRefreshListener(this)
        showShimmer = true
        loadUpcomingMatches()
    }

    /** Asks for the sport's upcoming matches; only a first or forced load shows the shimmer. */
    fun loadUpcomingMatches() {
        // A quiet reload skips this block, so the list stays visible until showMatches replaces
        // the rows.
        if (showShimmer) {
            requireView().findViewById<RecyclerView>(R.id.rv_match_list).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.shimmer_match_list).visibility = View.VISIBLE
        }
        // The second argument is the inverse of the flag: false for a shimmer load, true for a
        // quiet reload.
        presenter.getUpcomingMatches(gameCategory, !showShimmer, MatchListFragment::class.java)
    }

    override fun onRefresh() {
        // The timer is stopped so it cannot start a second load during the swipe's load.
        refreshTimer?.cancel()
        showShimmer = true
        loadUpcomingMatches()
    }

    override fun onResume() {
        super.onResume()
        // A page that has loaded before picks up its 30 s reloads again.
        if (view?.findViewById<RecyclerView>(R.id.rv_match_list)?.adapter != null) startRefreshTimer()
    }

    override fun onPause() {
        super.onPause()
        // Without this cancel, reloads would keep running while the page is off screen.
        refreshTimer?.cancel()
    }

    private fun startRefreshTimer() {
        refreshTimer?.cancel()
        // All loads after this one are quiet until the next swipe or loadData.
        showShimmer = false
        refreshTimer = RefreshCountDownTimer(this, Constants.Timeouts.shortDelayMillis).start()
    }

    private fun showMatches(resMatchList: ResMatchList) {
        // The answer can arrive after the view is destroyed; in that case nothing is touched.
        val view = view ?: return
        matches.clear()
        // If data is null, the list stays empty and the no-data layout is shown.
        resMatchList.data?.let {
            ResMatchListKt.sortByDate(it)
            matches.addAll(it)
        }
        view.findViewById<RecyclerView>(R.id.rv_match_list).adapter?.notifyDataSetChanged()
        updateEmptyState()
        // An answer that arrives after onPause does not restart the reloads; onResume does that
        // later.
        if (isResumed) startRefreshTimer()
    }

    private fun updateEmptyState() {
        val view = view ?: return
        // Both kinds of loading end here: the swipe spinner and the shimmer.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_match_list).isRefreshing = false
        view.findViewById<LinearLayout>(R.id.shimmer_match_list).visibility = View.GONE
        view.findViewById<View>(R.id.layout_no_data).visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<RecyclerView>(R.id.rv_match_list).visibility = if (matches.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onMatchList(resMatchList: ResMatchList) = showMatches(resMatchList)

    override fun onMatchListLoaded(resMatchList: ResMatchList) = showMatches(resMatchList)

    override fun onError(errorMessage: String, requestCode: Int, statusCode: Int) {
        // A no-data answer empties the list without a message. Other errors show their message and
        // keep the rows already shown.
        if (JsonUtils.isNoDataError(errorMessage)) {
            matches.clear()
            view?.findViewById<RecyclerView>(R.id.rv_match_list)?.adapter?.notifyDataSetChanged()
        } else {
            showErrorMessage(errorMessage)
        }
        updateEmptyState()
    }

    override fun onBannerList(resBannerList: ResBannerList) {}

    override fun onStreamButtonVisibility(response: ResStreamButtonVisibility) {}

    override fun onNotificationCount(response: ResNotificationCount) {}

    override fun onNotificationList(response: ResNotificationList) {}

    override fun onBaseResponse(response: BaseResponse) {}

    companion object {
        const val INITIAL_VALUE = 0
    }
}
