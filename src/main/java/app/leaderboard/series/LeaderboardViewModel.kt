// The leaderboard view model. LeaderboardListFragment reads the series of its game category and
// the categories of the picked series; LeaderboardFragment reads the ranks of one category.
package app.leaderboard.series

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.base.SingleLiveEvent
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardCategory
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardRank
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardSeries

/**
 * [categoryId] is the game category (eCategory) whose series SeriesListLoader asks for. The lists
 * start empty and are refilled in place by the loaders, so adapters can hold them.
 */
class LeaderboardViewModel(
    @JvmField val repository: LeaderboardRepository,
    @JvmField val categoryId: String
) : ViewModel() {

    // Series and categories (LeaderboardListFragment, SeriesListLoader, CategoryListLoader).
    @JvmField val seriesList = MutableLiveData<ArrayList<LeaderboardSeries>>(ArrayList())
    /** The series names, index-aligned with seriesList, shown in the spinner. */
    @JvmField val seriesNames = MutableLiveData<ArrayList<String>>(ArrayList())
    @JvmField val categories = MutableLiveData<ArrayList<LeaderboardCategory>>(ArrayList())
    @JvmField val seriesLoading = MutableLiveData(false)
    @JvmField val categoryLoading = MutableLiveData(false)

    // Ranks of one category (LeaderboardFragment, FetchRunnable, SeriesRankCoroutine).
    @JvmField var selectedCategory: LeaderboardCategory? = null
    @JvmField val rankLiveData = MutableLiveData<ArrayList<LeaderboardRank>>(ArrayList())
    /** TRUE while the ranks load; the screen shows its shimmer. */
    @JvmField val loadingLiveData = MutableLiveData<Boolean>()
    @JvmField val noDataLiveData = MutableLiveData<Boolean>()

    /** The repository's failed answers, for the screen to show their message. */
    @JvmField val responseEvent: SingleLiveEvent<BaseResponse?> = repository.responseLiveData
}
