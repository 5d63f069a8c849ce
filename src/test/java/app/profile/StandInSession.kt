// For the profile and wallet tests: the server stand-in, a login through its OTP by the calls the
// app's login makes, and a bounded wait for the server's answers on the main looper.
package app.profile

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.support.SessionPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.net.HttpURLConnection
import java.net.URL

object StandIn {
    val server: StandInServer by lazy { StandInServer.startAsAppServer() }

    /** One call to the stand-in as the app sends it (JSON body, the token under Authorization). */
    fun call(method: String, path: String, body: Any? = null, token: String? = null): JsonObject {
        val c = URL(if (path.startsWith("http")) path else server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", if (body is ByteArray) "image/jpeg" else "application/json")
            c.outputStream.use { it.write(body as? ByteArray ?: Gson().toJson(body).toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        val text = stream.bufferedReader().readText()
        return if (text.startsWith("{")) JsonParser().parse(text).asJsonObject else JsonObject()
    }

    /** Logs in as the login screen does (send-otp, the code, verify-otp) and keeps the session as it does. */
    fun logIn(mobile: String = "9000000001"): String {
        val login = mapOf("sLogin" to mobile, "sType" to "M", "sAuth" to "L")
        call("POST", "api/user/send-otp/v1", login)
        val answer = call("POST", "api/user/verify-otp/v1", login + mapOf("sCode" to server.lastOtp(mobile, "L"), "sDeviceId" to "test"))
        val token = answer["Authorization"].asString
        SessionPreferences(RuntimeEnvironment.getApplication()).apply {
            saveAuthToken(token)
            setUserId(answer["data"].asJsonObject["_id"].asString)
        }
        return token
    }

    /** A PAN uploaded and accepted, and bank details added, by the calls the KYC and bank screens make. */
    fun readyToWithdraw(token: String) {
        val slot = call("POST", "api/user/kyc-upload-url/PAN/v1", mapOf("sFileName" to "pan.jpg", "sContentType" to "image/jpeg"), token)["data"].asJsonObject
        call("PUT", slot["sUrl"].asString, byteArrayOf(1, 2, 3))
        call("POST", "api/user/kyc-pan/v1", mapOf("sImage" to slot["sPath"].asString), token)
        call("POST", "api/user/bank-details/v1", mapOf("sAccountNo" to "123456789012", "sIFSC" to "HDFC0001234",
            "sAccountHolderName" to "Rohan Kale", "sBankName" to "HDFC Bank", "sBranchName" to "Pune"), token)
    }

    /** The signed-in user's profile as the stand-in holds it. */
    fun profile(token: String): JsonObject = call("GET", "api/user/profile/v1", token = token)["data"].asJsonObject
}

/** A test class whose tests run logged in (as 9000000001) on a stand-in reset to its data file. */
abstract class LoggedInTest {
    lateinit var token: String

    @Before
    fun logIn() {
        StandIn.server.reset()
        token = StandIn.logIn()
    }

    @After
    fun stopKoin() = org.koin.core.context.stopKoin() // the application starts it anew for each test
}

/** Runs the main looper (with short real sleeps for the server's answers) until check holds, at most 5 s. */
fun waitUntil(what: String, check: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(20)
    }
    fail("not seen within 5 s: $what")
}

/** Whether the screen shows the text anywhere (snackbars included). */
fun Activity.shows(text: String): Boolean {
    fun find(v: View): Boolean = v is TextView && text in v.text.toString() ||
        v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) }
    return find(window.decorView)
}
