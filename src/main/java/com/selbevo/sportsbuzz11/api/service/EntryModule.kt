package com.selbevo.sportsbuzz11.api.service

import com.selbevo.sportsbuzz11.api.model.login.response.ResCheckExist
import com.selbevo.sportsbuzz11.api.model.login.response.ResSendOtpSuccess
import com.selbevo.sportsbuzz11.api.model.login.response.ResSocialLogin
import com.selbevo.sportsbuzz11.api.model.sign_up.request.ReqUserSignUpModel
import com.selbevo.sportsbuzz11.api.model.sign_up.response.ResRegisterUser
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Retrofit service for the server's entry calls (paths of the form api/user/<name>/v1). */
interface EntryModule {

    /** Body: sType (login type), sValue (the mobile number or email). */
    @POST("api/user/check-exist/v1")
    fun checkExist(@Body body: RequestBody): Call<ResCheckExist>

    /** Body: sLogin, sSocialType, sPayLoad, sSignature, sSignatureAlgorithm. */
    @POST("api/user/social-login/v1")
    fun socialLogin(@Body body: RequestBody): Call<ResSocialLogin>

    /** Body: sLogin, sType (login type), sAuth (auth type), sPassword (when given). Sends the OTP. */
    @POST("api/user/send-otp/v1")
    fun sendOtp(@Body body: RequestBody): Call<ResSendOtpSuccess>

    @POST("api/user/register/v1")
    fun registerUser(@Body reqUserSignUpModel: ReqUserSignUpModel): Call<ResRegisterUser>
}
