// Offers (OfferAct, from the profile menu): the stand-in's offers as rows; a row opens its description.
package app.complaint

import androidx.recyclerview.widget.RecyclerView
import app.dashboard.waitForText
import app.dashboard.StandInScreenTest
import app.dashboard.waitUntil
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.more.OfferAct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfferActTest : StandInScreenTest() {

    @Test
    fun listsTheOffersAndOpensOne() {
        val screen = Robolectric.buildActivity(OfferAct::class.java).setup().get()
        screen.waitForText("25 bonus for each friend who signs up with your code")
        val list = screen.findViewById<RecyclerView>(R.id.rv_offer_list)
        assertEquals(2, list.adapter!!.itemCount)

        list.getChildAt(0).findViewById<android.view.View>(R.id.cv_main).performClick()
        waitUntil("the offer's description") {
            screen.supportFragmentManager.findFragmentById(R.id.fm_container) is OfferDescriptionFrag
        }
        screen.waitForText("Welcome bonus")
    }
}
