package app.ui.base

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.AppTest
import app.modules
import app.start
import com.selbevo.sportsbuzz11.main.dashboard.more.OfferAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * BaseActivity, through OfferAct: an activity launched for a result with the bundle and flags, and the
 * screen's calls cancelled when it is destroyed. (Its layout and first fragment: app.complaint.OfferActTest;
 * a fragment put on the back stack and back: app.complaint.ComplaintsFeedbackTest.)
 */
class BaseActivityTest : AppTest() {

    class OtherScreen : Activity()

    @Test
    fun launchesAnActivityWithTheBundleAndFlagsForAResult() {
        val screen = start(OfferAct::class.java)
        screen.launchActivityForResult(OtherScreen::class.java, 109, bundleOf("15" to "CRICKET"), listOf(Intent.FLAG_ACTIVITY_CLEAR_TOP))

        val result = shadowOf(screen).nextStartedActivityForResult
        assertEquals(109, result.requestCode)
        assertEquals(OtherScreen::class.java.name, result.intent.component!!.className)
        assertEquals("CRICKET", result.intent.getStringExtra("15"))
        assertTrue(result.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun destroyingTheScreenCancelsTheCallsRegisteredUnderItsName() {
        val controller = Robolectric.buildActivity(OfferAct::class.java).setup()
        val own = modules.homeModule.getMatchList("CRICKET")
        val other = modules.homeModule.getMatchList("FOOTBALL")
        val manager = controller.get().apiRequestManager
        manager.addCall("OfferAct", own)
        manager.addCall("OtherScreen", other)

        controller.pause().stop().destroy()

        assertTrue(own.isCanceled)
        assertFalse(other.isCanceled)
        manager.clearSubscriptions("OtherScreen")
    }
}
