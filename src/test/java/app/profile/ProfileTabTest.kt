// The Profile tab (ProfileFragment2) on the home screen of a logged-in user, against the server stand-in.
package app.profile

import android.widget.TextView
import app.LoggedInTest
import app.profile
import app.homeTab
import app.waitFor
import app.dashboard.home.HomeContainerFragment
import com.selbevo.sportsbuzz11.R
import org.junit.*
import org.junit.Assert.*

class ProfileTabTest : LoggedInTest() {
    // The tab loads the profile asynchronously, so the name is waited for before the balances and
    // referral code are compared with the server's profile.
    @Test
    fun showsTheNameAndBalancesTheServerHolds() {
        val home = homeTab(R.string.tab_title_profile)
        val name = { home.findViewById<TextView>(R.id.tv_profile_name).text.toString() }
        waitFor("the profile") { name() == "Rohan Kale" }

        // The server's profile is read after the screen shows it, so both come from the same
        // state.
        val held = profile(token)
        fun shown(id: Int) = home.findViewById<TextView>(id).text.toString()
        // Each balance goes through balance_text with the server's value as a string, so the
        // screen must show the number exactly as the server sends it.
        assertEquals(home.getString(R.string.balance_text, held["nCurrentWinningBalance"].asString), shown(R.id.tv_win_balance_amount))
        assertEquals(home.getString(R.string.balance_text, held["nCurrentDepositBalance"].asString), shown(R.id.tv_deposited_balance_amount))
        assertEquals("ROHAN11", shown(R.id.tv_share_refer_code))
    }
}
