package com.selbevo.sportsbuzz11.api.model.enums;

import com.google.gson.annotations.SerializedName;

/**
 * KYC review states: Gson decodes the letters P, A, R and N, and getValue returns the same letter,
 * so both must change together.
 */
public enum KycStatus {
    @SerializedName("P")
    PENDING("P"),
    @SerializedName("A")
    ACCEPTED("A"),
    @SerializedName("R")
    REJECTED("R"),
    @SerializedName("N")
    NOT_UPLOADED("N");

    private final String value;

    KycStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
