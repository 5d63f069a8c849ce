/*
 * Two authentication kinds: Gson maps the codes L and V to them, and getValue returns that same
 * code as a string.
 */
package com.selbevo.sportsbuzz11.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum AuthType {
    @SerializedName("L")
    LOGIN("L"),
    @SerializedName("V")
    VERIFICATIONS("V");

    private final String value;

    AuthType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
