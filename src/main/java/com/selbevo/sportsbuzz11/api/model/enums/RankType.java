package com.selbevo.sportsbuzz11.api.model.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps R to Money, B to Bonus and E to Extra.
 */
public enum RankType {
    @SerializedName("R")
    Money,
    @SerializedName("B")
    Bonus,
    @SerializedName("E")
    Extra
}
