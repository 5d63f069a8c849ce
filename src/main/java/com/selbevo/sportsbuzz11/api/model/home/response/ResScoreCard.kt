/*
 * Gson maps a score card reply's data text, message and status into nullable fields.
 */
package com.selbevo.sportsbuzz11.api.model.home.response

import com.google.gson.annotations.SerializedName

data class ResScoreCard(
    @SerializedName("data")
    val `data`: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: Int?
)
