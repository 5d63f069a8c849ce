package app.network

import android.os.Looper
import app.AppTest
import app.modules
import com.selbevo.sportsbuzz11.api.ResponseError
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A screen's calls cancelled when it clears them, on the app's network layer and the stand-in. (The session
 * token: the logged-in job tests; absolute URLs sent to the app's server: LeaderboardViewModelTest; the server's
 * error message in onError: app.login.LoginTest; a 401: app.start.StartTest.)
 */
class NetworkTest : AppTest() {

    @Test
    fun clearingAScreensCallsCancelsThem() {
        var reported = false
        val listener = object : ResponseListener<Any> {
            override fun onSuccess(responseModel: Any, requestCode: Int, statusCode: Int) { reported = true }
            override fun onError(error: ResponseError, requestCode: Int, statusCode: Int) { reported = true }
        }
        val manager = ApiRequestManager()
        val call = modules.homeModule.getMatchList("CRICKET")
        manager.enqueue(RequestCallback(listener, 4, call, "MatchListFragment"), call)
        assertTrue(ApiRequestManager.requests.containsKey(call.toString()))

        manager.clearSubscriptions("MatchListFragment")

        assertTrue(call.isCanceled)
        assertFalse(ApiRequestManager.requests.containsKey(call.toString()))
        // a cancelled call reports nothing to its listener, whether or not the server's answer came
        repeat(15) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(reported)
    }
}
