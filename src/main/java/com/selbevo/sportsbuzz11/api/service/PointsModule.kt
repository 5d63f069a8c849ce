package com.selbevo.sportsbuzz11.api.service

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/** Retrofit service for the server's points calls (paths of the form api/user/<name>/v1). */
interface PointsModule {

    /** One match player's points breakdown, read as raw JSON. */
    @GET("api/user/match-player-points/{iMatchPlayerId}/v1")
    fun getMatchPlayerPoints(@Path("iMatchPlayerId") matchPlayerId: String): Call<JsonObject>
}
