/*
 * Hosts three MatchListFragment pages (Upcoming, Live and Completed) in a tabbed pager. Each
 * page's arguments copy this fragment's category and add its status through createArguments. Live
 * and Completed have refreshOnResume turned off, while Upcoming keeps its default.
 */
package app.mymatches.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ui.base.BaseFragment
import app.ui.base.PageFragmentAdapter
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.google.android.material.tabs.TabLayout

class MyMatchesFragment : BaseFragment() {

    /**
     * Set only in loadData; reading it earlier throws because it is lateinit.
     */
    private lateinit var fragList: ArrayList<Fragment>
    val tagName: String = this::class.java.simpleName

    companion object {

        const val DEFAULT_INDEX = 0
    }

    // "15" carries the game category, "22" the match status
    fun createArguments(status: MatchStatus): Bundle {
        val b = Bundle()
        // A missing category is copied as null, and the child page then falls back to its ""
        // default.
        b.putString("15", arguments?.getString("15"))
        b.putSerializable("22", status)
        return b
    }

    override fun getScreenName(): String {
        return tagName
    }

    override fun getLogTag(): String? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_my_match
    }

    override fun loadData() {
        fragList = ArrayList()

        val fragUpcoming = MatchListFragment()
        fragUpcoming.arguments = createArguments(MatchStatus.Upcoming)
        fragList.add(fragUpcoming)

        val fragLive = MatchListFragment()
        // Only Upcoming may refresh on resume, since it comes first in the pager.
        fragLive.refreshOnResume = false
        fragLive.arguments = createArguments(MatchStatus.Live)
        fragList.add(fragLive)

        val fragCompleted = MatchListFragment()
        fragCompleted.refreshOnResume = false
        fragCompleted.arguments = createArguments(MatchStatus.Completed)
        fragList.add(fragCompleted)

        // Titles are matched to pages by position, so the array must follow the Upcoming, Live,
        // Completed order of fragList.
        val arrStrings =
            resources.getStringArray(R.array.my_matches_cricket_status)
        val arrayList = ArrayList(arrStrings.toList())

        // Keeps all three pages in memory, so switching tabs does not recreate them.
        requireView().findViewById<ViewPager>(R.id.vp_cricket_my_matches_status).offscreenPageLimit =
            fragList.size
        requireView().findViewById<ViewPager>(R.id.vp_cricket_my_matches_status).adapter =
            PageFragmentAdapter(childFragmentManager, fragList, arrayList)

        val layout = requireView().findViewById<TabLayout>(R.id.tab_cricket_my_matches_status)
        layout.setupWithViewPager(requireView().findViewById(R.id.vp_cricket_my_matches_status))
        // Nothing here removes the listener, so each loadData call adds another.
        layout.addOnTabSelectedListener(MyMatchesTabListener(this))

    }
}
