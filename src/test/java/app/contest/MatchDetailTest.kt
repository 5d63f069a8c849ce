// Match detail as a match row opens it: the header and the contests tab with the stand-in's contests.
package app.contest

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contest.leagues.ContestListFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MatchDetailTest {
    companion object {
        @JvmStatic @AfterClass fun stopServer() = Screens.server.stop()
    }

    @Before fun reset() = Screens.server.reset()

    // the application starts Koin for each test
    @After fun stopKoin() = org.koin.core.context.stopKoin()

    private fun contests(screen: MatchDetailAct) = Screens.waitFor("the contest list") {
        screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ContestListFragment>().firstOrNull()?.view
            ?.takeIf { (it.findViewById<RecyclerView>(R.id.rv_contests).adapter?.itemCount ?: 0) > 0 }
    }

    private fun open(): MatchDetailAct {
        Screens.logIn()
        val match = Screens.match("CRICKET", "m-cri-3")
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchDetailAct::class.java)
            .putExtras(MatchDetailAct.createArgs(match, "CRICKET"))
        return Robolectric.buildActivity(MatchDetailAct::class.java, intent).setup().get()
    }

    @Test
    fun showsTheMatchAndItsContests() {
        val screen = open()
        assertEquals("CHE vs MUM", screen.findViewById<TextView>(R.id.txt_title).text.toString())

        val list = contests(screen).findViewById<RecyclerView>(R.id.rv_contests)
        // one row a contest, as the stand-in has them, a practice contest without prizes included
        val rows = Screens.rows(list)
        assertEquals(listOf("Mega contests", "Small leagues", "Head to head", "Practice contests"), rows.map { it[0] })
        assertTrue(rows[0].toString(), rows[0].containsAll(listOf("₹ 3500", "₹49", "100 spots left")))
        assertTrue(rows[3].toString(), rows[3].containsAll(listOf("₹0", "50 spots left")))
    }

    /** Sorting by entry fee orders the contests by it; a second tap on the option reverses them. */
    @Test
    fun sortsByEntryFeeAndASecondTapReverses() {
        val view = contests(open())
        val chips = view.findViewById<RecyclerView>(R.id.rv_sort_by)
        fun tap(name: String) {
            chips.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            chips.layout(0, 0, 3000, chips.measuredHeight)
            (0 until chips.childCount).map { chips.getChildAt(it) }.first { Screens.texts(it, true).contains(name) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun fees() = Screens.rows(view.findViewById(R.id.rv_contests))
            .map { row -> row.first { Regex("₹\\d+").matches(it) }.drop(1).toInt() }

        tap("Entry fee")
        val sorted = fees()
        assertEquals(4, sorted.size)
        assertTrue(sorted.toString(), sorted == sorted.sorted() || sorted == sorted.sortedDescending())
        tap("Entry fee")
        assertEquals(sorted.reversed(), fees())
    }
}
