/*
 * Loads the series for the view model's current category id, refills both the series list and its
 * parallel list of display names, and re-emits each list so observers redraw.
 */
package app.leaderboard.series

class SeriesListLoader(private val viewModel: LeaderboardViewModel) {

    suspend fun load() {
        val response =
            viewModel.repository.processRequest { SeriesListCoroutine(viewModel.repository, viewModel.categoryId) }
        val dataList = response?.seriesList ?: emptyList()
        viewModel.seriesList.value?.clear()
        viewModel.seriesList.value?.addAll(dataList)
        // re-emit the same list so observers see the new contents
        viewModel.seriesList.value = viewModel.seriesList.value
        viewModel.seriesNames.value?.clear()
        // Names stay index-aligned with seriesList, and a series with a null name gets an empty
        // entry.
        viewModel.seriesNames.value?.addAll(dataList.map { it.seriesName ?: "" })
        viewModel.seriesNames.value = viewModel.seriesNames.value
        viewModel.seriesLoading.postValue(false)
    }
}
