package com.selbevo.sportsbuzz11.amazonpay;

import e.j.e.o;

import f2.h0;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit suspend endpoints: the Continuation parameter makes each a Kotlin suspend call.
 * Absolute URLs override the base URL.
 */
public interface AmazonApi  {

    @POST("https://api.service.example/api/user/amazonpay/charge-status")
    Object chargeStatus(@Query("transactionId") String transactionId, @Query("transactionIdType") String transactionIdType, Continuation<? super Response<String>> continuation);

    /**
     * Every argument goes in the query string, not the body, so amounts travel as text.
     */
    @POST("https://api.service.example/api/user/amazonpay/process-charge")
    Object processCharge(@Query("orderTotalAmount") String orderTotalAmount, @Query("sellerOrderId") String sellerOrderId, @Query("orderTotalCurrencyCode") String orderTotalCurrencyCode, @Query("sellerNote") String sellerNote, @Query("customInformation") String customInformation, @Query("sellerStoreName") String sellerStoreName, @Query("isSandbox") String isSandbox, Continuation<? super Response<String>> continuation);

    /**
     * Map entries become query parameters in map order.
     */
    @POST("https://api.service.example/api/user/amazonpay/verify-signature")
    Object verifySignature(@QueryMap Map<String, String> map, Continuation<? super Response<String>> continuation);

    @POST("https://api.service.example/api/user/amount/deposit")
    Object depositMoney(@Body h0 request_message, Continuation<? super Response<o>> continuation);
}
