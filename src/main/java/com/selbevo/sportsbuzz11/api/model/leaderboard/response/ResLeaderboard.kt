/*
 * Gson-mapped leaderboard reply that adds cache flags, put time, join count and a team list to the
 * BaseResponse fields.
 */
package com.selbevo.sportsbuzz11.api.model.leaderboard.response

import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel
import com.google.gson.annotations.SerializedName

data class ResLeaderboard(
    @SerializedName("bCached")
    val isCached: Boolean?,
    @SerializedName("bFullResponse")
    val isFullResponse: Boolean?,
    @SerializedName("data")
    val data: List<MyTeamModel>? = null,
    @SerializedName("nPutTime")
    val putTime: Any?,
    @SerializedName("nJoined")
    val noOfJoined : Int?
) : BaseResponse()
