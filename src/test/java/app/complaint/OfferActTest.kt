// Offers (OfferAct, from the profile menu): the stand-in's offers as rows; a row opens its description.
package app.complaint

import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.start
import app.waitFor
import app.waitForText
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.more.OfferAct
import org.junit.Assert.assertEquals
import org.junit.Test

class OfferActTest : AppTest() {

    @Test
    fun listsTheOffersAndOpensOne() {
        val screen = start(OfferAct::class.java)
        screen.waitForText("25 bonus for each friend who signs up with your code")
        val list = screen.findViewById<RecyclerView>(R.id.rv_offer_list)
        // The server's data holds two offers.
        assertEquals(2, list.adapter!!.itemCount)

        // Tapping the first row's card swaps OfferDescriptionFrag into fm_container. The wait
        // below watches for that fragment, and then for its text.
        list.getChildAt(0).findViewById<android.view.View>(R.id.cv_main).performClick()
        waitFor("the offer's description") {
            screen.supportFragmentManager.findFragmentById(R.id.fm_container) is OfferDescriptionFrag
        }
        screen.waitForText("Welcome bonus")
    }
}
