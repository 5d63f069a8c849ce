package app.network

import android.app.Application
import app.ui.support.ConnectionChecker
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.enums.AuthType
import com.selbevo.sportsbuzz11.api.model.enums.LoginType
import com.selbevo.sportsbuzz11.api.model.login.response.ResSendOtpSuccess
import com.selbevo.sportsbuzz11.api.service.EntryModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * sendLoginRequest against a local stand-in server. The entry module is made on the stand-in's
 * address here (RetrofitClient reads its address once per JVM, see NetworkTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendLoginRequestTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        val context = RuntimeEnvironment.getApplication()
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build()
        val modules = ServiceModules(null).apply { entryModule = retrofit.create(EntryModule::class.java) }
        startKoin {
            modules(module {
                single { modules }
                single { ConnectionChecker(context) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun postsTheLoginAndTheListenerGetsCode6WithTheParsedAnswer() {
        server.enqueue(MockResponse().setBody("{\"message\":\"OTP sent\",\"status\":200}"))
        val done = CountDownLatch(1)
        var answer: Any? = null
        var code = -1
        val listener = object : ResponseListener<Any> {
            override fun onSuccess(responseModel: Any, requestCode: Int, statusCode: Int) {
                answer = responseModel
                code = requestCode
                done.countDown()
            }

            override fun onError(error: ResponseError, requestCode: Int, statusCode: Int) = done.countDown()
        }

        ApiRequestManager().sendLoginRequest("9876543210", LoginType.MOBILE, AuthType.LOGIN, null, listener, SendLoginRequestTest::class.java)

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/api/user/send-otp/v1", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("9876543210", body.getString("sLogin"))
        assertEquals("M", body.getString("sType"))
        assertEquals("L", body.getString("sAuth"))
        // no password given: the key is left out
        assertFalse(body.has("sPassword"))
        assertTrue(done.awaitIdling(5, TimeUnit.SECONDS))
        assertEquals(6, code)
        assertTrue(answer is ResSendOtpSuccess)
        assertEquals("OTP sent", (answer as ResSendOtpSuccess).message)
    }
}
