// Screens of the profile menu: KYC status (KYCVerificationAct), language (ChangeLanguageAct) and
// the leaderboard (LeaderBoardShipAct), against the server stand-in.
package app.profile

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.LoggedInTest
import app.call
import app.readyToWithdraw
import app.rows
import app.start
import app.ui.support.JsonUtils.formatNumber
import app.waitFor
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.KYCVerificationAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.LeaderBoardShipAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.fragment.ChangeLanguageAct
import org.junit.*
import org.junit.Assert.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class ProfileMenuScreensTest : LoggedInTest() {
    @Test
    fun kycShowsTheAcceptedPanAndAnAadhaarStillToAdd() {
        readyToWithdraw(token) // the PAN is uploaded and accepted
        val screen = start(KYCVerificationAct::class.java)
        val pan = { screen.findViewById<TextView>(R.id.tv_disclaimer_pan) }
        waitFor("the PAN status") { pan().isShown && pan().text.toString() == screen.getString(R.string.document_verified) }
        assertEquals(View.VISIBLE, screen.findViewById<ImageView>(R.id.iv_verified_pan).visibility)
        assertFalse(screen.findViewById<TextView>(R.id.tv_disclaimer_aadhaar).let { it.isShown && it.text.toString() == screen.getString(R.string.document_verified) })
    }

    @Test
    fun aPickedLanguageIsReturnedUnder74() {
        val screen = start(ChangeLanguageAct::class.java)
        val rows = screen.findViewById<LinearLayout>(R.id.ll_languages)
        val hindi = (0 until rows.childCount).map { rows.getChildAt(it) as TextView }
            .first { it.text.toString() == screen.getString(R.string.language_hindi) }
        hindi.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the screen closes") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("hi", shadowOf(screen).resultIntent.getStringExtra("74"))
    }

    @Test
    fun eachLeaderboardTabListsThatPeriodsRanks() {
        val screen = start(LeaderBoardShipAct::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv_leaderboard)
        for ((tab, period) in listOf(R.id.tv_tab_week to "W", R.id.tv_tab_month to "M", R.id.tv_tab_all to "A")) {
            val board = call("GET", "api/user/leadership-board/v1?eType=$period", token = token)["data"].asJsonArray.map { it.asJsonObject }
            val expected = board.map { listOf(it["nRank"].asString, it["sUsername"].asString, "₹ " + it["nWinnings"].asDouble.formatNumber()) }
            screen.findViewById<TextView>(tab).performClick()
            waitFor("the $period board") { rows(list) == expected }
            assertTrue(screen.findViewById<TextView>(tab).isSelected)
            if (period == "A") assertTrue(expected.isNotEmpty())
        }
        assertFalse(screen.findViewById<TextView>(R.id.tv_tab_week).isSelected)
    }
}
