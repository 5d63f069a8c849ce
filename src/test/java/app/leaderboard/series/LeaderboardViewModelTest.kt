package app.leaderboard.series

import android.app.Application
import android.os.Looper
import app.network.startAsAppServer
import app.sports.core.AppDeclaration
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardCategory
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rank screen's view model, from Koin, against a stand-in server: the own rank is pinned on top. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaderboardViewModelTest {

    companion object {
        private val server = MockWebServer().apply {
            startAsAppServer()
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                    "/api/user/series-leaderboard-get-myrank/cat-1/v1" ->
                        MockResponse().setBody("""{"data":{"oUser":{"iUserId":"u2","sUsername":"me"},"nUserRank":2}}""")
                    "/api/user/series-leaderboard-get-allrank/cat-1/v1" ->
                        MockResponse().setBody(
                            """{"data":[{"oUser":{"iUserId":"u1","sUsername":"top"},"nUserRank":1},""" +
                                """{"oUser":{"iUserId":"u2","sUsername":"me"},"nUserRank":2}]}"""
                        )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()
    }

    private lateinit var koin: Koin

    @Before
    fun startApp() {
        koin = startKoin(GlobalContext(), AppDeclaration(RuntimeEnvironment.getApplication())).koin
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun ownRankIsPinnedOnTopOfTheRankList() {
        val viewModel = koin.get<LeaderboardViewModel>()
        viewModel.selectedCategory = LeaderboardCategory().apply { id = "cat-1" }

        runBlocking { SeriesRankCoroutine(viewModel) }
        shadowOf(Looper.getMainLooper()).idle()

        val ranks = viewModel.rankLiveData.value!!
        assertEquals(listOf("u2", "u1"), ranks.map { it.user?.id })
        assertTrue(ranks[0].isMyRank)
        assertFalse(ranks[1].isMyRank)
        assertEquals(false, viewModel.noDataLiveData.value)
        assertEquals(false, viewModel.loadingLiveData.value)
    }
}
