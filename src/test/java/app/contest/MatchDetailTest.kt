// Match detail as a match row opens it: the header and the contests tab with the stand-in's contests.
package app.contest

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contest.leagues.ContestListFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MatchDetailTest {
    @Before fun reset() = Screens.server.reset()

    @Test
    fun showsTheMatchAndItsContests() {
        Screens.logIn()
        val match = Screens.match("CRICKET", "m-cri-3")
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchDetailAct::class.java)
            .putExtras(MatchDetailAct.createArgs(match, "CRICKET"))
        val screen = Robolectric.buildActivity(MatchDetailAct::class.java, intent).setup().get()
        assertEquals("CHE vs MUM", screen.findViewById<TextView>(R.id.txt_title).text.toString())

        val list = Screens.waitFor("the contest list") {
            screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ContestListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_contests)
                ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // one row a contest, as the stand-in has them, a practice contest without prizes included
        val rows = Screens.rows(list)
        assertEquals(listOf("Mega contests", "Small leagues", "Head to head", "Practice contests"), rows.map { it[0] })
        assertTrue(rows[0].toString(), rows[0].containsAll(listOf("₹ 3500", "₹49", "100 spots left")))
        assertTrue(rows[3].toString(), rows[3].containsAll(listOf("₹0", "50 spots left")))
    }
}
