/*
 * Loads the series leaderboard for the selected category into the view model. When online it first
 * fetches the user's own rank entry, then the full rank list, and puts the own entry at the top.
 * The result goes out through the view model's live data, together with an empty-list flag and the
 * end of loading. Live data values are set directly, so this has to run on the main thread.
 */
package app.leaderboard.series

import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardRank
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResSeriesLeaderBoardMyRank
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResSeriesLeaderBoardRank

internal suspend fun SeriesRankCoroutine(viewModel: LeaderboardViewModel) {

    viewModel.run {
        repository.run {
            var myRank: LeaderboardRank? = null
            // The own rank is fetched only when online; the rank list is requested either way.
            if (networkHelper.isNetworkAvailable()) {
                val myRankResponse = processRequest {
                    // An empty id is sent when no category is selected.
                    MyRankCoroutine(repository, selectedCategory?.id ?: "")
                } as ResSeriesLeaderBoardMyRank?

                myRank = myRankResponse?.myRank
            }
            myRank?.isMyRank = true


            val response = processRequest {
                RankCoroutine(repository, selectedCategory?.id ?: "")
            } as ResSeriesLeaderBoardRank?
            response?.rankList?.run {
                val rankList = this
                // the own rank is moved to the top of the list
                myRank?.let { rank ->
                    rankList.find { it.user?.id == rank.user?.id }?.run {
                        this.isMyRank = true
                        rankList.remove(this)
                    }

                    add(0, rank)
                }

                // The existing list is refilled in place, then reassigned so observers are
                // notified; if it is null nothing is filled and no-data becomes true.
                rankLiveData.value?.clear()
                rankLiveData.value?.addAll(this)
                rankLiveData.value = rankLiveData.value
                noDataLiveData.value = rankLiveData.value.isNullOrEmpty()

            }
            // Loading ends even when the rank response is null.
            loadingLiveData.postValue(false)
        }
    }
}
