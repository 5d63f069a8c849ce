package com.selbevo.sportsbuzz11.amazonpay

import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit suspend endpoints of the Amazon Pay deposit flow.
 * Absolute URLs override the base URL.
 */
interface AmazonApi {

    @POST("https://api.service.example/api/user/amazonpay/charge-status")
    suspend fun chargeStatus(@Query("transactionId") transactionId: String, @Query("transactionIdType") transactionIdType: String): Response<String>

    /**
     * Every argument goes in the query string, not the body, so amounts travel as text.
     */
    @POST("https://api.service.example/api/user/amazonpay/process-charge")
    suspend fun processCharge(@Query("orderTotalAmount") orderTotalAmount: String, @Query("sellerOrderId") sellerOrderId: String, @Query("orderTotalCurrencyCode") orderTotalCurrencyCode: String, @Query("sellerNote") sellerNote: String, @Query("customInformation") customInformation: String, @Query("sellerStoreName") sellerStoreName: String, @Query("isSandbox") isSandbox: String): Response<String>

    /**
     * Map entries become query parameters in map order.
     */
    @POST("https://api.service.example/api/user/amazonpay/verify-signature")
    suspend fun verifySignature(@QueryMap parameters: Map<String, String>): Response<String>

    @POST("https://api.service.example/api/user/amount/deposit")
    suspend fun depositMoney(@Body body: RequestBody): Response<JsonObject>
}
