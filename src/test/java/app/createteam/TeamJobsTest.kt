// Team jobs: create a team (players by role, captain and name), its rules, edit, my teams, preview
// and comparison, against the server stand-in.
package app.createteam

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.LoggedInTest
import app.call
import app.modules
import app.start
import app.started
import app.texts
import app.waitFor
import app.waitForText
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.main.create_team.CreateTeamAct2
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class TeamJobsTest : LoggedInTest() {

    /** The sports with their team rules, as HomeAct keeps them once the app starts. */
    private fun match(id: String): MatchModel {
        HomeAct.liveData.value = modules.homeModule.getSportsList().execute().body()!!["data"]
        return modules.homeModule.getMatchList("CRICKET").execute().body()!!.data!!.first { it.matchId == id }
    }

    private fun createScreen(extras: android.os.Bundle): CreateTeamsAct =
        start(CreateTeamsAct::class.java, Intent(RuntimeEnvironment.getApplication(), CreateTeamsAct::class.java).putExtras(extras))

    /** Taps [id] in row [at] of [list], once the list shows it, as a user scrolls to it and taps. */
    private fun tapRow(list: RecyclerView, at: Int, id: Int) {
        list.scrollToPosition(at)
        waitFor("row $at") { list.findViewHolderForAdapterPosition(at) }.itemView.findViewById<View>(id).performClick()
    }

    /** Picks the players named [names] on the role page [page] of the create screen. */
    private fun pick(screen: CreateTeamsAct, page: Int, vararg names: String) {
        val list = waitFor("page $page") { screen.roleFragments.getOrNull(page)?.view?.findViewById<RecyclerView>(R.id.rv_team_player_list) }
        for (name in names) tapRow(list, screen.roleFragments[page].playerList.indexOfFirst { it.playerName == name }, R.id.ll_main)
    }

    private fun players(team: com.google.gson.JsonObject, flag: String) =
        team["aPlayers"].asJsonArray.map { it.asJsonObject }.filter { it[flag].asInt == 1 }.map { it["sName"].asString }

    @Test
    fun createsATeamWithCaptainAndViceCaptainAndReturnsIt() {
        val screen = createScreen(CreateTeamsAct.buildBundle(match("m-cri-3"), "CRICKET"))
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
        val names = (0 until list.adapter!!.itemCount).map { (list.adapter as app.ui.base.LayoutListAdapter<*>).list[it] as com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel }.map { it.playerName }
        tapRow(list, names.indexOf("Ritesh Kapoor"), R.id.tv_select_captain)
        tapRow(list, names.indexOf("Siddharth Menon"), R.id.tv_select_v_captain)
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
}
