package com.selbevo.sportsbuzz11.api.service

import com.google.gson.JsonElement
import com.selbevo.sportsbuzz11.api.model.enums.ResCss
import com.selbevo.sportsbuzz11.api.model.more.response.ResOfferList
import com.selbevo.sportsbuzz11.api.model.more.response.ResSiteContent
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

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

    @GET("api/user/offer-list/v1")
    fun getOfferList(): Call<ResOfferList>
}
