package app.home.banner

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.ui.base.LayoutListAdapter
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguePrice
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel

/**
 * The prize-breakup page of ContestDetailFragment: one row per rank range of the league ("18"),
 * its prize worked out for the match's ("14") status, or a no-data view when the league lists no
 * prizes. A change to the rows' adapter redraws the page.
 */
class LeagueDetailsFragment : BaseFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    lateinit var leagueModel: LeaguesModel

    @JvmField
    val matchStatusLazy: Lazy<MatchStatus> = lazy(LazyThreadSafetyMode.NONE) {
        (requireArguments().getSerializable("14") as? MatchModel)?.matchStatus ?: MatchStatus.Upcoming
    }

    private var prizeAdapter: LayoutListAdapter<LeaguePrice>? = null

    override fun getScreenName(): String = LeagueDetailsFragment::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun getLayoutResId(): Int = R.layout.frag_league_details

    override fun loadData() {
        leagueModel = requireArguments().getSerializable("18") as LeaguesModel
        val binder: Function3<Any?, Any?, Any?, Any?> = PrizeRowBinder(this)
        val adapter = LayoutListAdapter<LeaguePrice>(R.layout.row_prize_breakup, prizes(), { holder, position, price -> binder.invoke(holder, position, price) })
        adapter.registerAdapterDataObserver(AdapterRefreshObserver(this))
        prizeAdapter = adapter
        val list = findCachedView(R.id.rv_prize_breakup) as RecyclerView
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        reloadData()
    }

    /** The view with this id in the fragment's view; null before the view exists. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** Shows the league's prize rows again, or the no-data view when there are none. */
    fun reloadData() {
        val rows = prizes()
        prizeAdapter?.list = rows
        findCachedView(R.id.rv_prize_breakup)?.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
        findCachedView(R.id.layout_no_data)?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun prizes(): List<LeaguePrice> = leagueModel.resLeaguePrize ?: emptyList()
}
