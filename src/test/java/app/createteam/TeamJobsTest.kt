// Team jobs: create a team (players by role, captain and name), its rules, edit, my teams, preview
// and comparison, against the server stand-in.
package app.createteam

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.LoggedInTest
import app.match
import app.call
import app.modules
import app.rows
import app.start
import app.started
import app.texts
import app.waitFor
import app.waitForText
import com.google.android.material.tabs.TabLayout
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.main.create_team.CreateTeamAct2
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import app.contest.leagues.MyTeamsFrag
import app.contest.leagues.TeamPreviewFragment
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.PlayerInfoAct
import app.ui.base.LayoutListAdapter
import androidx.core.os.bundleOf
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamComparisonAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamPreviewAct
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class TeamJobsTest : LoggedInTest() {

    /** The sports with their team rules, as HomeAct keeps them once the app starts. */
    private fun sports() {
        HomeAct.liveData.value = modules.homeModule.getSportsList().execute().body()!!["data"]
    }

    /** An upcoming match as the home list has it. */
    private fun match(id: String): MatchModel {
        sports()
        return match("CRICKET", id)
    }

    private fun createScreen(extras: android.os.Bundle): CreateTeamsAct =
        start(CreateTeamsAct::class.java, Intent(RuntimeEnvironment.getApplication(), CreateTeamsAct::class.java).putExtras(extras))

    /** Taps [id] in row [at] of [list], once the list shows it, as a user scrolls to it and taps. */
    private fun tapRow(list: RecyclerView, at: Int, id: Int) {
        list.scrollToPosition(at)
        waitFor("row $at") { list.findViewHolderForAdapterPosition(at) }.itemView.findViewById<View>(id).performClick()
    }

    /** The row of the player named [name] in a list of players. */
    private fun at(list: RecyclerView, name: String) = (list.adapter as LayoutListAdapter<*>).list.indexOfFirst { (it as MyTeamPlayerModel).playerName == name }

    /** Picks the players named [names] on the role page [page] of the create screen. */
    private fun pick(screen: CreateTeamsAct, page: Int, vararg names: String) {
        val list = waitFor("page $page") { screen.roleFragments.getOrNull(page)?.view?.findViewById<RecyclerView>(R.id.rv_team_player_list) }
        for (name in names) tapRow(list, screen.roleFragments[page].playerList.indexOfFirst { it.playerName == name }, R.id.ll_main)
    }

    private fun players(team: com.google.gson.JsonObject, flag: String) =
        team["aPlayers"].asJsonArray.map { it.asJsonObject }.filter { it[flag].asInt == 1 }.map { it["sName"].asString }

    @Test
    fun createsATeamWithCaptainAndViceCaptainAndReturnsIt() {
        // my teams of a match without teams offers to create one
        val (matchScreen, frag) = myTeams()
        val none = waitFor("no teams yet") { frag.view?.findViewById<View>(R.id.layout_do_login)?.takeIf { it.isShown } }
        assertEquals(listOf("You have no team for this match yet", "Create a team"), texts(none))
        none.findViewById<View>(R.id.btn_login).performClick()
        val screen = started(CreateTeamsAct::class.java)
        pick(screen, 0, "Jatin Sharma")
        pick(screen, 1, "Varun Khanna", "Nitin Nair", "Girish Sharma", "Ritesh Kapoor")
        pick(screen, 2, "Vikram Das", "Siddharth Menon")
        pick(screen, 3, "Kiran Bhat", "Lalit Pillai", "Aditya Patil", "Hemant Naidu")
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("11/11", "11.5", "WK(1)", "BATS(4)", "ALLR(2)", "BWL(4)")))
        screen.findViewById<View>(R.id.btn_next).performClick()

        val captain = started(CreateTeamAct2::class.java)
        // the name is the next free one, from the stand-in's count of the user's teams in the match
        waitFor("the prefilled name T1") { texts(captain).contains("T1") }
        val list = captain.findViewById<RecyclerView>(R.id.rv_sticky_captain_v_captain)
        tapRow(list, at(list, "Ritesh Kapoor"), R.id.tv_select_captain)
        tapRow(list, at(list, "Siddharth Menon"), R.id.tv_select_v_captain)
        captain.findViewById<View>(R.id.btn_next).performClick()
        waitFor("the team saved") { captain.isFinishing }

        val team = call("GET", "api/user/my-teams/m-cri-3/v1", token = token)["data"].asJsonArray.single().asJsonObject
        assertEquals("T1", team["sTeamName"].asString)
        assertEquals(listOf("Ritesh Kapoor"), players(team, "nCaptain"))
        assertEquals(listOf("Siddharth Menon"), players(team, "nViceCaptain"))
        assertEquals(11, team["aPlayers"].asJsonArray.size())
        // the new team's id goes back through the player screen to the one that asked for a team
        assertEquals(Activity.RESULT_OK, shadowOf(captain).resultCode)
        assertEquals(team["_id"].asString, shadowOf(captain).resultIntent.getStringExtra("26"))
        shadowOf(screen).receiveResult(captain.intent, Activity.RESULT_OK, shadowOf(captain).resultIntent)
        assertTrue(screen.isFinishing)
        assertEquals(team["_id"].asString, shadowOf(screen).resultIntent.getStringExtra("26"))
        shadowOf(matchScreen).receiveResult(screen.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        // my teams hears of the new team and shows its card
        assertEquals(listOf("T1", "R Kapoor", "S Menon"), rows(cards(frag)).single().take(3))
    }

    /** The picking rules: per role, per side, credits, team size; and the role minimums on Next. */
    @Test
    fun picksFollowTheTeamRules() {
        val screen = createScreen(CreateTeamsAct.buildBundle(match("m-cri-3"), "CRICKET"))
        fun refused(page: Int, name: String, message: String) {
            pick(screen, page, name)
            screen.waitForText(message)
            assertTrue(screen.roleFragments[page].playerList.none { it.playerName == name && it.isPlayerSelected })
        }
        fun next(message: String) {
            screen.findViewById<View>(R.id.btn_next).performClick()
            screen.waitForText(message)
        }
        screen.waitForText("0/11")
        assertTrue(texts(screen).contains("Max 7 players from a team"))
        next("Pick 11 more players to complete the team")
        pick(screen, 0, "Jatin Iyer")
        pick(screen, 1, "Hemant Menon", "Jatin Rao", "Ritesh Kapoor", "Girish Sharma", "Nitin Pillai", "Nitin Nair")
        refused(1, "Keshav Reddy", "You can pick at most 6 Batsman")
        pick(screen, 3, "Ritesh Desai", "Hemant Naidu")
        refused(3, "Lalit Pillai", "You can pick at most 7 players from one team")
        pick(screen, 3, "Zubin Verma", "Kiran Bhat")
        assertTrue(texts(screen).contains("11/11"))
        refused(3, "Aditya Patil", "You have already picked 11 players")
        next("Pick at least 1 All-Rounder")
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // a picked player is dropped by a second tap; the credits left (100 - 97 + 7.5 + 8 - 9.5 = 9) fit no second 9.5
        pick(screen, 3, "Kiran Bhat")
        pick(screen, 1, "Girish Sharma")
        pick(screen, 2, "Siddharth Sethi")
        refused(2, "Lalit Iyer", "Not enough credits left for this player")
    }

    /** A team of the user's in the match, made as the app makes one (by default Ritesh Kapoor the captain, Siddharth Menon the vice-captain). */
    private fun seedTeam(captain: String = "mum-5", vice: String = "mum-8"): String = call("POST", "api/user/user-team/v1", mapOf("iMatchId" to "m-cri-3",
        "aPlayers" to listOf("che-2", "che-6", "che-5", "mum-6", "mum-5", "che-8", "mum-8", "che-11", "mum-11", "che-10", "mum-10"),
        "iCaptainId" to captain, "iViceCaptainId" to vice), token)["data"].asJsonObject["_id"].asString

    /** The match screen (m-cri-3, upcoming) at its My Teams tab. */
    private fun myTeams(): Pair<MatchDetailAct, MyTeamsFrag> {
        val screen = start(MatchDetailAct::class.java, Intent(RuntimeEnvironment.getApplication(), MatchDetailAct::class.java)
            .putExtras(MatchDetailAct.createArgs(match("m-cri-3"), "CRICKET")))
        // the user taps the third tab, "My Teams"
        waitFor("the tabs") { screen.findViewById<TabLayout>(R.id.tab_match_category)?.getTabAt(2) }.select()
        return screen to waitFor("the my teams tab") { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MyTeamsFrag>().firstOrNull() }
    }

    /** The team cards, once the stand-in's [n] teams are in. */
    private fun cards(frag: MyTeamsFrag, n: Int = 1) = waitFor("$n team cards") { frag.view?.findViewById<RecyclerView>(R.id.rv_my_teams)?.takeIf { it.adapter?.itemCount == n } }

    @Test
    fun myTeamsShowsTheCardsAndOpensPreviewAndCopy() {
        seedTeam()
        val list = cards(myTeams().second)
        // a card: name, captain, vice-captain and the count of each role
        assertEquals(listOf(listOf("T1", "R Kapoor", "S Menon", "WK", "1", "BATS", "4", "ALLR", "2", "BWL", "4")), rows(list))

        tapRow(list, 0, R.id.root_view)
        assertEquals(listOf("T1"), TeamPreviewAct.teamList.map { it.teamName })
        started(TeamPreviewAct::class.java).waitForText("T1")

        // a copy opens the team builder with the team's players picked, as a new team
        tapRow(list, 0, R.id.iv_copy_team)
        val copy = started(CreateTeamsAct::class.java)
        copy.waitForText("11/11")
        assertNull(copy.intent.getStringExtra("26"))
        // saved unchanged (same players, captain and vice-captain), the stand-in refuses it and the screen says so
        copy.findViewById<View>(R.id.btn_next).performClick()
        val captain = started(CreateTeamAct2::class.java)
        captain.waitForText("T2")
        captain.findViewById<View>(R.id.btn_next).performClick()
        captain.waitForText("You already have this team (T1).")
        assertFalse(captain.isFinishing)
        assertEquals(1, call("GET", "api/user/my-teams/m-cri-3/v1", token = token)["data"].asJsonArray.size())
    }

    @Test
    fun editsATeamAndTheNameMustHaveLettersAndDigits() {
        val id = seedTeam()
        val (matchScreen, frag) = myTeams()
        val list = cards(frag)
        tapRow(list, 0, R.id.iv_edit_team)
        val screen = started(CreateTeamsAct::class.java)
        screen.waitForText("11/11")
        pick(screen, 3, "Aditya Patil", "Zubin Verma")
        screen.findViewById<View>(R.id.btn_next).performClick()

        val captain = started(CreateTeamAct2::class.java)
        val name = captain.findViewById<EditTextLayout>(R.id.edt_create_team_team_name)
        assertEquals("T1", name.text)
        val save = captain.findViewById<View>(R.id.btn_next)
        for ((typed, error) in listOf("" to "Enter a team name", "Team" to "Use only letters and digits, with at least one of each",
                "T 1" to "Use only letters and digits, with at least one of each")) {
            name.editText.setText(typed)
            save.performClick()
            captain.waitForText(error)
        }
        assertFalse(captain.isFinishing)
        name.editText.setText("T1")
        val cards = captain.findViewById<RecyclerView>(R.id.rv_sticky_captain_v_captain)
        tapRow(cards, at(cards, "Zubin Verma"), R.id.tv_select_captain)
        save.performClick()
        waitFor("the team saved") { captain.isFinishing }

        // the stand-in holds the edited team under its id: Zubin Verma in for Aditya Patil, and captain
        val team = call("GET", "api/user/my-teams/m-cri-3/v1", token = token)["data"].asJsonArray.single().asJsonObject
        assertEquals(id, team["_id"].asString)
        val names = team["aPlayers"].asJsonArray.map { it.asJsonObject["sName"].asString }
        assertTrue(names.toString(), "Zubin Verma" in names && "Aditya Patil" !in names)
        assertEquals(listOf("Zubin Verma"), players(team, "nCaptain"))
        assertEquals(listOf("Siddharth Menon"), players(team, "nViceCaptain"))
        // the result goes back to my teams, which loads the cards again
        assertEquals(id, shadowOf(captain).resultIntent.getStringExtra("26"))
        shadowOf(screen).receiveResult(captain.intent, Activity.RESULT_OK, shadowOf(captain).resultIntent)
        shadowOf(matchScreen).receiveResult(screen.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        waitFor("the edited card") { rows(cards(frag)).single().contains("Z Verma") }
    }

    @Test
    fun previewPagesThroughTheTeamsAndOpensAPlayer() {
        seedTeam()
        seedTeam(captain = "che-2", vice = "mum-5")
        tapRow(cards(myTeams().second, 2), 1, R.id.root_view)
        val preview = started(TeamPreviewAct::class.java)
        // the page of the team shown: its players by role, with the captain's and vice-captain's badges
        fun page() = waitFor("the page") { preview.supportFragmentManager.fragments.filterIsInstance<TeamPreviewFragment>().firstOrNull { it.isResumed } }
        fun shows(vararg pairs: Pair<String, String>) = pairs.forEach { assertTrue(it.toString(), texts(page().requireView()).zipWithNext().contains(it)) }
        preview.waitForText("2/2")
        assertTrue(texts(preview).contains("T2"))
        shows("Wicket-Keeper" to "J Sharma", "J Sharma" to "C", "R Kapoor" to "VC")
        assertFalse(preview.findViewById<View>(R.id.btn_next).isEnabled)

        preview.findViewById<View>(R.id.btn_prev).performClick()
        preview.waitForText("1/2")
        assertTrue(texts(preview).contains("T1"))
        shows("R Kapoor" to "C")
        preview.findViewById<View>(R.id.btn_next).performClick()
        preview.waitForText("2/2")

        // a player's card opens the player's details
        val card = (page().requireView().findViewById<RecyclerView>(R.id.rv_player_role_preview_list))
        val wk = waitFor("the keepers' cards") { card.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.rv_player_preview_list) }
        tapRow(wk, 0, R.id.ll_main)
        val info = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayerInfoAct::class.java.name, info.component!!.className)
        assertEquals(listOf("Jatin Sharma"), (info.getSerializableExtra("49") as List<*>).map { (it as MyTeamPlayerModel).playerName })
    }

    @Test
    fun comparesTwoTeamsOfALeaderboard() {
        sports()
        val board = modules.matchDetailModule.getLeaderboardList("m-cri-1-mega", "m-cri-1", 0, null).execute().body()!!.data!!
        val screen = start(TeamComparisonAct::class.java, Intent(RuntimeEnvironment.getApplication(), TeamComparisonAct::class.java)
            .putExtras(bundleOf("68" to board[0], "69" to board[1], "15" to "CRICKET", "22" to MatchStatus.Completed)))
        // both teams' players come from the stand-in (two team-players calls), then the sections show
        waitFor("the comparison") { screen.findViewById<View>(R.id.cl_comparison_data).isShown }
        assertEquals(listOf(11, 11), listOf(screen.team1!!.playerList.size, screen.team2!!.playerList.size))
        val shown = texts(screen)
        // the stand-in's points of the two users' teams in m-cri-1: rohan's captain and vice-captain
        // H Menon 6 and L Naidu 25, meera's R Chawla 69 and S Sethi 30
        assertTrue(shown.toString(), shown.containsAll(listOf("rohan_k (T1)", "#2", "616.5", "meera_j (T1)", "#1", "647",
            "meera_j (T1) leads by 30.5 points", "MEERA_J (T1) leads by 68 points on captain and vice-captain",
            "H Menon", "R Chawla", "L Naidu", "S Sethi", "Common players: 334 points", "rohan_k (T1) leads by 103 points on different players")))
        // five players in both teams (neither side's captain or vice-captain); four pairs of the others
        assertEquals(listOf(5, 4), listOf(R.id.rv_common_players, R.id.rv_lead_players).map { screen.findViewById<RecyclerView>(it).adapter!!.itemCount })
    }
}
