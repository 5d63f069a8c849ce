package com.selbevo.sportsbuzz11.api.model.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in methods with the one-letter codes E, M and T, used both as Gson names and as getValue
 * results, which should stay identical.
 */
public enum LoginType {
    @SerializedName("E")
    EMAIL("E"),
    @SerializedName("M")
    MOBILE("M"),
    @SerializedName("T")
    TRUECALLER("T");

    private final String value;

    LoginType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
