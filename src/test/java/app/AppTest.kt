// What the job tests share: the server stand-in at the app's address (reset for each test), a login
// through its OTP by the calls the app's login makes, the screens started as the system starts them,
// a bounded wait for the server's answers on the main looper, and the texts a screen shows.
package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.selbevo.sportsbuzz11.R
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ServiceModules
import app.ui.support.SessionPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper
import com.google.android.material.tabs.TabLayout
import com.selbevo.sportsbuzz11.main.SplashAct
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val server: StandInServer = StandInServer.startAsAppServer()

    /** The server's state and the app's update check start again, as in a new process. */
    @Before
    fun resetServer() {
        server.reset()
        AppUpdateHelper.updateStatusLiveData.value = null
    }

    /** The test's screens close (they would go on observing and calling); Koin, which SelbeVo starts with each test's application, stops. */
    @After
    fun closeApp() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        org.koin.core.context.stopKoin()
    }
}

/** A test class whose tests run logged in as 9000000001 ([token] is the session's). */
abstract class LoggedInTest : AppTest() {
    lateinit var token: String

    @Before
    fun logInFirst() {
        token = logIn()
    }
}

private val opened = ArrayList<ActivityController<*>>()

val modules: ServiceModules get() = RuntimeEnvironment.getApplication().getKoin().get()

val session: SessionPreferences get() = RuntimeEnvironment.getApplication().getKoin().get()

/** The stand-in's match [id] of [sport], as the home list gets it. */
fun match(sport: String, id: String): com.selbevo.sportsbuzz11.api.model.home.MatchModel =
    modules.homeModule.getMatchList(sport).execute().body()!!.data!!.first { it.matchId == id }

/** Logs [mobile] in as the login screen does (send-otp, the code, verify-otp) and keeps the session as it does. */
fun logIn(mobile: String = "9000000001"): String {
    val login = mapOf("sLogin" to mobile, "sType" to "M", "sAuth" to "L")
    call("POST", "api/user/send-otp/v1", login)
    val code = StandInServer.startAsAppServer().lastOtp(mobile, "L")
    val answer = call("POST", "api/user/verify-otp/v1", login + mapOf("sCode" to code, "sDeviceId" to "test"))
    val token = answer["Authorization"].asString
    session.saveAuthToken(token)
    session.setUserId(answer["data"].asJsonObject["_id"].asString)
    return token
}

/** One call to the stand-in as the app sends it (JSON body, the token under Authorization). */
fun call(method: String, path: String, body: Any? = null, token: String? = null): JsonObject {
    val url = if (path.startsWith("http")) path else StandInServer.startAsAppServer().url() + path
    val c = URL(url).openConnection() as HttpURLConnection
    c.requestMethod = method
    token?.let { c.setRequestProperty("Authorization", it) }
    if (body != null) {
        c.doOutput = true
        c.setRequestProperty("Content-Type", if (body is ByteArray) "image/jpeg" else "application/json")
        c.outputStream.use { it.write(body as? ByteArray ?: Gson().toJson(body).toByteArray()) }
    }
    val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    return if (text.startsWith("{")) JsonParser().parse(text).asJsonObject else JsonObject()
}

/** A PAN uploaded and accepted, and (with [bank]) bank details added, by the calls the KYC and bank screens make. */
fun readyToWithdraw(token: String, bank: Boolean = true) {
    val slot = call("POST", "api/user/kyc-upload-url/PAN/v1", mapOf("sFileName" to "pan.jpg", "sContentType" to "image/jpeg"), token)["data"].asJsonObject
    call("PUT", slot["sUrl"].asString, byteArrayOf(1, 2, 3))
    call("POST", "api/user/kyc-pan/v1", mapOf("sImage" to slot["sPath"].asString), token)
    if (bank) call("POST", "api/user/bank-details/v1", mapOf("sAccountNo" to "123456789012", "sIFSC" to "HDFC0001234",
        "sAccountHolderName" to "Rohan Kale", "sBankName" to "HDFC Bank", "sBranchName" to "Pune"), token)
}

/** The signed-in user's profile as the stand-in holds it. */
fun profile(token: String): JsonObject = call("GET", "api/user/profile/v1", token = token)["data"].asJsonObject

/** Starts an activity of [type] with [intent], as the system does. */
fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

/** Runs [during] while [screen] is in the background (stopped), then brings it back to the front. */
fun inBackground(screen: Activity, during: () -> Unit) {
    val controller = opened.last { it.get() === screen }
    controller.pause().stop()
    during()
    controller.restart().resume()
}

/** [screen] rebuilt as after a rotation, its fragments restored from their saved state: the new screen. */
fun <T : Activity> rotated(screen: T): T {
    screen.recreate()
    waitFor("${screen.javaClass.simpleName} rebuilt") { screen.isDestroyed }
    return current(screen.javaClass)
}

