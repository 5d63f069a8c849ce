/*
 * Checks that AmazonPayViewModel.launchProcessCharge turns a refused or failed deposit call into
 * an ErrorEvent. setUp starts the MockWebServer and Koin with the app's declaration, then puts in
 * an AmazonApi whose OkHttp client sends every request to that server. Each test queues one
 * response, gets the view model from Koin, and uses awaitValue to wait for the returned LiveData's
 * first value while the main looper runs. It then checks the recorded request path and the event.
 * tearDown stops Koin, so the next test's startKoin finds no running context.
 */
package amazonpay

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.sports.core.AppDeclaration
import com.selbevo.sportsbuzz11.amazonpay.AmazonApi
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqDepositMoney
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The view model as the app's Koin module makes it, its AmazonApi pointed at a local stand-in
 * server: a deposit the server refuses ends in the ErrorEvent the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmazonPayViewModelTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh server. Its queued
     * responses are served in order, and it records each request it receives.
     */
    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        server.start()
        val application = RuntimeEnvironment.getApplication()
        // startKoin fails if a context is already running, which is why tearDown stops Koin after
        // every test.
        koin = startKoin(GlobalContext(), AppDeclaration(application)).koin
        // Only the address differs from the app's binding (RetrofitClient reads its address once
        // per JVM): the interface's absolute URLs go to the stand-in, as RetrofitClient sends them.
        val toServer = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            // newBuilder keeps the method, headers and body, so only the address changes.
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        val api = Retrofit.Builder().baseUrl(server.url("/")).client(toServer)
            .addConverterFactory(GsonConverterFactory.create()).build().create(AmazonApi::class.java)
        // override = true lets this single replace the AmazonApi binding that AppDeclaration
        // already loaded, instead of clashing with it.
        loadKoinModules(module(override = true) { single { api } })
    }

    @After
    fun tearDown() {
        // Koin stops before the server shuts down, so nothing the screens resolve after this still
        // points at a closed server.
        stopKoin()
        server.shutdown()
    }

    private fun deposit() = ReqDepositMoney().apply {
        amount = "100"
        paymentType = "AMAZON_PAY"
        // An empty promo code sends the deposit with no promo.
        promoCode = ""
    }

    /**
     * Returns the first value the LiveData delivers, or fails after 5 s of real time.
     */
    private fun <T> awaitValue(data: LiveData<T>): T {
        // NONE means no value yet, because a LiveData may deliver null as a real value.
        var value: Any? = NONE
        data.observeForever { value = it }
        val end = System.currentTimeMillis() + 5000
        while (value === NONE && System.currentTimeMillis() < end) {
            // Observer calls and posted values are delivered on the main looper, which Robolectric
            // runs only when idled. The sleep lets the network thread move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no event", value !== NONE)
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    @Test
    fun refusedDepositEndsInTheErrorEventWithTheServersMessage() {
        val viewModel = koin.get<AmazonPayViewModel>()
        // The HTTP status is 200, so the refusal is read from the body's type and message, not
        // from the status.
        server.enqueue(MockResponse().setBody("{\"type\":\"error\",\"message\":\"Deposit limit reached\"}"))

        val event = awaitValue(viewModel.launchProcessCharge(deposit()))

        // Waits up to 5 s for the request; the !! fails the test if none arrived.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/user/amount/deposit", request.path)
        assertTrue(event is AmazonPayViewModel.UiEvent.ErrorEvent)
        assertEquals("Deposit limit reached", (event as AmazonPayViewModel.UiEvent.ErrorEvent).message)
        // no charge is asked for
        assertEquals(1, server.requestCount)
    }

    @Test
    fun failedDepositCallEndsInTheErrorEventWithNoMessage() {
        val viewModel = koin.get<AmazonPayViewModel>()
        // A 500 with no body gives the view model no message, so the event's message is null.
        server.enqueue(MockResponse().setResponseCode(500))

        val event = awaitValue(viewModel.launchProcessCharge(deposit()))

        assertEquals("/api/user/amount/deposit", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        assertTrue(event is AmazonPayViewModel.UiEvent.ErrorEvent)
        assertNull((event as AmazonPayViewModel.UiEvent.ErrorEvent).message)
    }

    private companion object {
        val NONE = Any()
    }
}
