/*
 * Gson maps the JSON strings BAT and BOWLING to the Bat and Ball constants.
 */
package com.selbevo.sportsbuzz11.api.model.home.response;

import com.google.gson.annotations.SerializedName;

public enum TossActionType {
    @SerializedName("BAT")
    Bat,
    @SerializedName("BOWLING")
    Ball
}
