package com.selbevo.sportsbuzz11.api.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Deposit gateways; key is the value sent back as the deposit's payment type. An unknown code
 * deserialises to null.
 */
public enum PaymentOptionsEnum {
    @SerializedName("CASHFREE")
    CASH_FREE("CASHFREE"),
    @SerializedName("CASHFREE_UPI")
    CASH_FREE_UPI("CASHFREE_UPI"),
    @SerializedName("AMAZON")
    AMAZON("AMAZON");

    private final String key;

    PaymentOptionsEnum(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
