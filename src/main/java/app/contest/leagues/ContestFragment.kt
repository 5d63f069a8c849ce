package app.contest.leagues

import android.view.View
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEvents
import app.ui.base.BaseFragment
import app.ui.base.PageFragmentAdapter
import com.google.android.material.tabs.TabLayout
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager
import org.koin.android.ext.android.getKoin

/**
 * The body of MatchDetailAct: a pager of the match's tabs (contests, my contests, my teams; the
 * scorecard tab is added by MatchDetailAct once the match has one). Each page gets this fragment's
 * arguments ("14" the match, "15" the sport).
 */
class ContestFragment : BaseFragment() {

    companion object {
        /** The first tab, the contest list. */
        const val INITIAL_STATE = 0
    }

    lateinit var matchModel: MatchModel
    var gameCategory = ""

    /** The pages, by tab position; the pager's adapter holds this same list. */
    lateinit var matchCategoryFragList: ArrayList<Fragment>

    @JvmField
    var contestListFragment: ContestListFragment? = null

    /** Told, on each tab change, whether the page is the scorecard web view (MatchDetailAct locks its swipe then). */
    @JvmField
    var swipeLockListener: ((Boolean) -> Unit)? = null

    @JvmField
    val analyticsDelegate: Lazy<AnalyticsEvents> = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<AnalyticsEvents>() }

    private val tabSelectedListener by lazy(LazyThreadSafetyMode.NONE) { MatchTabSelectedListener(this) }

    override fun getScreenName(): String = ContestFragment::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun getLayoutResId(): Int = R.layout.frag_match_detail

    /** The view with this id in the fragment's view; null before the view exists. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    fun getTabSelectedListener(): TabLayout.OnTabSelectedListener = tabSelectedListener

    fun getScorecardTitle(): String = getString(R.string.scorecard)

    override fun loadData() {
        val args = requireArguments()
        matchModel = args.getSerializable("14") as MatchModel
        gameCategory = args.getString("15", "")

        val contests = ContestListFragment()
        contests.arguments = Bundle(args)
        contestListFragment = contests
        val myContests = MyContestsFragment()
        myContests.arguments = Bundle(args)
        val myTeams = MyTeamsFrag()
        myTeams.arguments = Bundle(args)
        matchCategoryFragList = arrayListOf(contests, myContests, myTeams)
        val titles = arrayListOf(
            getString(R.string.contests), getString(R.string.my_contests), getString(R.string.my_teams)
        )

        val pager = requireView().findViewById<CustomViewPager>(R.id.vp_match_category)
        pager.offscreenPageLimit = 2
        pager.adapter = PageFragmentAdapter(childFragmentManager, matchCategoryFragList, titles)
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_match_category)
        tabLayout.setupWithViewPager(pager)
        tabLayout.addOnTabSelectedListener(tabSelectedListener)

        preferences.state.observe(viewLifecycleOwner, ContestHeaderObserver(this))
    }

    /** Reloads the contest list, and the my-contests page when it has a view. */
    fun reload() {
        contestListFragment?.takeIf { it.view != null }?.loadContests()
        matchCategoryFragList.filterIsInstance<MyContestsFragment>().firstOrNull()?.takeIf { it.view != null }?.loadMyContests()
    }
}
