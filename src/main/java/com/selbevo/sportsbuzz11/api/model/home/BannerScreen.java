/*
 * Maps the banner screen codes in JSON to constants through Gson's SerializedName, and keeps the
 * same code in value for getValue; an empty code maps to UNKNOWN.
 */
package com.selbevo.sportsbuzz11.api.model.home;

import com.google.gson.annotations.SerializedName;

public enum BannerScreen {

    @SerializedName("CR")
    CREATE_LEAGUE("CR"),
    @SerializedName("S")
    REFER_FRIEND("S"),
    @SerializedName("D")
    DEPOSIT("D"),
    @SerializedName("L")
    LINK("L"),
    @SerializedName("")
    UNKNOWN("");

    private final String value;

    BannerScreen(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