/** The screen of [type] started last, as it stands now: a screen that rebuilt itself (recreate) is a new object. */
fun <T : Activity> current(type: Class<T>): T = type.cast(opened.last { type.isInstance(it.get()) }.get())

/** The launcher activity, started from the manifest's MAIN/LAUNCHER intent. */
fun launch(): SplashAct {
    val context = RuntimeEnvironment.getApplication()
    return start(SplashAct::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
}

/** Waits for the app to start an activity of [type], and starts it with the app's intent. */
fun <T : Activity> started(type: Class<T>): T {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var intent: Intent? = null
    waitFor("${type.simpleName} started") { app.nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { intent = it } }
    return start(type, intent)
}

/**
 * Runs the main looper, with short real sleeps for the server's answers, until [check] gives a value other than null or false;
 * fails after 10 s (a loaded machine is slow to start a screen). The looper's clock moves on as the real time of the waits does
 * (20 to 100 ms a round), as a phone's does, so animations end (a snackbar waits for the one before it to leave) also on a
 * loaded machine, while a slow round still shows each message before it leaves.
 */
fun <T> waitFor(what: String, check: () -> T?): T {
    val end = System.currentTimeMillis() + 10000
    var last = System.currentTimeMillis()
    while (true) {
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((now - last).coerceIn(20, 100)))
        last = now
        check()?.let { if (it != false) return it }
        if (System.currentTimeMillis() > end) fail("not seen within 10 s: $what")
        Thread.sleep(20)
    }
}

/** The texts a user sees in [view] (snackbars included); [all] takes hidden ones too. */
fun texts(view: View, all: Boolean = false): List<String> = ArrayList<String>().also { collect(view, it, all) }

fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

private fun collect(view: View, out: MutableList<String>, all: Boolean) {
    if (!all && !view.isShown) return
    if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString().replace('\n', ' '))
    if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out, all)
}

/** Waits until the screen shows [text] within one of its texts. */
fun Activity.waitForText(text: String) = waitFor("\"$text\" on ${javaClass.simpleName}") { texts(this).any { text in it } }

/** Taps the view with [id] once it shows. */
fun tap(activity: Activity, id: Int) {
    waitFor("view ${activity.resources.getResourceEntryName(id)}") { activity.findViewById<View>(id)?.isShown }
    activity.findViewById<View>(id).performClick()
}

/** The home screen with the bottom tab titled [title] picked. */
fun homeTab(title: Int): HomeAct {
    val home = start(HomeAct::class.java)
    val tabs = waitFor("the home tabs") { home.findViewById<TabLayout>(R.id.tab_layout_home)?.takeIf { it.tabCount >= 4 } }
    (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == home.getString(title) }.select()
    return home
}

/** Lays a list out so its rows exist as views, as on screen, and gives the row at [index]. */
fun RecyclerView.row(index: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return getChildAt(index)
}

/** The texts of a list's rows, each bound as the list binds it on screen. */
@Suppress("UNCHECKED_CAST")
fun rows(list: RecyclerView): List<List<String>> {
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { i ->
        adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView.let { texts(it, true) }
    }
}

/**
 * Runs the image cropper that [screen] asked for with [request], as the manifest declares it and a user goes through it: Gallery,
 * a picked 300x300 JPEG, Crop. Hands its answer back to [screen].
 */
fun crop(screen: Activity, request: ShadowActivity.IntentForResult) {
    assertEquals(CropImageActivity::class.java.name, screen.packageManager.resolveActivity(request.intent, 0)!!.activityInfo.name)
    // The test host has no GL to ask for the texture limit (its EGL is native code): the cropper takes its own fallback
    Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
    // FileProvider keeps each authority's folders for the whole process, and each test's app has folders of its own
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    val cropper = start(CropImageActivity::class.java, request.intent)
    val sources = waitFor("the cropper's sources") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.listView
    val gallery = (0 until sources.count).first { sources.adapter.getItem(it).toString() == cropper.getString(R.string.pick_image_gallery) }
    sources.performItemClick(null, gallery, gallery.toLong())
    val pick = waitFor("the gallery") { shadowOf(cropper).nextStartedActivityForResult }
    val picked = File(cropper.cacheDir, "picked.jpg")
    picked.outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
    waitFor("the picture in the cropper") { cropper.findViewById<CropImageView>(R.id.cropImageView).imageUri }
    shadowOf(cropper).clickMenuItem(R.id.crop_image_menu_crop)
    waitFor("the cropped picture") { cropper.isFinishing }
    assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
    shadowOf(screen).receiveResult(request.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
}

