package com.selbevo.sportsbuzz11.api.service

import com.selbevo.sportsbuzz11.api.model.match_details.response.ResCreatePrivateContest
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinLeague
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResCalculateEntryFee
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResQuareLiaValidation
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResWinningBreakup
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Retrofit service for the server's quarelia calls (paths of the form api/user/<name>/v1). */
interface QuareLiaModule {

    /** The limits a private contest must keep to (size, prize). */
    @GET("api/user/private-league-validation/v1")
    fun getQuareLiaValidation(): Call<ResQuareLiaValidation>

    /** Body: nTotalPayout, nMax, bMultipleEntry. */
    @POST("api/user/private-league-entry-fee/v1")
    fun calculateEntryFee(@Body body: RequestBody): Call<ResCalculateEntryFee>

    /** Body: nMax, bPoolPrize. */
    @POST("api/user/private-league-prize-breakup/v1")
    fun getWinningBreakup(@Body body: RequestBody): Call<ResWinningBreakup>

    /** Body: nMax, iMatchId, nTotalPayout, bMultipleEntry, bPoolPrize, nPrizeBreakup, sName. */
    @POST("api/user/private-league/v1")
    fun createContest(@Body body: RequestBody): Call<ResCreatePrivateContest>

    /** Body: sShareCode, aUserTeamId. Joins the private contest the invitation code names. */
    @POST("api/user/private-league-join/v1")
    fun joinByCode(@Body body: RequestBody): Call<ResJoinLeague>
}
