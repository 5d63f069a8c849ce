/*
 * Suspends on the repository api's getSeriesLeaderBoardRank for the category id.
 */
package app.leaderboard.series

internal suspend fun RankCoroutine(repository: LeaderboardRepository, categoryId: String) =
        repository.run { api.getSeriesLeaderBoardRank(categoryId) }
