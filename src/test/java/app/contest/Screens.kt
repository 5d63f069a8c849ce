// Shared by the contest and team tests: the stand-in, waiting for the server's answers, logging in
// by the calls the app makes, and the stand-in's matches as the home list gets them.
package app.contest

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ServiceModules
import app.ui.support.SessionPreferences
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import org.junit.Assert.fail
import org.koin.android.ext.android.getKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

object Screens {
    /** The stand-in at the app's address; the tests' classes stop it after them, for the others' servers. */
    val server: StandInServer get() = StandInServer.startAsAppServer()

    val modules: ServiceModules get() = RuntimeEnvironment.getApplication().getKoin().get()

    /** Runs the main looper until [check] holds, for at most 5 s. */
    fun <T> waitFor(what: String, check: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { if (it != false) return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what"); throw AssertionError()
    }

    /** Logs [mobile] in by the calls the app's OTP screens make, and keeps the session as they do. */
    fun logIn(mobile: String = "9000000001") {
        fun body(vararg kv: String) = JSONObject(kv.toList().chunked(2).associate { it[0] to it[1] }).toString()
            .toRequestBody("application/json".toMediaType())
        modules.entryModule.sendOtp(body("sLogin", mobile, "sType", "M", "sAuth", "L")).execute()
        val answer = modules.profileModule.verifyOTP(body("sLogin", mobile, "sType", "M", "sAuth", "L",
            "sCode", server.lastOtp(mobile, "L"), "sDeviceId", "test")).execute().body()!!
        val session = RuntimeEnvironment.getApplication().getKoin().get<SessionPreferences>()
        session.saveAuthToken(answer.authorization!!)
        session.setUserId(answer.data!!.id!!)
    }

    fun match(sport: String, id: String): MatchModel =
        modules.homeModule.getMatchList(sport).execute().body()!!.data!!.first { it.matchId == id }

    /** The texts of a list's rows, each bound as the list binds it on screen. */
    @Suppress("UNCHECKED_CAST")
    fun rows(list: RecyclerView): List<List<String>> {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
                .itemView.let { texts(it, true) }
        }
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts a user sees in [view]; [all] takes hidden ones too. */
    fun texts(view: View, all: Boolean = false): List<String> = ArrayList<String>().also { collect(view, it, all) }

    private fun collect(view: View, texts: MutableList<String>, all: Boolean) {
        if (!all && !view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts, all)
    }
}
