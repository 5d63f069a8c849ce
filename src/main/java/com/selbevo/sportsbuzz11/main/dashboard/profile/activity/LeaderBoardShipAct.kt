/*
 * selectedTab is the screen's only state. The tab listeners receive this activity, and updateTabs
 * reads selectedTab to mark one tab and request that tab's period from ProfileCallback.
 * onLeaderShipBoard then refills rows, the list the adapter itself holds, and redraws it. Because
 * the adapter keeps that list, rows is cleared and refilled in place and never reassigned. Errors
 * hide the progress and show the message; onProfile and onResponse do nothing.
 */
package com.selbevo.sportsbuzz11.main.dashboard.profile.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.api.callbacks.ProfileCallback
import app.profile.api.views.ProfileView
import app.profile.ui.LeaderBoardBackListener
import app.profile.ui.LeaderBoardTabOneListener
import app.profile.ui.LeaderBoardTabTwoListener
import app.profile.ui.LeaderBoardTabZeroListener
import app.ui.base.BaseActivity
import app.ui.base.LayoutListAdapter
import app.ui.support.JsonUtils.formatNumber
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile

/**
 * The profile leaderboard: three tabs (this week, this month, all time); the selected tab is
 * highlighted and its board (rank, user name, winnings) is loaded and listed (request code 38).
 */
class LeaderBoardShipAct : BaseActivity(), ProfileView {

    companion object {
        const val defaultCode = 0

        /** The board period sent for each tab, in tab order. */
        private val PERIODS = listOf("W", "M", "A")
    }

    /**
     * Index into both tabIds and PERIODS, valid from 0 to 2; any other value makes updateTabs
     * throw on PERIODS.
     */
    @JvmField var selectedTab = 0

    private val presenter by lazy { ProfileCallback(this) }

    /**
     * Same order as PERIODS: the tab at index i requests PERIODS[i].
     */
    private val tabIds = listOf(R.id.tv_tab_week, R.id.tv_tab_month, R.id.tv_tab_all)

    /** The selected period's board. */
    private val rows = ArrayList<ResLeaderShipBoard.Data>()

    override fun getLayoutResId(): Int = R.layout.act_leaderboard_ship

    override fun getScreenName(): String = LeaderBoardShipAct::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun init() {
        findViewById<TextView>(R.id.txt_title).text = getString(R.string.profile_option_leaderboard)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener(LeaderBoardBackListener(this))
        findViewById<TextView>(R.id.tv_tab_week).setOnClickListener(LeaderBoardTabZeroListener(this))
        findViewById<TextView>(R.id.tv_tab_month).setOnClickListener(LeaderBoardTabOneListener(this))
        findViewById<TextView>(R.id.tv_tab_all).setOnClickListener(LeaderBoardTabTwoListener(this))
        // The adapter is given rows itself, so a later clear and addAll on rows shows up after a
        // notify.
        findViewById<RecyclerView>(R.id.rv_leaderboard).adapter = LayoutListAdapter(R.layout.row_leadership_board, rows, ::bindRow)
        // The first open loads tab 0, the weekly board.
        updateTabs()
    }

    /** Marks the selected tab and loads its board. */
    fun updateTabs() {
        // Exactly one tab is marked: selectedTab 1, for example, selects tv_tab_month and clears
        // the other two.
        tabIds.forEachIndexed { index, id -> findViewById<TextView>(id).isSelected = index == selectedTab }
        showProgress()
        // For selectedTab 2 this sends "A"; the class goes along with the request.
        presenter.fetchLeaderShipBoard(PERIODS[selectedTab], LeaderBoardShipAct::class.java)
    }

    override fun onLeaderShipBoard(resLeaderShipBoard: ResLeaderShipBoard) {
        hideProgress()
        // A reply with null data leaves the list empty instead of keeping the previous tab's
        // board.
        rows.clear()
        resLeaderShipBoard.data?.let { rows.addAll(it) }
        findViewById<RecyclerView>(R.id.rv_leaderboard).adapter?.notifyDataSetChanged()
    }

    private fun bindRow(holder: RecyclerView.ViewHolder, position: Int, row: ResLeaderShipBoard.Data) {
        holder.itemView.findViewById<TextView>(R.id.tv_rank).text = row.rank.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = row.username
        // Winnings go through formatNumber before they fill the rs_amount string.
        holder.itemView.findViewById<TextView>(R.id.tv_winnings).text = getString(R.string.rs_amount, row.winnings.formatNumber())
    }

    override fun onProfile(resProfile: ResProfile) {}

    override fun onResponse(baseResponse: BaseResponse) {}

    /**
     * Hides the progress started by updateTabs, so a failed load does not leave it spinning.
     */
    override fun onError(errorMessage: String, requestCode: Int, type: Int) {
        hideProgress()
        showErrorMessage(errorMessage)
    }
}
