package com.selbevo.sportsbuzz11.api.service

import com.google.gson.JsonObject
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationCount
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationList
import com.selbevo.sportsbuzz11.api.model.home.response.ResScoreCard
import com.selbevo.sportsbuzz11.api.model.home.response.ResStreamButtonVisibility
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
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

    /** The sports the app offers, each with its key, position and team rules (data: array). */
    @GET("api/user/sports/v1")
    fun getSportsList(): Call<JsonObject>

    /** The upcoming matches of one sport, for the home screen. */
    @GET("api/user/match-list/v1")
    fun getMatchList(@Query("sSportsType") sportsType: String): Call<ResMatchList>

    /** How many of the user's notifications are unread. */
    @GET("api/user/notification-count/v1")
    fun getNotificationCount(): Call<ResNotificationCount>

    /** The user's notifications, newest first, one page of nLimit from nStart. */
    @GET("api/user/notification-list/v1")
    fun getNotificationList(@Query("nStart") start: Int, @Query("nLimit") limit: Int): Call<ResNotificationList>

    /** Saves the device's push token for the user (body: sPushToken). */
    @PUT("api/user/device-token/v1")
    fun updateDeviceToken(@Body body: RequestBody): Call<BaseResponse>
}
