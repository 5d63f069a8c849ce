// Joining a contest from the match's contest list (team picker, payment dialog, the join the
// stand-in holds), its branches (no team, pick limit, too little balance), my contests and
// switching a joined team.
package app.contest

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.match
import app.call
import app.rotated
import app.contest.leagues.ContestListFragment
import app.contest.leagues.MyContestsFragment
import app.deposit.view.PromocodeDialog
import app.home.banner.ContestDetailFragment
import app.home.banner.LeaderboardFragment
import app.home.banner.PaymentDialog
import app.home.banner.SimpleTeamPickerDialog
import app.home.banner.TeamPickerDialog
import app.logIn
import app.modules
import app.rows
import app.session
import app.start
import app.texts
import app.waitFor
import app.waitForText
import com.google.gson.JsonObject
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.InnerLoginAct
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.QuareLiaAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class JoinJobsTest : AppTest() {
    private var token = ""

    private fun login(mobile: String = "9000000001") {
        token = logIn(mobile)
        // the home screen keeps the profile (balances) in the session
        session.setUser(modules.profileModule.getProfileInfo().execute().body()!!.user)
    }

    /** A valid CHE vs MUM (m-cri-3) team made as the create-team screen sends it, told apart by its captain; its id. */
    private fun team(captain: String): String = call("POST", "api/user/user-team/v1", mapOf("iMatchId" to "m-cri-3",
        "aPlayers" to listOf("che-1", "che-3", "che-4", "che-7", "che-9", "che-10", "mum-3", "mum-4", "mum-8", "mum-9", "mum-10"),
        "iCaptainId" to captain, "iViceCaptainId" to "mum-3"), token)["data"].asJsonObject["_id"].asString

    private fun join(league: String, vararg teams: String) =
        call("POST", "api/user/join-league/v1", mapOf("iMatchLeagueId" to league, "aUserTeamId" to teams.toList()), token)

    private fun profile(): JsonObject = call("GET", "api/user/profile/v1", token = token)["data"].asJsonObject

    /** The user's teams in each contest of the match, as the stand-in holds them. */
    private fun joined(match: String = "m-cri-3") = call("GET", "api/user/joined-leagues/$match/v1", token = token)["data"].asJsonArray
        .associate { it.asJsonObject["iMatchLeagueId"].asString to it.asJsonObject["aUserTeams"].asJsonArray.map { t -> t.asString } }

    /** The match screen as a match row opens it. */
    private fun open(): MatchDetailAct {
        val match = match("CRICKET", "m-cri-3")
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchDetailAct::class.java).putExtras(MatchDetailAct.createArgs(match, "CRICKET"))
        return start(MatchDetailAct::class.java, intent)
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The screen's fragment (page or dialog) of type [T], once it has its view. */
    private inline fun <reified T : Fragment> shown(screen: MatchDetailAct): T = waitFor(T::class.java.simpleName) {
        all(screen.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded && !it.isRemoving && it.view != null }
    }

    private fun contests(screen: MatchDetailAct) = shown<ContestListFragment>(screen).also { f ->
        waitFor<Boolean>("the contests") { (f.requireView().findViewById<RecyclerView>(R.id.rv_contests).adapter?.itemCount ?: 0) > 0 }
    }

    /** The row of [list] showing [text], laid out and bound as on screen. */
    private fun row(list: RecyclerView, text: String): View = waitFor("a row with \"$text\"") {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION && texts(it, true).any { t -> text in t } }
    }

    private fun tapJoin(contests: ContestListFragment, category: String) =
        row(contests.requireView().findViewById(R.id.rv_contests), category).findViewById<View>(R.id.btn_join_leagues).performClick()

    private fun pick(picker: Fragment, vararg names: String) {
        val list = picker.requireView().findViewById<RecyclerView>(R.id.item_list)
        names.forEach { row(list, it).findViewById<View>(R.id.ll_main).performClick() }
    }

    /** The activity the screen starts next, checked to be of [type]. */
    private fun next(screen: Activity, type: Class<*>): Intent =
        waitFor("${type.simpleName} started") { shadowOf(screen).nextStartedActivityForResult?.intent }.also { assertEquals(type.name, it.component?.className) }

    @Test
    fun joinsAContestWithAPickedTeamAndAPromocodeAndPaysFromTheWallet() {
        login()
        val t1 = team("che-1")
        team("che-3")
        val screen = open()
        val contests = contests(screen)
        tapJoin(contests, "Mega contests")

        val picker = shown<TeamPickerDialog>(screen)
        pick(picker, "T1")
        picker.requireView().findViewById<View>(R.id.btn_join).performClick()

        val pay = shown<PaymentDialog>(screen)
        assertTrue(texts(pay.requireView()).toString(), texts(pay.requireView()).containsAll(listOf("1 team selected", "₹49 (49x1)", "₹4.9")))
        // a promocode typed in the promocode dialog takes 10 off
        pay.requireView().findViewById<View>(R.id.btn_apply_promocode).performClick()
        val promo = shown<PromocodeDialog>(screen)
        promo.requireView().findViewById<EditText>(R.id.edt_promo_code).setText("MEGA10")
        promo.requireView().findViewById<View>(R.id.btn_apply).performClick()
        waitFor("the discount") { "₹10" in texts(pay.requireView()) }
        // what it shows it takes: 49 less the promocode's 10, as the 10% bonus share of the fee (4.9) and the rest from the wallet
        assertEquals(listOf("₹34.1", "₹4.9"), listOf(R.id.tv_wallet_balance, R.id.tv_bonus_balance).map { pay.requireView().findViewById<TextView>(it).text.toString() })
        pay.requireView().findViewById<View>(R.id.btn_apply).performClick()

        screen.waitForText("You joined Mega Contest.")
        assertEquals(mapOf("m-cri-3-mega" to listOf(t1)), joined())
        // charged as shown: from the deposit (500) and the bonus (50)
        assertEquals("465.9", profile()["nCurrentDepositBalance"].asString)
        assertEquals("45.1", profile()["nCurrentBonus"].asString)
        // the joined league is fetched again: its row now counts the team
        waitFor("the joined count") { "99 spots left" in texts(row(contests.requireView().findViewById(R.id.rv_contests), "Mega contests"), true) }
        // and my contests lists it
        val mine = shown<MyContestsFragment>(screen).requireView().findViewById<RecyclerView>(R.id.rv_my_contests)
        waitFor("my contests") { rows(mine).map { it.contains("₹ 3500") } == listOf(true) }
    }

    @Test
    fun aRotatedScreenClosesTheJoinDialogsAndTheContestCanBeJoinedAgain() {
        login()
        team("che-1")
        var screen = open()
        tapJoin(contests(screen), "Mega contests")
        shown<TeamPickerDialog>(screen)
        // the dialogs have no contest or listener once rebuilt: the rotated screen closes them
        screen = rotated(screen)
        val contests = contests(screen)
        assertEquals(listOf<Fragment>(), all(screen.supportFragmentManager).filterIsInstance<TeamPickerDialog>())
        tapJoin(contests, "Mega contests")
        val picker = shown<TeamPickerDialog>(screen)
        pick(picker, "T1")
        picker.requireView().findViewById<View>(R.id.btn_join).performClick()
        shown<PaymentDialog>(screen).requireView().findViewById<View>(R.id.btn_apply_promocode).performClick()
        shown<PromocodeDialog>(screen)
        screen = rotated(screen)
        tapJoin(contests(screen), "Mega contests")
        pick(shown<TeamPickerDialog>(screen), "T1")
        assertEquals(listOf<Fragment>(), all(screen.supportFragmentManager).filter { it is PaymentDialog || it is PromocodeDialog })
    }

    @Test
    fun withoutATeamCreatesOneWithAPickLimitAndWithTooLittleBalanceDepositsAndTriesAgain() {
        login("9000000002")
        val screen = open()
        val contests = contests(screen)

        // no team yet: the create-team screen (108); the team it makes goes straight to payment
        tapJoin(contests, "Small leagues")
        val create = next(screen, CreateTeamsAct::class.java)
        val t1 = team("che-1")
        shadowOf(screen).receiveResult(create, Activity.RESULT_OK, Intent().putExtra("26", t1))
        val single = shown<PaymentDialog>(screen)
        assertTrue(texts(single.requireView()).toString(), texts(single.requireView()).containsAll(listOf("1 team selected", "₹10 (10x1)")))
        single.requireView().findViewById<View>(R.id.iv_done).performClick()

        // the small league takes at most two teams: a third pick is refused
        val teams = listOf(t1, team("che-3"), team("che-4"), team("che-7"))
        tapJoin(contests, "Small leagues")
        val small = shown<TeamPickerDialog>(screen)
        small.requireView().findViewById<View>(R.id.btn_join).performClick()
        assertEquals("Pick a team", ShadowToast.getTextOfLatestToast())
        pick(small, "T1", "T2", "T3")
        waitFor("the limit message") { "You can pick only 2 teams" in texts(small.requireView().rootView) }
        // the picker's own create-team button goes to the create-team screen instead
        small.requireView().findViewById<View>(R.id.btn_create_team).performClick()
        shadowOf(screen).receiveResult(next(screen, CreateTeamsAct::class.java), Activity.RESULT_CANCELED, null)

        // the winnings go out meanwhile (a withdrawal): the screen still counts them, the server does not
        val pan = call("POST", "api/user/kyc-upload-url/PAN/v1", mapOf("sFileName" to "pan.jpg", "sContentType" to "image/jpeg"), token)["data"].asJsonObject
        call("PUT", pan["sUrl"].asString, byteArrayOf(1, 2, 3))
        call("POST", "api/user/kyc-pan/v1", mapOf("sImage" to pan["sPath"].asString), token)
        call("POST", "api/user/withdraw/po-paytm/v1", mapOf("nAmount" to profile()["nCurrentWinningBalance"].asDouble), token)
        tapJoin(contests, "Mega contests")
        val mega = shown<TeamPickerDialog>(screen)
        pick(mega, "T1", "T2", "T3", "T4")
        mega.requireView().findViewById<View>(R.id.btn_join).performClick()
        val pay = shown<PaymentDialog>(screen)
        assertTrue(texts(pay.requireView()).containsAll(listOf("4 teams selected", "₹196 (49x4)")))
        pay.requireView().findViewById<View>(R.id.btn_apply).performClick()

        // 196 less 19.6 bonus against a deposit of 150: the deposit screen (104) for the 26.4 missing
        val deposit = next(screen, DepositAct::class.java)
        assertEquals("26.4", deposit.getStringExtra("42"))
        assertEquals(null, joined()["m-cri-3-mega"])
        // the money is back (the withdrawal cancelled; the stand-in's deposits never complete): back
        // from the deposit screen, the join is tried again with the same teams
        call("PUT", "api/user/cancel-withdrawal/${call("GET", "api/user/pending-withdrawal/v1", token = token)["data"].asJsonObject["_id"].asString}/v1", token = token)
        shadowOf(screen).receiveResult(deposit, Activity.RESULT_OK, null)
        waitFor("the join") { joined()["m-cri-3-mega"]?.toSet() == teams.toSet() }
    }

    @Test
    fun myContestsAsksALoggedOutUserToLogInThenListsTheJoinedContestsWithTheirWins() {
        login()
        val completed = modules.homeModule.getMyMatches("CRICKET", "CMP").execute().body()!!.data!!.first { it.matchId == "m-cri-1" }
        session.clearSession()
        val controller = Robolectric.buildActivity(MatchDetailAct::class.java, Intent(RuntimeEnvironment.getApplication(), MatchDetailAct::class.java)
            .putExtras(MatchDetailAct.createArgs(completed, "CRICKET"))).setup()
        val screen = controller.get()
        val mine = shown<MyContestsFragment>(screen)
        val gate = mine.requireView().findViewById<View>(R.id.layout_do_login)
        assertTrue(gate.isShown && "Log in" in texts(gate))
        gate.findViewById<View>(R.id.btn_login).performClick()
        assertEquals(InnerLoginAct::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        // logged in on the login screen (over this one), the tab lists the contests; both of the user's teams won
        controller.pause().stop()
        login()
        controller.restart().resume()
        val list = mine.requireView().findViewById<RecyclerView>(R.id.rv_my_contests)
        waitFor("my contests") { list.adapter?.itemCount == 2 }
        assertTrue(gate.visibility != View.VISIBLE)
        assertEquals(listOf(true, true), rows(list).map { "Congratulations! You won with 1 teams" in it })
        controller.pause().stop().destroy()
    }

    @Test
    fun myContestsRowsOpenTheDetailShareAPrivateContestAndJoinAgain() {
        login()
        val t1 = team("che-1")
        join("m-cri-3-mega", t1)
        val private = call("POST", "api/user/private-league/v1", mapOf("nMax" to 5, "iMatchId" to "m-cri-3", "nTotalPayout" to 0,
            "bMultipleEntry" to false, "bPoolPrize" to false, "nPrizeBreakup" to 1, "sName" to "Friends"), token)["data"].asJsonObject["_id"].asString
        join(private, t1)
        join("m-cri-3-practice", t1) // a free contest, without prizes
        val screen = open()
        val list = shown<MyContestsFragment>(screen).requireView().findViewById<RecyclerView>(R.id.rv_my_contests)
        waitFor("my contests") { list.adapter?.itemCount == 3 }

        row(list, "Friends").findViewById<View>(R.id.iv_share_private_league).performClick()
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(QuareLiaAct::class.java.name, share.component?.className)

        // join: the contest list's team picker, for the contest the row shows
        row(list, "₹ 3500").findViewById<View>(R.id.btn_join_leagues).performClick()
        val picker = shown<TeamPickerDialog>(screen)
        assertEquals("m-cri-3-mega", shown<ContestListFragment>(screen).selectedLeague?.matchLeagueId)
        picker.requireView().findViewById<View>(R.id.iv_done).performClick()

        row(list, "of 50 teams").findViewById<View>(R.id.root).performClick()
        val detail = shown<ContestDetailFragment>(screen)
        assertEquals("m-cri-3-practice", detail.leagueModel.matchLeagueId)
        waitFor("the detail") { "1 of 50 teams joined" in texts(detail.requireView()) }
    }

    @Test
    fun switchesAJoinedTeamFromTheContestLeaderboard() {
        login()
        val t1 = team("che-1")
        val t2 = team("che-3")
        join("m-cri-3-mega", t1)
        val screen = open()
        row(contests(screen).requireView().findViewById(R.id.rv_contests), "Mega contests").findViewById<View>(R.id.root).performClick()
        val board = shown<LeaderboardFragment>(screen).requireView().findViewById<RecyclerView>(R.id.rv_leaderboard)
        row(board, "T1").findViewById<View>(R.id.tv_switch_team).performClick()

        val picker = shown<SimpleTeamPickerDialog>(screen)
        pick(picker, "T2")
        picker.requireView().findViewById<View>(R.id.btn_join).performClick()
        waitFor("the switch") { joined()["m-cri-3-mega"] == listOf(t2) }
        // the leaderboard is loaded again with the new team
        waitFor("T2 on the leaderboard") { rows(board).any { row -> row.any { "(T2)" in it } } }
        // the picker has no teams or listener once rebuilt; the rotated screen starts again from its contest list
        row(board, "T2").findViewById<View>(R.id.tv_switch_team).performClick()
        shown<SimpleTeamPickerDialog>(screen)
        val rotated = rotated(screen)
        contests(rotated)
        assertEquals(listOf<Fragment>(), all(rotated.supportFragmentManager).filterIsInstance<SimpleTeamPickerDialog>())
    }
}
