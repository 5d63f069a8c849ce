package app.leaderboard.series

import android.os.Looper
import app.AppTest
import app.logIn
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardCategory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The series rank view model, from the app's Koin, against the server stand-in: the own rank is pinned on top. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardViewModelTest : AppTest() {

    @Test
    fun ownRankIsPinnedOnTopOfTheRankList() {
        logIn("9000000002")
        val viewModel = object : KoinComponent {}.get<LeaderboardViewModel>()
        viewModel.selectedCategory = LeaderboardCategory().apply { id = "sc-premier-points" }

        runBlocking { SeriesRankCoroutine(viewModel) }
        shadowOf(Looper.getMainLooper()).idle()

        val ranks = viewModel.rankLiveData.value!!
        assertEquals("u-meera", ranks[0].user?.id)
        assertTrue(ranks[0].isMyRank)
        // the own row is not listed a second time
        assertEquals(ranks.size, ranks.map { it.user?.id }.distinct().size)
        assertEquals(false, viewModel.loadingLiveData.value)
    }
}
