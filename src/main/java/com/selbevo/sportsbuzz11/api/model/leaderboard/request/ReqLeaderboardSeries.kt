/*
 * Request body for leaderboard series; Gson writes gameCategory under the key eCategory, empty by
 * default.
 */
package com.selbevo.sportsbuzz11.api.model.leaderboard.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReqLeaderboardSeries(
    @SerializedName("eCategory")
    var gameCategory : String = ""
) :
    Serializable
