/*
 * Describes a team by id, key and names; Serializable lets it be written to an object stream.
 */
package com.selbevo.sportsbuzz11.api.model.match_details

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlayerTeam(

    @SerializedName("iTeamId")
    var iTeamId : String = "",

    @SerializedName("sKey")
    var sKey : String = "",

    @SerializedName("sName")
    var sName : String = "",

    @SerializedName("sShortName")
    var sShortName : String? = null

) : Serializable
