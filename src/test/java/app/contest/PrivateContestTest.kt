// Private contests: create one (QuareLiaAct: the form, the winning breakup, the invite screen) and
// join one by its code (JoinQuareLiaAct), against the server stand-in.
package app.contest

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.LoggedInTest
import app.call
import app.match
import app.contest.leagues.CreatePrivateContestFragment
import app.contest.leagues.InviteFriendsFragment
import app.contest.leagues.WinningBreakupFragment
import app.home.banner.TeamPickerDialog
import app.start
import app.tap
import app.texts
import app.waitFor
import app.waitForText
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.JoinQuareLiaAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.QuareLiaAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class PrivateContestTest : LoggedInTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A team in the upcoming match m-cri-3 for the user of [auth], made as the team screens make one. */
    private fun makeTeam(auth: String = token): String = call("POST", "api/user/user-team/v1", mapOf("iMatchId" to "m-cri-3",
        "aPlayers" to listOf("mum-2", "mum-5", "mum-6", "che-5", "che-6", "mum-8", "che-8", "mum-10", "mum-11", "che-10", "che-11"),
        "iCaptainId" to "mum-5", "iViceCaptainId" to "che-5"), auth)["data"].asJsonObject["_id"].asString

    /** The contests in m-cri-3 the user of [auth] has joined, as the stand-in holds them. */
    private fun myContests(auth: String = token) = call("GET", "api/user/my-leagues/m-cri-3/v1", token = auth)["data"].asJsonArray.map { it.asJsonObject }

    /** The session token of [mobile], logged in by the login screen's calls (the app's session stays the test user's). */
    private fun tokenOf(mobile: String): String {
        // The same map goes to both calls; the verify call adds the code the server last issued
        // for this mobile and "L", and a device id.
        val login = mapOf("sLogin" to mobile, "sType" to "M", "sAuth" to "L")
        call("POST", "api/user/send-otp/v1", login)
        // The token is read from the response's "Authorization" field, so the app's own session is
        // left untouched.
        return call("POST", "api/user/verify-otp/v1", login + mapOf("sCode" to server.lastOtp(mobile, "L"), "sDeviceId" to "test"))["Authorization"].asString
    }

    /** A private contest in m-cri-3 made by the other user (9000000002); its share code. */
    private fun othersContest(prize: Int) = call("POST", "api/user/private-league/v1", mapOf("nMax" to 2, "iMatchId" to "m-cri-3",
        "nTotalPayout" to prize, "bMultipleEntry" to false, "bPoolPrize" to false, "nPrizeBreakup" to 1, "sName" to "Meera's friends"),
        tokenOf("9000000002"))["data"].asJsonObject["sShareCode"].asString

    /** Types [text] and lets the form's one-second fee timer run out. */
    private fun type(field: EditTextLayout, text: String) {
        field.setText(text)
        // Moves the main looper's clock on one second and runs the tasks that fall due, so the fee
        // recalculation finishes before the next field is typed or the form is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * The form, the winning breakup and the invite screen each replace the others in
     * R.id.container, so the tests read the current step from here; the result is null when
     * nothing is in the container.
     */
    private fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    /** Taps the row of [list] that shows [text] (the first row when null). */
    private fun tapRow(list: RecyclerView, text: String?, id: Int) {
        // Measures the list at 1000 by 3000 px and lays it out, so that it creates views for the
        // rows that fit. A row beyond that height is never a child, and first() then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text == null || text in texts(it, true) }
        row.findViewById<View>(id).performClick()
    }

    /** Picks the first team in the team picker that [host] shows, and confirms. */
    private fun pickTeam(host: Fragment) {
        // The picker is looked up among the host's child fragments, so the caller must pass the
        // fragment that opened it.
        val picker = waitFor("the team picker") { host.childFragmentManager.fragments.filterIsInstance<TeamPickerDialog>().firstOrNull()?.view }
        // A null text picks the first row, which here is the first team.
        tapRow(picker.findViewById(R.id.item_list), null, R.id.ll_main)
        picker.findViewById<View>(R.id.btn_join).performClick()
    }

    private fun openForm(): Pair<QuareLiaAct, View> {
        val screen = start(QuareLiaAct::class.java, Intent(app, QuareLiaAct::class.java)
            .putExtras(QuareLiaAct.companion.createArguments(match("CRICKET", "m-cri-3"), "CRICKET", null)))
        // The cast throws if the screen opens on any other step.
        val form = screen.shown() as CreatePrivateContestFragment
        // The limit checks in theFormKeepsToTheNameRuleAndTheServersLimits read validationData, so
        // no field is typed until it has loaded.
        waitFor("the private contest limits") { form.validationData }
        return screen to form.requireView()
    }

    private fun openJoin(): Pair<JoinQuareLiaAct, EditTextLayout> {
        val screen = start(JoinQuareLiaAct::class.java, Intent(app, JoinQuareLiaAct::class.java)
            .putExtras(JoinQuareLiaAct.companion.createArguments(match("CRICKET", "m-cri-3"), "CRICKET", null, null)))
        return screen to screen.findViewById(R.id.edt_enter_contest_code)
    }

    @Test
    fun createsAPrivateContestJoinsItWithATeamAndSharesItsCode() {
        // The team is made first so that the picker offered at join time has a team to pick, and
        // its id is checked against the contest at the end.
        val teamId = makeTeam()
        val (screen, form) = openForm()
        type(form.findViewById(R.id.edt_contest_name), "Office league")
        type(form.findViewById(R.id.edt_contest_size), "4")
        type(form.findViewById(R.id.edt_contest_prize), "100")
        // the pool and the platform's 15 % over 4 spots, rounded up; the creator's 5 % less 18 % tax on it
        screen.waitForText("₹ 29")
        // The figure fits 5 % of the 116 that four fees of 29 bring in, less 18 %: 5.80 × 0.82 =
        // 4.756, shown as 4.76.
        screen.waitForText("₹4.76")

        tap(screen, R.id.btn_create_contest)
        // Waits for the breakup step and for its join button to become enabled, so the breakups
        // have loaded before a row is tapped.
        val breakup = waitFor("the winning breakups") { (screen.shown() as? WinningBreakupFragment)?.takeIf { it.requireView().findViewById<View>(R.id.btn_join_contest).isEnabled } }
        val breakups = breakup.requireView().findViewById<RecyclerView>(R.id.rv_winning_breakup)
        // Choosing "2 winners" is why the contest is later expected with two prizes in
        // aLeaguePrize.
        tapRow(breakups, "2 winners", R.id.root)
        // each breakup with its winners' shares of the 100 prize
        assertTrue(texts(breakups).toString(), texts(breakups).containsAll(listOf("Winner takes all", "₹ 100.00", "2 winners", "₹ 66.66", "₹ 33.33")))
        tap(screen, R.id.btn_join_contest)
        pickTeam(breakup)

        waitFor("the invite screen") { screen.shown() as? InviteFriendsFragment }
        // single() holds the test to exactly one private contest joined in m-cri-3.
        val contest = myContests().single { it["bPrivateLeague"].asBoolean }
        val code = contest["sShareCode"].asString
        // nPrice 29.0 is the entry fee shown on the form for 100 over 4 spots.
        assertEquals(listOf<Any>("Office league", 4, 29.0, 2), listOf(contest["sName"].asString, contest["nMax"].asInt, contest["nPrice"].asDouble, contest["aLeaguePrize"].asJsonArray.size()))
        assertEquals(listOf(teamId), contest["aWinningZoneTeams"].asJsonArray.map { it.asJsonObject["iUserTeamId"].asString })
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf(code, "CHE", "MUM")))
        // The OK result is already set while the invite screen is still showing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        tap(screen, R.id.btn_copy)
        assertEquals(code, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        tap(screen, R.id.btn_share_options)
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real share intent, whose text must carry both the code and the
        // contest's share link.
        val message = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(message, code in message && contest["sShareLink"].asString in message)
    }

    @Test
    fun theFormKeepsToTheNameRuleAndTheServersLimits() {
        val (screen, form) = openForm()
        // An empty name is caught first, before the size and prize are checked.
        tap(screen, R.id.btn_create_contest)
        screen.waitForText("Enter a contest name")
        type(form.findViewById(R.id.edt_contest_name), "Abc")
        tap(screen, R.id.btn_create_contest)
        // "Abc" fails and "Abcd" passes, so the minimum is four characters.
        screen.waitForText("The contest name needs at least 4 characters")

        type(form.findViewById(R.id.edt_contest_name), "Abcd")
        type(form.findViewById(R.id.edt_contest_prize), "100")
        // With a name and prize in place, only the size is wrong here. The accepted range runs
        // from 2 to 100 spots (101 and 1 are refused), and the prize pool tops out at 10000.
        type(form.findViewById(R.id.edt_contest_size), "101")
        screen.waitForText("A contest can have at most 100 spots.")
        type(form.findViewById(R.id.edt_contest_size), "1")
        screen.waitForText("A contest needs at least 2 spots.")
        type(form.findViewById(R.id.edt_contest_size), "10")
        type(form.findViewById(R.id.edt_contest_prize), "20000")
        screen.waitForText("The prize pool can be at most 10000.")

        // a size below 3 unticks multiple teams once the field loses focus
        val multiple = form.findViewById<SwitchCompat>(R.id.switch_allow_multiple_teams)
        multiple.isChecked = true
        val size = form.findViewById<EditTextLayout>(R.id.edt_contest_size)
        size.editText.requestFocus()
        // a size beyond the int range is over the limit, and leaving the field keeps the switch
        type(size, "30000000000")
        screen.waitForText("A contest can have at most 100 spots.")
        form.findViewById<EditTextLayout>(R.id.edt_contest_prize).editText.requestFocus()
        // Losing focus on that oversized value leaves the switch as it was.
        assertTrue(multiple.isChecked)
        size.editText.requestFocus()
        type(size, "2")
        form.findViewById<EditTextLayout>(R.id.edt_contest_prize).editText.requestFocus()
        // A size of 2 is below 3, so moving focus away unticks multiple teams.
        assertFalse(multiple.isChecked)
        assertTrue(screen.shown() is CreatePrivateContestFragment)
        // No private contest exists on the server, so none of these attempts created one.
        assertTrue(myContests().none { it["bPrivateLeague"].asBoolean })
    }

    @Test
    fun joinsAnotherUsersPrivateContestByItsCode() {
        // A prize of 0 gives a contest the user can join at once.
        val code = othersContest(0)
        val teamId = makeTeam()
        val (screen, field) = openJoin()
        field.setText(code)
        tap(screen, R.id.btn_join_contest)
        // Joining by code first asks for a team through the picker on the current step.
        pickTeam(screen.shown()!!)

        // A successful join closes the screen with RESULT_OK, and the server lists the contest
        // with the user's team.
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val contest = myContests().single { it["sShareCode"]?.asString == code }
        assertEquals(listOf(teamId), contest["aWinningZoneTeams"].asJsonArray.map { it.asJsonObject["iUserTeamId"].asString })
    }

    @Test
    fun aCodeMustBeGivenAndValidAndAShortBalanceGoesToTheDepositScreen() {
        val dear = othersContest(10000)
        makeTeam()
        val (screen, field) = openJoin()
        tap(screen, R.id.btn_join_contest)
        screen.waitForText("Enter the contest code")
        // "AB-12" is refused by the format check alone: no team picker is opened for it.
        field.setText("AB-12")
        tap(screen, R.id.btn_join_contest)
        screen.waitForText("This contest code is not valid")
        // "ZZZZZZ" passes the format check and reaches the team picker; only the server then
        // reports that the code is unknown.
        field.setText("ZZZZZZ")
        tap(screen, R.id.btn_join_contest)
        pickTeam(screen.shown()!!)
        screen.waitForText("No contest has the code ZZZZZZ.")

        // the fee is 5750 (10000 and 15 % over 2 spots); the deposit screen asks for what the deposit and winnings lack
        val wallet = call("GET", "api/user/profile/v1", token = token)["data"].asJsonObject
        // For example, 10000 plus 15 % is 11500, and over 2 spots that is 5750. The shortfall
        // subtracts only the deposit and winning balances.
        val missing = 5750 - wallet["nCurrentDepositBalance"].asDouble - wallet["nCurrentWinningBalance"].asDouble
        field.setText(dear)
        tap(screen, R.id.btn_join_contest)
        pickTeam(screen.shown()!!)
        val deposit = waitFor("the deposit screen") { shadowOf(app).nextStartedActivity }
        assertEquals(DepositAct::class.java.name, deposit.component!!.className)
        // The string extra is parsed and compared with the computed shortfall to within 0.001.
        assertEquals(missing, deposit.getStringExtra("42")!!.toDouble(), 0.001)
        // Sending the user to deposit does not join the contest.
        assertTrue(myContests().none { it["sShareCode"]?.asString == dear })
        // back leaves the screen without a result
        tap(screen, R.id.iv_back)
        assertTrue(screen.isFinishing)
        // The earlier redirect left no OK result, so going back reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
