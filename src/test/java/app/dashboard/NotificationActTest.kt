// Notifications (the bell on home opens NotificationAct): the stand-in's notifications, unread first
// time, read the next.
package app.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.LoggedInTest
import app.start
import app.texts
import app.waitForText
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.NotificationAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationActTest : LoggedInTest() {

    /**
     * One visibility per laid-out row's unread marker, in list order.
     */
    private fun unreadDots(screen: NotificationAct): List<Int> {
        val list = screen.findViewById<RecyclerView>(R.id.rv_notification)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.view_unread).visibility }
    }

    @Test
    fun listsTheNotificationsNewestFirstThenMarksThemRead() {
        val first = start(NotificationAct::class.java)
        first.waitForText("Welcome to SportsBuzz11")
        val texts = texts(first)
        // The range check also fails if either title is missing, since indexOf gives -1 then.
        assertTrue(texts.indexOf("Match about to start") in 0 until texts.indexOf("Welcome to SportsBuzz11"))
        // Both notifications are unread on the first visit.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), unreadDots(first))

        // the server now counts them read: opened again, no dots
        val again = start(NotificationAct::class.java)
        again.waitForText("Match about to start")
        // Opening the list marks them read on the server, so the second visit shows no markers.
        assertEquals(listOf(View.GONE, View.GONE), unreadDots(again))
    }
}
