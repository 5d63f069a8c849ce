/*
 * Holds one player's figures for a single match as Gson reads them from JSON, with each property
 * bound to its JSON key by @SerializedName and the match itself nested as an OMatch.
 */
package com.selbevo.sportsbuzz11.api.model.match_details

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle null for any key the JSON leaves out.
 */
data class PlayerMatchModel(
    @SerializedName("bShow")
    val show: Boolean?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("nCaptainBy")
    val captainBy: Int?,
    @SerializedName("nFantasyCredit")
    val fantasyCredit: Float?,
    @SerializedName("nScoredPoints")
    val scoredPoints: Double?,
    @SerializedName("nSeasonPoints")
    val seasonPoints: Float?,
    @SerializedName("nSetBy")
    val setBy: Int?,
    @SerializedName("nViceCaptainBy")
    val viceCaptainBy: Int?,
    @SerializedName("oMatch")
    val match: OMatch?,
    @SerializedName("sName")
    val name: String?
) {
    /**
     * The start date stays a raw String, since nothing here parses it.
     */
    data class OMatch(
        @SerializedName("dStartDate")
        val startDate: String?,
        @SerializedName("eFormat")
        val format: String?,
        @SerializedName("iMatchId")
        val matchId: String?,
        @SerializedName("sName")
        val shortname: String?
    )
}
