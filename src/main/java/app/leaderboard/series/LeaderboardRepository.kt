// The leaderboard screens' way to the server: the series-leaderboard calls, run through
// BaseRepository's error handling (failures are posted to responseLiveData).
package app.leaderboard.series

import app.ui.base.BaseRepository
import com.selbevo.sportsbuzz11.main.dashboard.leaderboard.SeriesLeaderboardApi

class LeaderboardRepository(val api: SeriesLeaderboardApi) : BaseRepository()
