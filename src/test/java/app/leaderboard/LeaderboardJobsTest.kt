// The leaderboard and point-system jobs as a user reaches them from the home screen: the
// leaderboard tab (series, categories, the series ranks, the category's detail) and the point
// system from the profile menu, against the server stand-in.
package app.leaderboard

import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.call
import app.home.banner.PointSystemTabsFragment
import app.leaderboard.ui.LeaderboardListFragment
import app.homeTab
import app.logIn
import app.row
import app.session
import app.rows
import app.start
import app.started
import app.texts
import app.waitFor
import app.waitForText
import com.google.android.material.tabs.TabLayout
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.LeaderboardDetailAct
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.activity.SeriesLeaderboardAct
import com.selbevo.sportsbuzz11.main.dashboard.more.PointSystemAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class LeaderboardJobsTest : AppTest() {

    private fun FragmentActivity.allFragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::walk)
        return supportFragmentManager.fragments.flatMap(::walk)
    }

    /** Waits for a list to fill. */
    private fun filled(what: String, list: () -> RecyclerView?): RecyclerView = waitFor(what) { list()?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }

    /** Waits for the list [id] of [page] to fill. */
    private fun list(page: () -> Fragment?, id: Int, what: String): RecyclerView = filled(what) { page()?.view?.findViewById(id) }

    /** The leaderboard tab's page of [sport]. */
    private fun HomeAct.leaderboard(sport: String) = { allFragments().filterIsInstance<LeaderboardListFragment>().firstOrNull { it.arguments?.getString("15") == sport } }

    @Test
    fun theTabListsEachSportsSeriesAndACardOpensItsRanksAndDetail() {
        val token = logIn("9000000002") // meera_j, second in the series
        val home = homeTab(R.string.tab_title_leaderboard)
        val cricket = list(home.leaderboard("CRICKET"), R.id.rv_leaderboard_list, "the cricket categories")
        assertEquals("Premier T20 2026", home.leaderboard("CRICKET")()!!.requireView().findViewById<Spinner>(R.id.spinner_series).selectedItem)
        assertEquals(listOf(listOf("Top fantasy scorers", "5000")), rows(cricket))
        // one page a sport: football's series and categories
        home.findViewById<TabLayout>(R.id.tab_sports_leaderboard).getTabAt(1)!!.select()
        assertEquals(listOf(listOf("Coastal Cup champions", "Smart watch")), rows(list(home.leaderboard("FOOTBALL"), R.id.rv_leaderboard_list, "the football categories")))
        // the tab change is tracked as a screen on the analytics stand-in
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "screen_name=LeaderboardCategories_FOOTBALL" in it.msg })

        // a card opens the series' ranks, as the stand-in holds them, with the user's own pinned on top
        cricket.row(0).findViewById<View>(R.id.root).performClick()
        val series = started(SeriesLeaderboardAct::class.java)
        assertEquals("Premier T20 2026", series.findViewById<TextView>(R.id.txt_title).text.toString())
        val ranks = filled("the ranks") { series.findViewById(R.id.rv_leaderboard) }
        val held = call("GET", "api/user/series-leaderboard-get-allrank/sc-premier-points/v1")["data"].asJsonArray.map { it.asJsonObject }
        val mine = call("GET", "api/user/series-leaderboard-get-myrank/sc-premier-points/v1", token = token)["data"].asJsonObject
        val expected = (listOf(mine) + held.filter { it != mine }).map {
            listOf(it["oUser"].asJsonObject["sUsername"].asString, it["nUserScore"].asString, "# " + it["nUserRank"].asInt)
        }
        assertEquals(expected, rows(ranks))
        assertEquals("meera_j", expected[0][0])
        assertTrue(ranks.row(0).findViewById<View>(R.id.ll_main).isSelected)

        // the info icon opens the category's detail: its prize breakup, then its conditions
        series.findViewById<View>(R.id.img_info).performClick()
        val detail = started(LeaderboardDetailAct::class.java)
        assertEquals(listOf("Leaderboard details", "Top fantasy scorers", "5000", "Prize breakup", "Conditions",
            "1", "₹ 5000", "2 - 5", "₹ 1000", "6 - 10", "₹ 500"), texts(detail))
        detail.findViewById<TabLayout>(R.id.tab_leaderboard_detail).getTabAt(1)!!.select()
        val web = waitFor("the conditions") { detail.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } }
        assertTrue(web, web.contains("Ranks add up each user's best team points in every match of the series."))
    }

    @Test
    fun aSportWithoutSeriesShowsNoDataAndAUserWithoutPointsIsPinnedUnranked() {
        server.setData("series", """[{"_id":"s-premier","sName":"Premier T20 2026","eCategory":"CRICKET","aCategories":[{"_id":"sc-premier-points",
            "sName":"Top fantasy scorers","sColumnText":"Points","sFirstPrize":"5000","aPrizeBreakup":[]}]}]""")
        // a new user, signed up with the server's OTP, without teams
        val login = mapOf("sLogin" to "9876500004", "sType" to "M", "sAuth" to "L")
        call("POST", "api/user/send-otp/v1", login)
        call("POST", "api/user/verify-otp/v1", login + mapOf("sCode" to server.lastOtp("9876500004", "L"), "sDeviceId" to "test"))
        session.saveAuthToken(call("POST", "api/user/register/v1", mapOf("sName" to "Dev Shah", "sMobNum" to "9876500004"))["Authorization"].asString)

        val home = homeTab(R.string.tab_title_leaderboard)
        home.findViewById<TabLayout>(R.id.tab_sports_leaderboard).getTabAt(1)!!.select()
        val football = { home.leaderboard("FOOTBALL")()?.view }
        waitFor("football's empty state") { football()?.findViewById<View>(R.id.layout_no_data)?.isShown }
        assertEquals(0, football()!!.findViewById<RecyclerView>(R.id.rv_leaderboard_list).adapter!!.itemCount)

        home.findViewById<TabLayout>(R.id.tab_sports_leaderboard).getTabAt(0)!!.select()
        list(home.leaderboard("CRICKET"), R.id.rv_leaderboard_list, "the cricket categories").row(0).findViewById<View>(R.id.root).performClick()
        val series = started(SeriesLeaderboardAct::class.java)
        val ranks = filled("the ranks") { series.findViewById(R.id.rv_leaderboard) }
        // no points: the own row, first, has no rank
        val me = call("GET", "api/user/profile/v1", token = session.authToken)["data"].asJsonObject["sUsername"].asString
        assertEquals(listOf(me, "0", "-"), rows(ranks)[0])
        assertTrue(ranks.row(0).findViewById<View>(R.id.ll_main).isSelected)
    }

    @Test
    fun thePointSystemFromTheProfileMenuListsEachSportsRulesAndPlayNowPicksTheSport() {
        // a cricket rule that scores by range: its rows come in numeric order of their minimum
        server.setData("pointSystem", """{"CRICKET":[{"sKey":"RUN","sName":"Every run scored","nPoint":"1"},
            {"sKey":"SR","sName":"Strike rate","aPoint":[{"nMinValue":"9","nRangeFrom":"130","nRangeTo":"150","nBonus":"2"},
            {"nMinValue":"100","nRangeFrom":"170","nRangeTo":"200","nBonus":"6"},{"nMinValue":"10","nRangeFrom":"150","nRangeTo":"170","nBonus":"4"}]}]}""")
        logIn()
        val home = homeTab(R.string.tab_title_profile)
        val options = filled("the profile options") { home.findViewById(R.id.rv_profile_option) }
        val index = rows(options).indexOfFirst { home.getString(R.string.point_system) in it }
        options.row(index).findViewById<View>(R.id.ll_main).performClick()
        val screen = started(PointSystemAct::class.java)

        fun page(sport: String) = { screen.allFragments().filterIsInstance<PointSystemTabsFragment>().firstOrNull { it.arguments?.getString("15") == sport } }
        assertEquals(listOf(listOf("Strike rate", "170 to 200: 6"), listOf("Strike rate", "150 to 170: 4"),
            listOf("Strike rate", "130 to 150: 2"), listOf("Every run scored", "1")), rows(list(page("CRICKET"), R.id.rv_point_system, "the cricket rules")))
        val tabs = screen.findViewById<TabLayout>(R.id.tab_lt_games)
        tabs.getTabAt(1)!!.select()
        // no point system for football on the server: its message, and the page says there is nothing
        screen.waitForText("No point system for FOOTBALL.")
        assertTrue(page("FOOTBALL")()!!.requireView().findViewById<View>(R.id.no_data).isShown)

        // "Play now" hands the sport back; the home screen shows that sport's matches
        screen.findViewById<View>(R.id.btn_play_now).performClick()
        assertTrue(screen.isFinishing)
        shadowOf(home).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals(0, home.findViewById<TabLayout>(R.id.tab_layout_home).selectedTabPosition)
        assertEquals(1, home.findViewById<TabLayout>(R.id.tab_lt_home_games).selectedTabPosition)
    }
}
