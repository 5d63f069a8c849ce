// Web pages (MoreWebViewAct, from the profile menu): a site-content page from the stand-in, shown
// with the common CSS.
package app.dashboard

import android.content.Intent
import android.webkit.WebView
import app.AppTest
import app.start
import app.texts
import app.waitFor
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.more.MoreWebViewAct
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MoreWebViewActTest : AppTest() {

    @Test
    fun showsTheSitePageWithTheCommonCss() {
        // The title goes under "27" and the page name under "35".
        val intent = Intent(RuntimeEnvironment.getApplication(), MoreWebViewAct::class.java)
            .putExtra("27", "Terms and conditions").putExtra("35", "terms-and-conditions")
        val screen = start(MoreWebViewAct::class.java, intent)
        val web = shadowOf(screen.findViewById<WebView>(R.id.webview))
        // The shadow records loadDataWithBaseURL, which stays null until the page content has been
        // fetched and loaded.
        waitFor("the page in the web view") { web.lastLoadDataWithBaseURL != null }

        val html = web.lastLoadDataWithBaseURL.data
        // The page text comes from the server's site content.
        assertTrue(html, html.contains("You must be 18 or older to play."))
        // The common CSS is prepended, so the HTML must begin with the style block.
        assertTrue(html, html.startsWith("<style> body{font-family:sans-serif;"))
        assertTrue(texts(screen).contains("Terms and conditions"))
    }
}
