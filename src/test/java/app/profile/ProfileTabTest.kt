// The Profile tab (ProfileFragment2) on the home screen of a logged-in user, against the server stand-in.
package app.profile

import android.widget.TextView
import app.LoggedInTest
import app.profile
import app.start
import app.waitFor
import app.dashboard.home.HomeContainerFragment
import com.google.android.material.tabs.TabLayout
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import org.junit.*
import org.junit.Assert.*

class ProfileTabTest : LoggedInTest() {
    @Test
    fun showsTheNameAndBalancesTheServerHolds() {
        val home = start(HomeAct::class.java)
        waitFor("the home tabs") { home.findViewById<TabLayout>(R.id.tab_layout_home)?.tabCount ?: 0 > 0 }
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout_home)
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        val name = { home.findViewById<TextView>(R.id.tv_profile_name).text.toString() }
        waitFor("the profile") { name() == "Rohan Kale" }

        val held = profile(token)
        fun shown(id: Int) = home.findViewById<TextView>(id).text.toString()
        assertEquals(home.getString(R.string.balance_text, held["nCurrentWinningBalance"].asString), shown(R.id.tv_win_balance_amount))
        assertEquals(home.getString(R.string.balance_text, held["nCurrentDepositBalance"].asString), shown(R.id.tv_deposited_balance_amount))
        assertEquals("ROHAN11", shown(R.id.tv_share_refer_code))
    }
}
