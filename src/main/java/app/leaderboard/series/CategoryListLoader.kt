/*
 * Fetches a series' categories through the view model's repository, swaps them into the shared
 * categories list in place, and then clears the category loading flag.
 */
package app.leaderboard.series

import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardSeries

class CategoryListLoader(private val viewModel: LeaderboardViewModel, private val series: LeaderboardSeries) {

    suspend fun load() {
        val id = series.id ?: ""
        val response = viewModel.repository.processRequest { SeriesDetailCoroutine(viewModel.repository, id) }
        // A failed or null response yields an empty list, which wipes stale categories.
        val dataList = response?.categoryList ?: emptyList()
        viewModel.categories.value?.clear()
        viewModel.categories.value?.addAll(dataList)
        // re-emit the same list so observers see the new contents
        viewModel.categories.value = viewModel.categories.value
        viewModel.categoryLoading.postValue(false)
    }
}
