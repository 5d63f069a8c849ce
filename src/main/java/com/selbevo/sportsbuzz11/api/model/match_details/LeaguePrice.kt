package com.selbevo.sportsbuzz11.api.model.match_details

import com.google.gson.annotations.SerializedName
import com.selbevo.sportsbuzz11.api.model.enums.RankType
import java.io.Serializable
import java.util.Locale

/**
 * One rank range of a league's prize list. Money and bonus prizes are an amount, or a percent of
 * the pool in pool-prize leagues; an Extra prize is a gadget with its name and image.
 */
class LeaguePrice : Serializable {

    @SerializedName("nRankFrom")
    var rankFrom: Int = 0

    @SerializedName("nRankTo")
    var rankTo: Int = 0

    @SerializedName("nPrize")
    var prize: String? = null

    @SerializedName("eRankType")
    var rankType: RankType? = null

    @SerializedName("sInfo")
    var gadgetInfo: String? = null

    @SerializedName("sImage")
    var gadgetImage: String? = null

    /**
     * "1" for a single rank, "2 - 5" for a range.
     */
    fun getFromToRankString(): String =
        if (rankFrom == rankTo) rankFrom.toString() else "$rankFrom - $rankTo"

    /**
     * The prize text for a pool of totalPrize: the gadget name for an Extra prize, otherwise prize
     * percent of the pool, e.g. 10 percent of 5000 gives "500.00".
     */
    fun getDisplayPrize(totalPrize: Double): String? {
        if (rankType == RankType.Extra) return gadgetInfo
        val percent = prize?.toDoubleOrNull() ?: return null
        return String.format(Locale.US, "%.2f", totalPrize * percent / 100.0)
    }
}
