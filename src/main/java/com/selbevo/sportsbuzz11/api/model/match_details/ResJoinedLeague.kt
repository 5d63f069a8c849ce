/*
 * Wraps a response whose "data" key holds a list of JoinedLeague entries.
 */
package com.selbevo.sportsbuzz11.api.model.match_details

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class ResJoinedLeague(
    @SerializedName("data")
    val joinedLeagueList : ArrayList<JoinedLeague>
): Serializable
