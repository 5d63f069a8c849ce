// Notifications (the bell on home opens NotificationAct): the stand-in's notifications, unread first
// time, read the next.
package app.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.NotificationAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationActTest : StandInScreenTest() {

    @Before
    fun logInUser() = logIn()

    private fun unreadDots(screen: NotificationAct): List<Int> {
        val list = screen.findViewById<RecyclerView>(R.id.rv_notification)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.view_unread).visibility }
    }

    @Test
    fun listsTheNotificationsNewestFirstThenMarksThemRead() {
        val first = Robolectric.buildActivity(NotificationAct::class.java).setup().get()
        first.waitForText("Welcome to SportsBuzz11")
        val texts = first.shownTexts()
        assertTrue(texts.indexOf("Match about to start") in 0 until texts.indexOf("Welcome to SportsBuzz11"))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), unreadDots(first))

        // the server now counts them read: opened again, no dots
        val again = Robolectric.buildActivity(NotificationAct::class.java).setup().get()
        again.waitForText("Match about to start")
        assertEquals(listOf(View.GONE, View.GONE), unreadDots(again))
    }
}
