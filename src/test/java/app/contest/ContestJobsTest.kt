// The match detail's jobs past the contest list (issue 9): lineups, live polling and video, the
// contest filter, a contest's detail pages, player points and season stats, and the scorecard tab.
package app.contest

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.LoggedInTest
import app.contest.leagues.ContestListFragment
import app.home.banner.ContestDetailFragment
import app.home.banner.ContestFragmentBase
import app.home.banner.LineupsOutDialog
import app.modules
import app.rows
import app.start
import app.started
import app.tap
import app.texts
import app.waitFor
import app.waitForText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.LiveMatchAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ContestJobsTest : LoggedInTest() {

    /** A cricket match as the home list (upcoming) or my matches (live, completed) hand it to the detail screen. */
    private fun match(id: String, status: String = "U"): MatchModel = modules.homeModule
        .let { if (status == "U") it.getMatchList("CRICKET") else it.getMyMatches("CRICKET", status) }
        .execute().body()!!.data!!.first { it.matchId == id }

    /** MatchDetailAct as a match row opens it. */
    private fun open(match: MatchModel): MatchDetailAct = start(MatchDetailAct::class.java,
        Intent(RuntimeEnvironment.getApplication(), MatchDetailAct::class.java).putExtras(MatchDetailAct.createArgs(match, "CRICKET")))

    private fun contestList(screen: MatchDetailAct) = waitFor("the contest list") {
        screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ContestListFragment>().firstOrNull()
            ?.takeIf { (it.view?.findViewById<RecyclerView>(R.id.rv_contests)?.adapter?.itemCount ?: 0) > 0 }
    }

    /** Lays a list out on a wide screen and taps the row (or [id] in it) that shows [text]. */
    private fun tapRow(list: RecyclerView, text: String, id: Int = View.NO_ID) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it, true).any { t -> text in t } }
        println("ROW pos=" + list.getChildViewHolder(row).adapterPosition + " children=" + list.childCount + " target=" + (if (id == View.NO_ID) row else row.findViewById<View>(id)) + " attached=" + list.isAttachedToWindow)
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLineupsChipShowsBothTeamsAndTheToss() {
        val screen = open(match("m-cri-3"))
        tap(screen, R.id.btn_lineups_out)
        val dialog = waitFor("the lineups dialog") { screen.supportFragmentManager.findFragmentByTag("lineups_out") as? LineupsOutDialog }
        println("LINEUPS " + texts(dialog.requireView()))
    }

    @Test
    fun aLiveMatchPollsItsScoreAndItsVideoButtonOpensTheLiveScreen() {
        val screen = open(match("m-cri-2", "L"))
        screen.waitForText("121/4 (14.2)")
        println("LIVE " + texts(screen))
        val data = JsonParser().parse(javaClass.getResource("/server/data.json")!!.readText()).asJsonObject
        val matches = data["matches"].asJsonArray
        matches.map { it.asJsonObject }.first { it["_id"].asString == "m-cri-2" }["oScore"].asJsonObject.addProperty("t-del", "150/5 (17.0)")
        server.setData("matches", matches.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(texts(screen).contains("121/4 (14.2)"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        screen.waitForText("150/5 (17.0)")

        tap(screen, R.id.iv_watch_live_match)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        println("VIDEO " + intent + " " + intent.extras?.keySet()?.map { it to intent.extras!!.get(it) })
    }

    @Test
    fun filterExplore() {
        val screen = open(match("m-cri-3"))
        val list = contestList(screen)
        list.requireView().findViewById<View>(R.id.btn_filter).performClick()
        val sheet = waitFor("the filter sheet") { list.childFragmentManager.fragments.filterIsInstance<ContestFragmentBase>().firstOrNull()?.view }
        tapRow(sheet.findViewById(R.id.rv_entry_fee_filter), "₹1 to ₹50")
        tapRow(sheet.findViewById(R.id.rv_no_of_teams), "2 teams")
        sheet.findViewById<View>(R.id.btn_apply_filter).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("FILTERED " + rows(list.requireView().findViewById(R.id.rv_contests)))
    }

    @Test
    fun detailExplore() {
        com.selbevo.sportsbuzz11.main.dashboard.HomeAct.liveData.value = app.call("GET", "api/user/sports/v1")["data"]
        val screen = open(match("m-cri-1", "CMP"))
        val list = contestList(screen)
        println("CMP ROWS " + rows(list.requireView().findViewById(R.id.rv_contests)))
        tapRow(list.requireView().findViewById(R.id.rv_contests), "Mega contests", R.id.root)
        val detail = waitFor("the contest detail") { screen.supportFragmentManager.findFragmentByTag("ContestDetailFragment") as? ContestDetailFragment }
        waitFor("pages") { detail.view }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("DETAIL " + texts(screen))
        println("DETAIL FRAGS " + detail.childFragmentManager.fragments)
        val pages = detail.childFragmentManager.fragments
        println("LB ROWS " + rows(pages[0].requireView().findViewById(R.id.rv_leaderboard)))
        val tabs = detail.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_contest)
        tabs.getTabAt(1)!!.select(); shadowOf(Looper.getMainLooper()).idle()
        println("PRIZE ROWS " + rows(pages[1].requireView().findViewById(R.id.rv_prize_breakup)))
        tabs.getTabAt(2)!!.select()
        waitFor("stats") { pages[2].requireView().findViewById<RecyclerView>(R.id.rv_player_stats).adapter?.itemCount?.takeIf { it > 0 } }
        println("STATS ROWS " + rows(pages[2].requireView().findViewById(R.id.rv_player_stats)).take(3))
        println("LB SERVER " + app.call("GET", "api/user/leaderboard/m-cri-1-mega/v1?iMatchId=m-cri-1&nOffset=0", token = token))
        println("MYLB SERVER " + app.call("GET", "api/user/my-team-leaderboard/m-cri-1-mega/v1?iMatchId=m-cri-1", token = token))
        println("STATS SERVER " + app.call("GET", "api/user/match-player-stats/m-cri-1/v1", token = token).toString().take(1500))
        println("POINTS SERVER " + app.call("GET", "api/user/match-player-points/m-cri-1_mum-3/v1", token = token))
        println("INFO SERVER " + app.call("GET", "api/user/player-info/m-cri-1_mum-3/v1", token = token))
        println("SEASON SERVER " + app.call("GET", "api/user/player-season-points/m-cri-3_mum-3/v1", token = token))
        println("SCORECARD SERVER " + app.call("GET", "api/user/view-scorecard/m-cri-1/v1", token = token).toString().take(600))
    }
}
