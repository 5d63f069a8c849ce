package com.selbevo.sportsbuzz11.api.service

import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList
import com.selbevo.sportsbuzz11.api.model.home.response.ResScoreCard
import com.selbevo.sportsbuzz11.api.model.home.response.ResStreamButtonVisibility
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service for the server's home calls (paths of the form api/user/<name>/v1). */
interface HomeModule {

    @GET("api/user/view-scorecard/{iMatchId}/v1")
    fun viewScorecard(@Path("iMatchId") matchId: String): Call<ResScoreCard>

    /** sPlace is the screen the banners are for ("H" for home). */
    @GET("api/user/banner-list/{sPlace}/v1")
    fun getBannersList(@Path("sPlace") place: String): Call<ResBannerList>

    /** The user's matches of one sport in one state (a MatchStatus value: U, L, CMP...). */
    @GET("api/user/my-matches/v1")
    fun getMyMatches(
        @Query("sSportsType") sportsType: String,
        @Query("eStatus") status: String
    ): Call<ResMatchList>

    /** The app's texts, among them whether the watch-live button shows. */
    @GET("api/user/app-text/v1")
    fun getAppText(): Call<ResStreamButtonVisibility>
}
