// The match detail's jobs past the contest list and its sort: lineups, live polling, the
// live video button, the contest filter, a contest's detail pages, a player's points and season
// stats, and a completed match's result line and scorecard tab; each against the server stand-in.
package app.contest

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.LoggedInTest
import app.call
import app.rotated
import app.contest.leagues.ContestListFragment
import app.contest.leagues.PlayerInfoFragment
import app.contest.leagues.PlayerSeasonInfoFragment
import app.contest.leagues.WebViewFragment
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
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.LiveMatchAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.PlayerInfoAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamPreviewAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ContestJobsTest : LoggedInTest() {

    /** A cricket match as the home list (upcoming) or my matches (live, completed) hand it on. */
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

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The rows a list shows, laid out on a phone-wide screen (each row's texts, hidden ones too). */
    private fun shown(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the row of [list] (or the view [id] in it) that shows [text]. */
    private fun tapRow(list: RecyclerView, text: String, id: Int = View.NO_ID) {
        val row = shown(list).first { texts(it, true).any { t -> text in t } }
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
        idle()
    }

    @Test
    fun theLineupsChipShowsBothTeamsAndWhoWonTheToss() {
        val screen = open(match("m-cri-3"))
        // the chip drops taps within a second of the last one, counted from the screen's start
        waitFor("a second on the screen") { System.currentTimeMillis() >= screen.startTime + 1000 }
        tap(screen, R.id.btn_lineups_out)
        val dialog = waitFor("the lineups dialog") { screen.supportFragmentManager.findFragmentByTag("lineups_out") as? LineupsOutDialog }
        // the toss as the stand-in has it: the winner by team id, and his choice
        val match = call("GET", "api/user/match/m-cri-3/v1")["data"].asJsonObject
        val winner = listOf("oHomeTeam", "oAwayTeam").map { match[it].asJsonObject }.first { it["iTeamId"] == match["iTossWinnerId"] }
        assertEquals("BOWLING", match["eTossWinnerAction"].asString)
        val shownTexts = texts(dialog.requireView())
        assertEquals(listOf("Chennai Chargers", "vs", "Mumbai Mariners"), shownTexts.drop(1).take(3))
        assertTrue(shownTexts.contains("${winner["sShortName"].asString} won the toss and chose to bowl"))
        // the screen is rotated: it rebuilds the dialog for the same match
        val rebuilt = rotated(screen)
        val again = waitFor("the rebuilt dialog") { (rebuilt.supportFragmentManager.findFragmentByTag("lineups_out") as? LineupsOutDialog)?.view }
        assertEquals(shownTexts, texts(again))
        again.findViewById<View>(R.id.btn_ok).performClick()
        idle()
        assertTrue(rebuilt.supportFragmentManager.findFragmentByTag("lineups_out") == null)
    }

    /** Without lineups out or a stream, and before the start, the header has no lineups chip, watch button or score. */
    @Test
    fun anUpcomingMatchWithoutLineupsOrStreamShowsNoChipVideoOrScore() {
        val match = match("m-cri-4")
        assertFalse(match.lineupsOut)
        val screen = open(match)
        screen.waitForText("MUM vs DEL")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btn_lineups_out).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.iv_watch_live_match).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_scorecard).visibility)
    }

    @Test
    fun aLiveMatchPollsItsScoreEveryThirtySeconds() {
        val screen = open(match("m-cri-2", "L"))
        screen.waitForText("121/4 (14.2)")
        // the stand-in's match moves on: Delhi scores
        val matches = JsonParser().parse(javaClass.getResource("/server/data.json")!!.readText()).asJsonObject["matches"].asJsonArray
        matches.map { it.asJsonObject }.first { it["_id"].asString == "m-cri-2" }["oScore"].asJsonObject.addProperty("t-del", "150/5 (17.0)")
        server.setData("matches", matches.toString())
        idle(25)
        assertTrue(texts(screen).contains("121/4 (14.2)"))
        idle(6)
        screen.waitForText("150/5 (17.0)")
        assertEquals("150/5 (17.0)", call("GET", "api/user/match/m-cri-2/v1")["data"].asJsonObject["oHomeTeam"].asJsonObject["nScore"].asString)
    }

    @Test
    fun theWatchButtonOpensTheLiveScreenWithTheStreamsVideo() {
        val match = match("m-cri-2", "L")
        val video = match.streamUrl!!.substringAfterLast('/')
        val screen = open(match)
        tap(screen, R.id.iv_watch_live_match)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LiveMatchAct::class.java.name, intent.component!!.className)
        assertEquals(video, intent.getStringExtra("61"))
        assertEquals("DEL vs CHE", intent.getStringExtra("27"))
        // the live screen opens with its title and the player's view, and stops at the hidden developer key (README, "Hidden keys")
        val live = Robolectric.buildActivity(LiveMatchAct::class.java, intent)
        assertEquals("Empty key", assertThrows(IllegalArgumentException::class.java) { live.create() }.message)
        assertEquals("DEL vs CHE", live.get().findViewById<TextView>(R.id.txt_title).text.toString())
        assertTrue(live.get().fragmentManager.findFragmentById(R.id.youtubeFrg).view is ViewGroup)
    }

    /** The contest list of the upcoming match; [apply] opens its filter sheet, taps the chips and applies them. */
    private inner class Filter {
        val screen = open(match("m-cri-3"))
        val list = contestList(screen)
        val rows: RecyclerView = list.requireView().findViewById(R.id.rv_contests)

        fun apply(vararg picks: Pair<Int, String>): List<String> {
            list.requireView().findViewById<View>(R.id.btn_filter).performClick()
            val sheet = waitFor("the filter sheet") {
                list.childFragmentManager.fragments.filterIsInstance<ContestFragmentBase>().firstOrNull()?.takeIf { it.isResumed }?.view
            }
            for ((chips, name) in picks) if (name == "clear") sheet.findViewById<View>(R.id.tv_clear_filter).performClick() else tapRow(sheet.findViewById(chips), name)
            sheet.findViewById<View>(R.id.btn_apply_filter).performClick()
            idle()
            return rows(rows).map { it[0] }
        }
    }

    @Test
    fun aRotatedScreenClosesTheFilterSheet() {
        val filter = Filter()
        filter.list.requireView().findViewById<View>(R.id.btn_filter).performClick()
        waitFor("the filter sheet") { filter.list.childFragmentManager.fragments.filterIsInstance<ContestFragmentBase>().firstOrNull()?.view }
        // the sheet has no options or listener once rebuilt
        val list = contestList(rotated(filter.screen))
        assertEquals(listOf<Fragment>(), list.childFragmentManager.fragments.filterIsInstance<ContestFragmentBase>())
    }

    @Test
    fun theFilterShowsTheContestsOfEveryPickedKey() {
        val filter = Filter()
        val shown = filter.apply(R.id.rv_entry_fee_filter to "₹1 to ₹50", R.id.rv_no_of_teams to "2 teams")
        // what the stand-in holds for the match: the one paid contest of two teams
        val leagues = call("GET", "api/user/match-league/m-cri-3/v1?sSportsType=CRICKET", token = token)["data"].asJsonArray.map { it.asJsonObject }
        val expected = leagues.filter { it["nPrice"].asDouble in 1.0..50.0 && it["nMax"].asInt == 2 }.map { it["oLeagueCategory"].asJsonObject["sTitle"].asString }
        assertEquals(listOf("Head to head"), expected)
        assertEquals(expected, shown)
        assertEquals(View.VISIBLE, filter.list.requireView().findViewById<View>(R.id.filter_dot).visibility)
    }

    /** Values of one key are ORed, keys ANDed, each contest listed once; clearing shows them all. */
    @Test
    fun filterRules() {
        val filter = Filter()
        // one key, two values: single winner (head to head) or guaranteed (mega)
        assertEquals(listOf("Mega contests", "Head to head"),
            filter.apply(R.id.rv_contest_type to "Single winner", R.id.rv_contest_type to "Guaranteed"))
        // mega is multi entry and guaranteed: listed once
        assertEquals(listOf("Mega contests", "Small leagues", "Practice contests"),
            filter.apply(R.id.rv_contest_type to "Single winner", R.id.rv_contest_type to "Multi entry"))
        // and a second key: an entry fee of ₹1 to ₹50 leaves out the free practice contest
        assertEquals(listOf("Mega contests", "Small leagues"), filter.apply(R.id.rv_entry_fee_filter to "₹1 to ₹50"))
        // a league type alone
        assertEquals(listOf("Practice contests"), filter.apply(R.id.rv_no_of_teams to "clear", R.id.rv_filter to "Practice"))
        assertEquals(4, filter.apply(R.id.rv_no_of_teams to "clear").size)
        assertEquals(View.GONE, filter.list.requireView().findViewById<View>(R.id.filter_dot).visibility)
    }

    /** The completed match's mega contest, opened from its row, with its three pages. */
    private inner class Detail {
        val screen: MatchDetailAct
        val detail: ContestDetailFragment
        val pages: List<Fragment>
        val tabs: TabLayout

        init {
            // the sports the home screen keeps for every screen (the stats page waits for them)
            HomeAct.liveData.value = call("GET", "api/user/sports/v1")["data"]
            screen = open(match("m-cri-1", "CMP"))
            tapRow(contestList(screen).requireView().findViewById(R.id.rv_contests), "Mega contests", R.id.root)
            detail = waitFor("the contest detail") { screen.supportFragmentManager.findFragmentByTag("ContestDetailFragment") as? ContestDetailFragment }
            pages = waitFor("its pages") { detail.childFragmentManager.fragments.takeIf { it.size == 3 } }
            tabs = detail.requireView().findViewById(R.id.tab_contest)
        }

        fun stats(): RecyclerView {
            tabs.getTabAt(2)!!.select()
            return waitFor("the player stats") { pages[2].requireView().findViewById<RecyclerView>(R.id.rv_player_stats).takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        }
    }

    @Test
    fun aContestRowOpensItsLeaderboardPrizeBreakupAndPlayerStats() {
        val detail = Detail()
        assertEquals(listOf("Leaderboard", "Prize breakup", "Player stats"), (0 until 3).map { detail.tabs.getTabAt(it)!!.text.toString() })
        // the joined teams as the stand-in ranks them, the user's own first
        val board = call("GET", "api/user/leaderboard/m-cri-1-mega/v1?iMatchId=m-cri-1", token = token)["data"].asJsonArray.map { it.asJsonObject }
        val teams = waitFor("the leaderboard") { rows(detail.pages[0].requireView().findViewById(R.id.rv_leaderboard)).takeIf { it.size == board.size } }
        assertEquals(board.map { "${it["sUserName"].asString} (${it["sTeamName"].asString})" }, teams.map { it[0] })
        assertEquals(listOf("rohan_k (T1)", "meera_j (T1)"), teams.map { it[0] })
        assertEquals(listOf("616.5", "#2"), teams[0].takeLast(2))

        detail.tabs.getTabAt(1)!!.select()
        idle()
        val prizes = rows(detail.pages[1].requireView().findViewById(R.id.rv_prize_breakup))
        assertEquals(listOf(listOf("#1", "₹ 1000"), listOf("#2", "₹ 600"), listOf("#3", "₹ 400"), listOf("#4 - 10", "₹ 150"), listOf("#11 - 25", "₹ 30")), prizes)

        val players = call("GET", "api/user/match-player-stats/m-cri-1/v1")["data"].asJsonObject["aPlayers"].asJsonArray.map { it.asJsonObject }
        val stats = detail.stats()
        assertEquals(players.size, stats.adapter!!.itemCount)
        // sorted by points, the most first, by short name ("B Menon")
        val top = players.maxByOrNull { it["nScoredPoints"].asDouble }!!["sName"].asString
        assertEquals(top.take(1) + " " + top.substringAfterLast(' '), texts(shown(stats)[0], true)[0])
    }

    /** The stats page lists the most points first; a tap on a column sorts by it, a second tap reverses. */
    @Test
    fun playerStatsSortByTheTappedColumnAndASecondTapReverses() {
        val detail = Detail()
        val stats = detail.stats()
        val page = detail.pages[2].requireView()
        fun column(id: Int) = shown(stats).map { it.findViewById<TextView>(id).text.toString().trimEnd('%').toDouble() }
        fun tapHeader(id: Int) = page.findViewById<View>(id).performClick().also { idle() }
        val points = column(R.id.tv_player_points)
        assertEquals(points.sortedDescending(), points)
        tapHeader(R.id.btn_point_sorting)
        assertEquals(points.sorted(), column(R.id.tv_player_points))
        tapHeader(R.id.btn_sel_by_sorting)
        val selected = column(R.id.tv_selected_by)
        assertTrue(selected.toString(), selected.toSet().size > 1)
        assertEquals(selected.sorted(), selected)
        tapHeader(R.id.btn_sel_by_sorting)
        assertEquals(selected.sortedDescending(), column(R.id.tv_selected_by))
    }

    @Test
    fun aPlayerInTheStatsOpensHisPointsBreakdown() {
        val stats = Detail().stats()
        tapRow(stats, "H Menon", R.id.ll_main)
        val info = started(PlayerInfoAct::class.java)
        val page = waitFor("the player's page") {
            info.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PlayerInfoFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.rv_player_stats)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        val points = call("GET", "api/user/match-player-points/m-cri-1_mum-3/v1")["data"].asJsonObject
        val rows = rows(page)
        assertEquals(points["aPointBreakup"].asJsonArray.map { it.asJsonObject["sName"].asString } + "Total", rows.map { it[0] })
        assertEquals(listOf("Every run scored", "2", "2"), rows[1])
        assertTrue(texts(info).containsAll(listOf("HEMANT MENON", "6")))
    }

    @Test
    fun aPlayerInATeamPreviewOpensHisTeamsPlayersOneAPage() {
        val detail = Detail()
        val board = waitFor("the leaderboard") { detail.pages[0].requireView().findViewById<RecyclerView>(R.id.rv_leaderboard).takeIf { (it.adapter?.itemCount ?: 0) == 2 } }
        tapRow(board, "rohan_k", R.id.ll_main)
        val preview = started(TeamPreviewAct::class.java)
        val roles = waitFor("the team's players") {
            preview.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rv_player_role_preview_list)?.takeIf { l -> (l.adapter?.itemCount ?: 0) > 0 } }.firstOrNull()
        }
        // the team as the stand-in holds it, by role
        val team = call("GET", "api/user/team-players/ut-u-rohan-m-cri-1-T1/v1")["data"].asJsonObject["aPlayers"].asJsonArray
        val players = shown(roles).map { shown(it.findViewById(R.id.rv_player_preview_list)) }
        assertEquals(team.size(), players.sumOf { it.size })
        assertEquals(listOf("H Menon", "C", "6 pts"), texts(players[1][0], true))
        players[1][0].findViewById<View>(R.id.ll_main).performClick()
        val info = started(PlayerInfoAct::class.java)
        info.waitForText("HEMANT MENON")
        assertTrue(texts(info).contains("2/${team.size()}"))
        info.findViewById<View>(R.id.btn_next).performClick()
        info.waitForText("JATIN RAO")
        assertTrue(texts(info).contains("3/${team.size()}"))
    }

    @Test
    fun aPlayerOfAnUpcomingMatchShowsHisSeasonPoints() {
        // an upcoming match's player, from his photo in the team builder
        val screen = start(CreateTeamsAct::class.java, Intent(RuntimeEnvironment.getApplication(), CreateTeamsAct::class.java)
            .putExtras(CreateTeamsAct.buildBundle(match("m-cri-3"), "CRICKET")))
        val list = waitFor("the players") { screen.findViewById<RecyclerView>(R.id.rv_team_player_list)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        tapRow(list, "Jatin Iyer", R.id.iv_player_profile)
        val info = started(PlayerInfoAct::class.java)
        val season = waitFor("the season page") {
            info.supportFragmentManager.fragments.filterIsInstance<PlayerSeasonInfoFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.rv_player_stats)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // the season's matches he played, as the stand-in has them: one so far, with his points
        val matches = call("GET", "api/user/player-season-points/m-cri-3_mum-1/v1")["data"].asJsonObject["aMatch"].asJsonArray.map { it.asJsonObject }
        assertEquals(matches.map { it["oMatch"].asJsonObject["sName"].asString }, rows(season).map { it[0] })
        assertEquals(listOf("MUM vs DEL", "100%", "71"), rows(season)[0].filterIndexed { i, _ -> i in listOf(0, 2, 3) })
        assertTrue(texts(info).containsAll(listOf("JATIN IYER", "Points", "71", "Credits", "9")))
    }

    @Test
    fun aCompletedMatchShowsItsResultLineAndTheStandInsScorecard() {
        val screen = open(match("m-cri-1", "CMP"))
        // the header's result line
        waitFor("the result line") { screen.findViewById<TextView>(R.id.tv_match_result).takeIf { it.isShown }?.text?.toString() == "Mumbai Mariners won by 18 runs" }
        val tabs = waitFor("the scorecard tab") { screen.findViewById<TabLayout>(R.id.tab_match_category)?.takeIf { it.tabCount == 4 } }
        assertEquals("Scorecard", tabs.getTabAt(3)!!.text.toString())
        tabs.getTabAt(3)!!.select()
        val web = waitFor("the scorecard page") {
            screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<WebViewFragment>().firstOrNull()
                ?.view?.findViewById<WebView>(R.id.webview)?.takeIf { shadowOf(it).lastLoadDataWithBaseURL != null }
        }
        val html = call("GET", "api/user/view-scorecard/m-cri-1/v1")["data"].asString
        assertEquals(html, shadowOf(web).lastLoadDataWithBaseURL.data)
        assertTrue(html.contains("Mumbai Mariners 176/6 (20)"))
    }
}
