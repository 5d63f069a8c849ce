// Home (HomeAct after the splash): the shell's tabs, the stand-in's banners in the carousel, one
// match list a sport with the stand-in's matches (a row opens MatchDetailAct); My Matches, logged in.
package app.dashboard

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.LoggedInTest
import app.start
import app.waitFor
import com.google.android.material.tabs.TabLayout
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// logged in: a logged-out user's tap on a match opens the login instead
class HomeActTest : LoggedInTest() {

    /** The rows' "team vs team", the list laid out first (a page just picked may not be yet). */
    private fun RecyclerView.teams(): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { rowTeams(getChildAt(it)) }
    }

    private fun rowTeams(row: View): String =
        row.findViewById<TextView>(R.id.tv_team1_name).text.toString() + " vs " + row.findViewById<TextView>(R.id.tv_team2_name).text

    @Test
    fun showsBannersAndEachSportsMatchesAndARowOpensTheMatch() {
        val home = start(HomeAct::class.java)
        waitFor("the cricket match rows") { (home.findViewById<RecyclerView>(R.id.rv_match_list)?.childCount ?: 0) > 0 }
        // the shell's tabs (home, my matches, profile, and leaderboard when enabled) and one tab a sport
        assertEquals(listOf("Cricket", "Football"), home.findViewById<TabLayout>(R.id.tab_lt_home_games).let { t ->
            (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } })
        // the cricket list: the upcoming matches, soonest first
        val list = home.findViewById<RecyclerView>(R.id.rv_match_list)
        assertEquals(listOf("CHE vs MUM", "MUM vs DEL"), list.teams())
        // the two home banners, with a copy of each at the far end so the carousel loops
        waitFor("the home banners") { home.findViewById<ViewPager>(R.id.vp_home_banner).adapter?.count == 4 }

        list.getChildAt(0).findViewById<View>(R.id.root).performClick()
        assertEquals(MatchDetailAct::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    private fun FragmentActivity.allFragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::walk)
        return supportFragmentManager.fragments.flatMap(::walk)
    }

    @Test
    fun myMatchesListsTheUsersMatchesByStatus() {
        val home = start(HomeAct::class.java)
        waitFor("the shell's tabs") { (home.findViewById<TabLayout>(R.id.tab_layout_home)?.tabCount ?: 0) >= 3 }
        home.findViewById<TabLayout>(R.id.tab_layout_home).getTabAt(1)!!.select()

        fun cricketList(status: MatchStatus) = home.allFragments().filterIsInstance<app.mymatches.ui.MatchListFragment>()
            .firstOrNull { it.arguments?.getSerializable("22") == status && it.arguments?.getString("15") == "CRICKET" }
            ?.view?.findViewById<RecyclerView>(R.id.rv_match_list)
        waitFor("the upcoming page") { cricketList(MatchStatus.Upcoming)?.adapter != null }
        // no team in an upcoming match: nothing listed there
        assertEquals(0, cricketList(MatchStatus.Upcoming)!!.adapter!!.itemCount)
        // the live and completed pages load when the user picks their tabs
        val statusTabs = home.allFragments().first { it is app.mymatches.ui.MyMatchesFragment && it.arguments?.getString("15") == "CRICKET" }
            .requireView().findViewById<TabLayout>(R.id.tab_cricket_my_matches_status)
        statusTabs.getTabAt(1)!!.select()
        waitFor("the user's live match") { (cricketList(MatchStatus.Live)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("DEL vs CHE"), cricketList(MatchStatus.Live)!!.teams())
        statusTabs.getTabAt(2)!!.select()
        waitFor("the user's completed match") { (cricketList(MatchStatus.Completed)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("MUM vs DEL"), cricketList(MatchStatus.Completed)!!.teams())
    }
}
