/*
 * Wraps the category id in a ReqLeaderboardSeries body and suspends on getSeriesLeaderboardList.
 */
package app.leaderboard.series

import com.selbevo.sportsbuzz11.api.model.leaderboard.request.ReqLeaderboardSeries

internal suspend fun SeriesListCoroutine(repository: LeaderboardRepository, categoryId: String) =
        repository.run { api.getSeriesLeaderboardList(ReqLeaderboardSeries(categoryId)) }
