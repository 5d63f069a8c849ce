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
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqWithdrawAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResAadhaarCard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankNames
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckDepositStatus
import com.selbevo.sportsbuzz11.api.model.profile.response.ResFixDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDetail
import com.selbevo.sportsbuzz11.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPanCard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPayoutOptions
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPendingWithdrawal
import com.selbevo.sportsbuzz11.api.model.profile.transactions.TransactionResponseModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service for the server's profile calls (paths of the form api/user/<name>/v1). */
interface ProfileModule {

    @GET("api/user/profile/v1")
    fun getProfileInfo(): Call<ResProfile>

    /** The edited profile fields (ReqEditProfile); the answer is the saved profile. */
    @PUT("api/user/profile/v1")
    fun updateProfile(@Body reqEditProfile: com.selbevo.sportsbuzz11.api.model.profile.request.ReqEditProfile): Call<ResProfile>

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

    @GET("api/user/fix-deposit-amount/v1")
    fun getFixDepositAmount(): Call<ResFixDepositAmount>

    @GET("api/user/deposit-status/{iOrderId}/v1")
    fun checkDepositStatus(@Path("iOrderId") orderId: String): Call<ResCheckDepositStatus>

    @GET("api/user/bank-details/v1")
    fun getBankDetails(): Call<ResBankDetails>

    @GET("api/user/bank-names/v1")
    fun getBankNames(): Call<ResBankNames>

    @GET("api/user/payout-options/v1")
    fun getPayoutOptions(): Call<ResPayoutOptions>

    @POST("api/user/withdraw/{iPayoutId}/v1")
    fun withdrawAmount(@Path("iPayoutId") payoutId: String, @Body reqWithdrawAmount: ReqWithdrawAmount): Call<BaseResponse>

    /** dFrom and dTo are epoch milliseconds; either may be left out. */
    @GET("api/user/transactions/v1")
    fun getTransactions(@Query("dFrom") from: Long?, @Query("dTo") to: Long?): Call<TransactionResponseModel>

    @GET("api/user/pending-withdrawal/v1")
    fun getPendingWithdrawal(): Call<ResPendingWithdrawal>

    @PUT("api/user/cancel-withdrawal/{iWithdrawId}/v1")
    fun cancelWithdrawal(@Path("iWithdrawId") withdrawId: String): Call<BaseResponse>

    /** eType: the period of the board (W = this week, M = this month, A = all time). */
    @GET("api/user/leadership-board/v1")
    fun getLeaderShipBoard(@Query("eType") type: String): Call<ResLeaderShipBoard>

    @GET("api/user/kyc-detail/v1")
    fun getKycDetail(): Call<ResKYCDetail>

    /** Body: sImage (the stored path of the uploaded PAN image). */
    @POST("api/user/kyc-pan/v1")
    fun addPanDetails(@Body body: RequestBody): Call<ResPanCard>

    /** Body: sFrontImage, sBackImage (stored paths of the uploaded Aadhaar sides). */
    @POST("api/user/kyc-aadhaar/v1")
    fun addAadhaarDetails(@Body body: RequestBody): Call<ResAadhaarCard>
}
