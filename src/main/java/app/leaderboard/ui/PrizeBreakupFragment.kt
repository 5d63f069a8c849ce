/*
 * Lists the selected category's prize breakup in a RecyclerView, taking the rows from the hosting
 * LeaderboardDetailAct. loadData fills prizeBreakups and binds it through LayoutListAdapter, using
 * PrizeBreakupBinder for rows and EmptyPrizeBinder for the empty case. It also registers
 * LeaderboardDataObserver on the adapter, and updateRankLayout then chooses between the list and a
 * one-row summary layout.
 */
package app.leaderboard.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.PrizeBreakup
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.LeaderboardDetailAct
import app.ui.base.BaseFragment
import app.ui.base.LayoutListAdapter
import kotlinx.android.synthetic.main.frag_prize_breakup_leaderboard.*

class PrizeBreakupFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Refilled in place on each loadData, and it keeps its earlier rows if the activity has no
    // category.
    private val prizeBreakups = ArrayList<PrizeBreakup>()
    private val className: String = this::class.java.simpleName

    override fun getLayoutResId(): Int {
        return R.layout.frag_prize_breakup_leaderboard
    }

    // a single prize row is shown in its own layout instead of the list
    fun updateRankLayout() {
        // With exactly one adapter item, that prize's rank and win go in the single-item layout.
        // Zero items, several items or no adapter show the list layout instead.
        val itemCount = rv_prize_breakup.adapter?.itemCount
        if (itemCount != null && itemCount == 1) {
            tv_rank.text = prizeBreakups.first().rank
            tv_wins.text = prizeBreakups.first().prize ?: ""
            single_item_layout.visibility = View.VISIBLE
            non_empty_layout.visibility = View.GONE
        } else {
            single_item_layout.visibility = View.GONE
            non_empty_layout.visibility = View.VISIBLE
        }
    }

    override fun getScreenName(): String = className

    override fun getLogTag(): String? = null

    override fun loadData() {
        val activity = activity as LeaderboardDetailAct
        activity.category?.let {
            prizeBreakups.clear()
            prizeBreakups.addAll(it.prizeBreakupList ?: emptyList())
        }
        val breakupAdapter = LayoutListAdapter(
                R.layout.row_prize_breakup_leaderboard,
                prizeBreakups,
                PrizeBreakupBinder(this) as (RecyclerView.ViewHolder, Int, PrizeBreakup) -> Unit,
                R.id.root
                ,
            EmptyPrizeBinder.INSTANCE as (View, PrizeBreakup, Int) -> Unit
            )
        rv_prize_breakup.adapter = breakupAdapter
        rv_prize_breakup.adapter?.registerAdapterDataObserver(
            LeaderboardDataObserver(
                this
            )
        )
        updateRankLayout()
        // With no prizes, the empty layout is made visible in addition to the list layout chosen
        // above.
        if (prizeBreakups.isEmpty()) {
            empty_layout.visibility = View.VISIBLE
        }
    }

}
