package app.network

import android.app.Application
import android.content.Context
import app.ui.support.ConnectionChecker
import com.selbevo.sportsbuzz11.api.ResponseError
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.http.GET
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The network layer against a local stand-in server: token header, server errors, a screen's calls cancelled (a 401: app.start.StartTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {

    /** One-call service for these tests (the app's modules are exercised by the screens' tests). */
    interface PingService {
        @GET("api/user/ping/v1")
        fun ping(): Call<ResponseBody>

        @GET("https://api.service.example/api/user/ping/v1")
        fun pingAbsolute(): Call<ResponseBody>
    }

    /** Records what reaches it. */
    class Recorder : ResponseListener<Any> {
        val done = CountDownLatch(1)
        var success: Any? = null
        var error: ResponseError? = null
        var statusCode = -1

        override fun onSuccess(responseModel: Any, requestCode: Int, statusCode: Int) {
            success = responseModel
            this.statusCode = statusCode
            done.countDown()
        }

        override fun onError(error: ResponseError, requestCode: Int, statusCode: Int) {
            this.error = error
            this.statusCode = statusCode
            done.countDown()
        }
    }

    companion object {
        // The server address is read once, so one stand-in server serves the whole class.
        private val server = MockWebServer().apply { startAsAppServer() }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()
    }

    private lateinit var client: RetrofitClient
    private lateinit var service: PingService

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        prefs.edit().putString("1", "token-123").commit()
        client = RetrofitClient(prefs)
        startKoin {
            modules(module {
                single { client }
                single { ConnectionChecker(context) }
                single { ServiceModules(get()) }
            })
        }
        service = client.retrofit.create(PingService::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        RetrofitClient.tokenExpiryListener = null
    }

    @Test
    fun sendsTheSessionTokenToTheConfiguredServerEvenForAbsoluteUrls() {
        server.enqueue(MockResponse().setBody("{}"))
        val recorder = Recorder()
        service.pingAbsolute().enqueue(RequestCallback(recorder, 1))
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/user/ping/v1", request.path)
        assertEquals("token-123", request.getHeader("Authorization"))
        assertTrue(recorder.done.awaitIdling(5, TimeUnit.SECONDS))
        assertEquals(200, recorder.statusCode)
    }

    @Test
    fun failedCallReachesOnErrorWithTheServersMessage() {
        server.enqueue(MockResponse().setResponseCode(422).setBody("{\"message\":\"Team name is taken\",\"status\":422}"))
        val recorder = Recorder()
        service.ping().enqueue(RequestCallback(recorder, 3))
        server.takeRequest(5, TimeUnit.SECONDS)
        assertTrue(recorder.done.awaitIdling(5, TimeUnit.SECONDS))
        assertNull(recorder.success)
        assertEquals("Team name is taken", recorder.error!!.message)
        assertEquals(422, recorder.error!!.status)
        assertEquals(422, recorder.statusCode)
    }

    @Test
    fun clearingAScreensCallsCancelsThem() {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val manager = ApiRequestManager()
        val recorder = Recorder()
        val call = service.ping()
        manager.enqueue(RequestCallback(recorder, 4, call, "MatchListFragment"), call)
        assertTrue(ApiRequestManager.requests.containsKey(call.toString()))
        server.takeRequest(5, TimeUnit.SECONDS)

        manager.clearSubscriptions("MatchListFragment")

        assertTrue(call.isCanceled)
        assertFalse(ApiRequestManager.requests.containsKey(call.toString()))
        // a cancelled call reports nothing to its listener
        assertFalse(recorder.done.awaitIdling(300, TimeUnit.MILLISECONDS))
    }
}
