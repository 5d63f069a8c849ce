/*
 * Suspends on the repository api's getSeriesLeaderboardDetail for the series id.
 */
package app.leaderboard.series

internal suspend fun SeriesDetailCoroutine(repository: LeaderboardRepository, seriesId: String) =
        repository.run { api.getSeriesLeaderboardDetail(seriesId) }
