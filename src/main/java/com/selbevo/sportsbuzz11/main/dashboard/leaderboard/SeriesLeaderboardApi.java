package com.selbevo.sportsbuzz11.main.dashboard.leaderboard;

import com.selbevo.sportsbuzz11.api.model.leaderboard.request.ReqLeaderboardSeries;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboardSeries;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboardSeriesDetail;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResSeriesLeaderBoardMyRank;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResSeriesLeaderBoardRank;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Each method ends in a Continuation, so Retrofit treats it as a Kotlin suspend call. The Object
 * return holds either the result or the suspension marker.
 */
public interface SeriesLeaderboardApi {

    /**
     * These full URLs override the Retrofit base URL. Because results come wrapped in Response,
     * non-2xx replies arrive as values rather than exceptions, so callers must check isSuccessful.
     */
    @GET("https://apiv2.service.example/api/user/series-leaderboard-category-list/{SERIES_ID}/v1")
    Object getSeriesLeaderboardDetail(
            @Path("SERIES_ID") String seriesId,
            Continuation<? super Response<ResLeaderboardSeriesDetail>> continuation);

    @POST("https://apiv2.service.example/api/user/series-leaderboard/v1")
    Object getSeriesLeaderboardList(
            @Body ReqLeaderboardSeries reqLeaderboardSeries,
            Continuation<? super Response<ResLeaderboardSeries>> continuation);

    @GET("https://apiv2.service.example/api/user/series-leaderboard-get-myrank/{SERIES_CATEGORY_ID}/v1")
    Object getSeriesLeaderBoardMyRank(
            @Path("SERIES_CATEGORY_ID") String SERIES_CATEGORY_ID,
            Continuation<? super Response<ResSeriesLeaderBoardMyRank>> continuation);

    @GET("https://apiv2.service.example/api/user/series-leaderboard-get-allrank/{SERIES_CATEGORY_ID}/v1")
    Object getSeriesLeaderBoardRank(
            @Path("SERIES_CATEGORY_ID") String SERIES_CATEGORY_ID,
            Continuation<? super Response<ResSeriesLeaderBoardRank>> continuation);

}
