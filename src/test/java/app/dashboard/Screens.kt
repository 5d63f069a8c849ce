// Shared by the dashboard, leaderboard and complaint tests: waiting for the server's answers on the
// main looper, the texts a screen shows, and a login made by the calls the app's OTP login makes.
package app.dashboard

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.ServiceModules
import app.ui.support.SessionPreferences
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.fail
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

/** Runs the main looper (answers arrive there) until the check holds; fails after about 5 s. */
fun waitUntil(what: String, millis: Long = 5000, check: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!check()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** The texts the user sees on the screen (snackbars included). */
fun Activity.shownTexts(): List<String> = ArrayList<String>().also { collect(window.decorView, it) }

private fun collect(view: View, out: MutableList<String>) {
    if (!view.isShown) return
    if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
}

fun Activity.waitForText(text: String) = waitUntil("\"$text\" on ${javaClass.simpleName}") { shownTexts().any { text in it } }

/** Logs the mobile number in as the app's OTP screens do: send-otp, the code, verify-otp, the token saved. */
fun logIn(mobile: String = "9000000001") {
    val koin = object : KoinComponent {}
    val modules = koin.get<ServiceModules>()
    fun body(vararg pairs: Pair<String, String>) =
        JSONObject(mapOf(*pairs)).toString().toRequestBody("application/json".toMediaType())
    modules.entryModule.sendOtp(body("sLogin" to mobile, "sType" to "M", "sAuth" to "L")).execute()
    val code = StandInServer.startAsAppServer().lastOtp(mobile, "L")
    val answer = modules.profileModule.verifyOTP(
        body("sLogin" to mobile, "sType" to "M", "sAuth" to "L", "sCode" to code, "sDeviceId" to "test-device")
    ).execute().body()!!
    koin.get<SessionPreferences>().saveAuthToken(answer.authorization!!)
}

/** Each test: the stand-in's state from its data file; after it, Koin stopped (SelbeVo starts it for each test's application). */
abstract class StandInScreenTest {
    @org.junit.Before
    fun freshServer() = StandInServer.startAsAppServer().reset()

    @org.junit.After
    fun stopKoin() = org.koin.core.context.stopKoin()
}
