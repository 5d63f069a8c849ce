// The Offers screen as the app joins it: OfferAct, its OfferListFragment and the offer list from
// the stand-in server.
package com.selbevo.sportsbuzz11.main.dashboard.more

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.complaint.OfferDescriptionFrag
import app.complaint.OfferListFragment
import app.network.startAsAppServer
import app.sports.core.AppDeclaration
import com.selbevo.sportsbuzz11.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfferActTest {

    companion object {
        // The server address is read once per run, so one stand-in serves the class.
        private val server = MockWebServer().apply { startAsAppServer() }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()
    }

    @Before
    fun startKoin() {
        startKoin(GlobalContext(), AppDeclaration(RuntimeEnvironment.getApplication()))
    }

    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    @Test
    fun showsTheOffersTheServerReturnsAsRows() {
        server.enqueue(MockResponse().setBody("""{"status":200,"message":"ok","data":[
            {"_id":"1","sTitle":"Welcome bonus","sDescription":"100 on your first deposit","sDetail":"<p>Terms</p>"},
            {"_id":"2","sTitle":"Refer a friend","sDescription":"50 for each friend"}]}"""))

        val screen = Robolectric.buildActivity(OfferAct::class.java).setup().get()
        assertTrue(screen.findViewById<android.view.View>(R.id.fm_container) != null)
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fm_container)
        assertTrue(fragment is OfferListFragment)

        assertEquals("/api/user/offer-list/v1", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        val list = fragment!!.requireView().findViewById<RecyclerView>(R.id.rv_offer_list)
        val end = System.currentTimeMillis() + 5000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(2, list.childCount)
        assertEquals("Welcome bonus", list.getChildAt(0).findViewById<TextView>(R.id.tv_offer_title).text.toString())
        assertEquals("50 for each friend", list.getChildAt(1).findViewById<TextView>(R.id.tv_offer_description).text.toString())
        assertEquals(android.view.View.VISIBLE, list.visibility)
        assertEquals("Offers", fragment.requireView().findViewById<TextView>(R.id.txt_title).text.toString())

        // A tap opens the offer's description in the same container.
        server.enqueue(MockResponse().setBody("""{"status":200,"data":{"sContent":"p { color: red; }"}}"""))
        list.getChildAt(0).findViewById<android.view.View>(R.id.cv_main).performClick()
        screen.supportFragmentManager.executePendingTransactions()
        val description = screen.supportFragmentManager.findFragmentById(R.id.fm_container)
        assertTrue(description is OfferDescriptionFrag)
        assertEquals("Welcome bonus", description!!.requireView().findViewById<TextView>(R.id.tv_offer_title).text.toString())
    }
}
