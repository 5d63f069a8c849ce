/*
 * Suspends on the repository api's getSeriesLeaderBoardMyRank for the category id.
 */
package app.leaderboard.series

internal suspend fun MyRankCoroutine(repository: LeaderboardRepository, categoryId: String) =
        repository.run { api.getSeriesLeaderBoardMyRank(categoryId) }
