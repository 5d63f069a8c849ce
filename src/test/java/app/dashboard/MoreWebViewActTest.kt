// Web pages (MoreWebViewAct, from the profile menu): a site-content page from the stand-in, shown
// with the common CSS.
package app.dashboard

import android.content.Intent
import android.webkit.WebView
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.more.MoreWebViewAct
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreWebViewActTest : StandInScreenTest() {

    @Test
    fun showsTheSitePageWithTheCommonCss() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MoreWebViewAct::class.java)
            .putExtra("27", "Terms and conditions").putExtra("35", "terms-and-conditions")
        val screen = Robolectric.buildActivity(MoreWebViewAct::class.java, intent).setup().get()
        val web = shadowOf(screen.findViewById<WebView>(R.id.webview))
        waitUntil("the page in the web view") { web.lastLoadDataWithBaseURL != null }

        val html = web.lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("You must be 18 or older to play."))
        assertTrue(html, html.startsWith("<style> body{font-family:sans-serif;"))
        assertTrue(screen.shownTexts().contains("Terms and conditions"))
    }
}
