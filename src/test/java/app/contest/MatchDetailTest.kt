// Match detail as a match row opens it: the header and the contests tab with the stand-in's contests.
package app.contest

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.LoggedInTest
import app.match
import app.modules
import app.rows
import app.start
import app.texts
import app.waitFor
import app.contest.leagues.ContestListFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MatchDetailTest : LoggedInTest() {

    /**
     * Polls until a ContestListFragment has a view whose rv_contests adapter holds at least one
     * item, then returns that view. It searches only the child fragments of the activity's
     * top-level fragments, so the contest list is found only while it sits one level down.
     */
    private fun contests(screen: MatchDetailAct) = waitFor("the contest list") {
        screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ContestListFragment>().firstOrNull()?.view
            ?.takeIf { (it.findViewById<RecyclerView>(R.id.rv_contests).adapter?.itemCount ?: 0) > 0 }
    }

    private fun open(): MatchDetailAct {
        // the stand-in's match as the home list gets it
        val match = match("CRICKET", "m-cri-3")
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchDetailAct::class.java)
            .putExtras(MatchDetailAct.createArgs(match, "CRICKET"))
        // The match and sport reach the screen only through the extras built by createArgs.
        return start(MatchDetailAct::class.java, intent)
    }

    @Test
    fun showsTheMatchAndItsContests() {
        val screen = open()
        // The title joins the two sides' short names around "vs".
        assertEquals("CHE vs MUM", screen.findViewById<TextView>(R.id.txt_title).text.toString())

        val list = contests(screen).findViewById<RecyclerView>(R.id.rv_contests)
        // one row a contest, as the stand-in has them, a practice contest without prizes included
        val rows = rows(list)
        // The first text of each row is its contest's category, so four rows mean four contests,
        // in the order the adapter lists them.
        assertEquals(listOf("Mega contests", "Small leagues", "Head to head", "Practice contests"), rows.map { it[0] })
        // The two amounts are written differently: "₹ 3500" has a space after the sign and "₹49"
        // has none.
        assertTrue(rows[0].toString(), rows[0].containsAll(listOf("₹ 3500", "₹49", "100 spots left")))
        assertTrue(rows[3].toString(), rows[3].containsAll(listOf("₹0", "50 spots left")))
    }

    /** Sorting by entry fee orders the contests by it; a second tap on the option reverses them. */
    @Test
    fun sortsByEntryFeeAndASecondTapReverses() {
        val view = contests(open())
        val chips = view.findViewById<RecyclerView>(R.id.rv_sort_by)
        fun tap(name: String) {
            // The chip list must be measured and laid out before it has child views to search;
            // first() throws when no chip shows the name.
            chips.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            chips.layout(0, 0, 3000, chips.measuredHeight)
            (0 until chips.childCount).map { chips.getChildAt(it) }.first { texts(it, true).contains(name) }.performClick()
            // Runs the posted work so the list is re-sorted before fees() reads it.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The fee is the first text that is ₹ followed only by digits, so "₹49" matches and "₹
        // 3500" does not; drop(1) removes the sign.
        fun fees() = rows(view.findViewById(R.id.rv_contests))
            .map { row -> row.first { Regex("₹\\d+").matches(it) }.drop(1).toInt() }

        tap("Entry fee")
        val sorted = fees()
        assertEquals(4, sorted.size)
        // The first tap may sort either way; the test only needs the order to be monotonic.
        assertTrue(sorted.toString(), sorted == sorted.sorted() || sorted == sorted.sortedDescending())
        tap("Entry fee")
        assertEquals(sorted.reversed(), fees())
    }
}
