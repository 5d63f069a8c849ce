/*
 * Gson target for one pending withdrawal: its id and amount.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A withdrawal request still waiting to be paid out.
 */
public final class PendingWithdrawal implements Serializable {

    @SerializedName("_id")
    private String id;

    /**
     * Kept as text, so a JSON number such as 250 is read as "250" and must be parsed before any
     * arithmetic.
     */
    @SerializedName("nAmount")
    private String amount;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }
}
