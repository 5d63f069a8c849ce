/*
 * Maps the banner type codes S and L to SCREEN and LINK through Gson, keeping each code for
 * getValue.
 */
package com.selbevo.sportsbuzz11.api.model.home;

import com.google.gson.annotations.SerializedName;

public enum BannerType {

    @SerializedName("S")
    SCREEN("S"),
    @SerializedName("L")
    LINK("L");

    private final String value;

    BannerType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
