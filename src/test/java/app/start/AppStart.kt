// Starts the app as a phone does, for the README's start command; not one of the tests (the name
// keeps it out of the test run), and CI doesn't run it.
package app.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.network.RetrofitClient
import server.StandInServer
import java.time.Duration

/**
 * Robolectric starts the manifest's application first; this then starts the server stand-in at the
 * address the app reads, and the launcher activity from the manifest's MAIN/LAUNCHER intent, and runs the main looper's clock in half-second steps
 * (the property "seconds", 60 by default). Each screen it reaches is printed with its fragments and
 * visible texts; an activity that a screen starts is started in its turn. The property "taps" names
 * view ids, comma-separated, to tap in order as each one shows (what a user would do).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        // the application has started already and read its server address: serve there
        StandInServer.start(RetrofitClient.getBaseUrl())
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        println("application ${context.javaClass.name}, launcher ${launch.component!!.className}")
        var activity = start(launch)
        val taps = System.getProperty("taps", "").split(',').filter { it.isNotBlank() }.toMutableList()
        var shown = ""
        repeat(Integer.getInteger("seconds", 60) * 2) {
            Thread.sleep(100) // the server's answers arrive on OkHttp's threads in real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(activity).nextStartedActivity?.let { activity = start(it) }
            val screen = describe(activity)
            // a ticking countdown alone is not a new screen
            if (screen.filterNot(Char::isDigit) != shown) println(screen.also { shown = it.filterNot(Char::isDigit) })
            val id = taps.firstOrNull()?.let { context.resources.getIdentifier(it, "id", context.packageName) }
            val view = id?.let { activity.findViewById<View>(it) }
            if (view != null && view.isShown) {
                println("> tap ${taps.removeAt(0)}")
                view.performClick()
            }
        }
    }

    private fun start(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun describe(activity: Activity): String {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filter(Fragment::isVisible)
            .joinToString(", ") { it.javaClass.simpleName }
        val texts = ArrayList<String>()
        collectTexts(activity.window.decorView, texts)
        return "== ${activity.javaClass.simpleName}" + (if (activity.isFinishing) " (finishing)" else "") +
            " [$fragments]\n   " + texts.joinToString(" | ")
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
