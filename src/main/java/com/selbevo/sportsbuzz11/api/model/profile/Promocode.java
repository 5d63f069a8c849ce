/*
 * Gson target for one promo code: its record id, the code text, a description and the amount it
 * gives.
 */
package com.selbevo.sportsbuzz11.api.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A promo code with its description and the discount it gives.
 */
public final class Promocode implements Serializable {

    @SerializedName("_id")
    private String id;

    /**
     * Separate from id: _id is the record's key, while sCode is the code's own text.
     */
    @SerializedName("sCode")
    private String code;

    @SerializedName("sInfo")
    private String description;

    /**
     * Boxed Double, null when nAmount is absent; unboxing it for arithmetic then throws
     * NullPointerException.
     */
    @SerializedName("nAmount")
    private Double discount;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final Double getDiscount() {
        return this.discount;
    }

    public final void setDiscount(Double discount) {
        this.discount = discount;
    }
}
