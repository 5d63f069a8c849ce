/*
 * Declares the remote calls behind the series leaderboard screens. They fetch the category details
 * for a series id, post a request body to fetch the series list, and read the caller's own rank or
 * the full rank list for one series category. Every call returns a Retrofit Response, so callers
 * check the status and the possibly null body themselves.
 */
package com.selbevo.sportsbuzz11.main.dashboard.leaderboard;

import com.selbevo.sportsbuzz11.api.model.leaderboard.request.ReqLeaderboardSeries;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboardSeries;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboardSeriesDetail;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResSeriesLeaderBoardMyRank;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResSeriesLeaderBoardRank;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Each method is a Kotlin suspend call; Retrofit runs it and resumes with the response.
 */
public interface SeriesLeaderboardApi {

    @GET("https://apiv2.service.example/api/user/series-leaderboard-category-list/{SERIES_ID}/v1")
    suspend fun getSeriesLeaderboardDetail(
            @Path("SERIES_ID") seriesId: String): Response<ResLeaderboardSeriesDetail>

    /**
     * The request object is serialized into the POST body by whatever converter the Retrofit
     * instance uses.
     */
    @POST("https://apiv2.service.example/api/user/series-leaderboard/v1")
    suspend fun getSeriesLeaderboardList(
            @Body reqLeaderboardSeries: ReqLeaderboardSeries): Response<ResLeaderboardSeries>

    /**
     * This call and the next take the same category id in the path and differ only in the endpoint
     * and the response type.
     */
    @GET("https://apiv2.service.example/api/user/series-leaderboard-get-myrank/{SERIES_CATEGORY_ID}/v1")
    suspend fun getSeriesLeaderBoardMyRank(
            @Path("SERIES_CATEGORY_ID") SERIES_CATEGORY_ID: String): Response<ResSeriesLeaderBoardMyRank>

    @GET("https://apiv2.service.example/api/user/series-leaderboard-get-allrank/{SERIES_CATEGORY_ID}/v1")
    suspend fun getSeriesLeaderBoardRank(
            @Path("SERIES_CATEGORY_ID") SERIES_CATEGORY_ID: String): Response<ResSeriesLeaderBoardRank>

}
