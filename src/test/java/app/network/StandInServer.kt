// Starts a test's stand-in server at the address the app sends its calls to.
package app.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockWebServer
import java.net.InetAddress
import java.net.ServerSocket
import android.os.Looper
import org.robolectric.Shadows
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * RetrofitClient reads the server address once per run (test classes share it), so the first
 * caller picks a free port and every later one serves on the address already fixed.
 */
fun MockWebServer.startAsAppServer() {
    if (System.getProperty("sportsbuzz11.server.url") == null) {
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("sportsbuzz11.server.url", "http://127.0.0.1:$port/")
    }
    // a test's server.StandInServer may serve there: it stops (the next test that asks starts it again)
    (System.getProperties()["server.StandInServer.handle"] as? Map<*, *>)?.let { (it["stop"] as Runnable).run() }
    val url = RetrofitClient.getBaseUrl().toHttpUrl()
    start(InetAddress.getByName(url.host), url.port)
}

/** Waits for the latch while running the main looper, where Retrofit hands the app its answers. */
fun CountDownLatch.awaitIdling(timeout: Long, unit: TimeUnit): Boolean {
    val end = System.nanoTime() + unit.toNanos(timeout)
    while (count > 0 && System.nanoTime() < end) {
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return count == 0L
}
