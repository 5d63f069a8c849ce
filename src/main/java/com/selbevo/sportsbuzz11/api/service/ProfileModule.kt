package com.selbevo.sportsbuzz11.api.service

import com.google.gson.JsonElement
import com.selbevo.sportsbuzz11.api.model.login.response.ResVerifyEmailNumber
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqAddBankDetails
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqDepositMoney
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankDetails
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckPromocode
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositValidation
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPaymentOptions
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPromocodes
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** Retrofit service for the server's profile calls (paths of the form api/user/<name>/v1). */
interface ProfileModule {

    @GET("api/user/profile/v1")
    fun getProfileInfo(): Call<ResProfile>

    /** The user's totals (winnings, joined contests), merged into the profile. */
    @GET("api/user/profile-statistics/v1")
    fun getProfileStatistics(): Call<ResProfile>

    /** Body: sFileName, sContentType. Answers data.sUrl (where to upload) and data.sPath. */
    @POST("api/user/profile-pic-upload-url/v1")
    fun getUrlToUploadProfilePic(@Body body: RequestBody): Call<JsonElement>

    /** Body: sProPic, the stored path of the uploaded picture. */
    @PUT("api/user/profile-pic/v1")
    fun updateProfilePicUrl(@Body body: RequestBody): Call<JsonElement>

    /** Body: sFileName, sContentType. Answers data.sUrl and data.sPath for the document type. */
    @POST("api/user/kyc-upload-url/{eType}/v1")
    fun getUrlToUploadKycImage(@Path("eType") type: String, @Body body: RequestBody): Call<JsonElement>

    /** Body: sLogin, sType, sAuth, sCode, sDeviceId. */
    @POST("api/user/verify-otp/v1")
    fun verifyOTP(@Body body: RequestBody): Call<ResVerifyEmailNumber>

    @GET("api/user/payment-options/v1")
    fun getPaymentOptions(): Call<ResPaymentOptions>

    /** The limits for a PaymentValidationType value ("Deposit" or "Withdraw"). */
    @GET("api/user/payment-validation/{eType}/v1")
    fun getDepositWithdrawValidation(@Path("eType") type: String): Call<ResDepositValidation>

    @GET("api/user/deposit-promocodes/v1")
    fun getDepositPromocodes(): Call<ResPromocodes>

    @GET("api/user/match-promocodes/{iMatchLeagueId}/v1")
    fun getMatchPromocodes(@Path("iMatchLeagueId") matchLeagueId: String): Call<ResPromocodes>

    /** Body: sPromo, nAmount. */
    @POST("api/user/check-deposit-promocode/v1")
    fun checkDepositPromocode(@Body body: RequestBody): Call<ResCheckPromocode>

    /** Body: iMatchLeagueId, sPromo, nTeamCount. */
    @POST("api/user/check-match-promocode/v1")
    fun checkMatchPromocode(@Body body: RequestBody): Call<ResCheckPromocode>

    @POST("api/user/deposit/v1")
    fun depositMoney(@Body reqDepositMoney: ReqDepositMoney): Call<ResDepositAmount>

    @POST("api/user/bank-details/v1")
    fun addBankDetails(@Body reqAddBankDetails: ReqAddBankDetails): Call<ResBankDetails>

    @PUT("api/user/bank-details/v1")
    fun editBankDetails(@Body reqAddBankDetails: ReqAddBankDetails): Call<ResBankDetails>
}
