// What the start and login tests share: the server stand-in (reset for each test), the app started
// from its launcher, the activities it starts, and a bounded wait for the server's answers.
package app.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper
import com.selbevo.sportsbuzz11.main.SplashAct
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val server: StandInServer = StandInServer.startAsAppServer()

    /** The server's state and the app's update check start again, as in a new process. */
    @Before
    fun resetServer() {
        server.reset()
        AppUpdateHelper.updateStatusLiveData.value = null
    }

    /** The test's screens close (they would go on observing and calling), and Koin, which SelbeVo starts with each test's application, stops. */
    @After
    fun closeApp() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        org.koin.core.context.stopKoin()
    }
}

private val opened = ArrayList<ActivityController<*>>()

/** Starts an activity of [type] with [intent], as the system does. */
fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

/** Runs the main looper, with short real sleeps for the server's answers, until [done]; fails after 5 s. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "not seen within 5 s: $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The launcher activity, started from the manifest's MAIN/LAUNCHER intent. */
fun launch(): SplashAct {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    return start(SplashAct::class.java, intent)
}

/** Waits for the app to start an activity of [type], and starts it. */
fun <T : Activity> started(type: Class<T>): T {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var intent: Intent? = null
    waitFor("${type.simpleName} started") { app.nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { intent = it } != null }
    return start(type, intent)
}

/** The texts shown in a window (an activity's or a dialog's). */
fun texts(root: View): List<String> {
    if (!root.isShown) return emptyList()
    if (root is TextView) return listOf(root.text.toString())
    return if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) } else emptyList()
}

fun texts(activity: Activity) = texts(activity.window.decorView)

/** Taps the view with [id] once it shows. */
fun tap(activity: Activity, id: Int) {
    waitFor("view ${activity.resources.getResourceEntryName(id)}") { activity.findViewById<View>(id)?.isShown == true }
    activity.findViewById<View>(id).performClick()
}
