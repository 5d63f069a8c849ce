package com.selbevo.sportsbuzz11.api.service

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.selbevo.sportsbuzz11.api.model.enums.ResCss
import com.selbevo.sportsbuzz11.api.model.more.response.ResAddComplaint
import com.selbevo.sportsbuzz11.api.model.more.response.ResComplaintList
import com.selbevo.sportsbuzz11.api.model.more.response.ResOfferList
import com.selbevo.sportsbuzz11.api.model.more.response.ResSiteContent
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service for the server's more calls (paths of the form api/user/<name>/v1). */
interface MoreModule {

    /** The current app version and whether an update is forced; read as raw JSON. */
    @GET("api/user/app-version/v1")
    fun getAppVersion(): Call<JsonElement>

    /** The content of one static page, by its key. */
    @GET("api/user/site-content/{sKey}/v1")
    fun getSiteContent(@Path("sKey") key: String): Call<ResSiteContent>

    /** The style sheet for one CssType key. */
    @GET("api/user/css/{eType}/v1")
    fun getCss(@Path("eType") key: String): Call<ResCss>

    /** The scoring rules of one sport (eCategory, e.g. CRICKET), as raw JSON: data is the list of rules. */
    @GET("api/user/point-system/v1")
    fun getPointSystem(@Query("eCategory") category: String): Call<JsonObject>

    @GET("api/user/offer-list/v1")
    fun getOfferList(): Call<ResOfferList>

    /** One page of the user's complaints and feedback: nLimit entries from nStart. */
    @GET("api/user/complaint-list/v1")
    fun getComplaintList(@Query("nStart") start: Int, @Query("nLimit") limit: Int): Call<ResComplaintList>

    /** A new complaint or feedback: sTitle, sDescription, eType (C or F) and the picked image, if any, as sImage. */
    @Multipart
    @POST("api/user/complaint/v1")
    fun addComplaint(
        @Part("sTitle") title: RequestBody,
        @Part("sDescription") description: RequestBody,
        @Part("eType") type: RequestBody,
        @Part image: MultipartBody.Part?
    ): Call<ResAddComplaint>
}
