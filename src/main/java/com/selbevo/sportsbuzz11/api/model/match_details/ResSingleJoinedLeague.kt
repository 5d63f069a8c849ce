/*
 * Wraps a response whose "data" key holds a single JoinedLeague, which may be null.
 */
package com.selbevo.sportsbuzz11.api.model.match_details

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResSingleJoinedLeague(

    @SerializedName("data")
    val joinedLeague : JoinedLeague?

) : Serializable
