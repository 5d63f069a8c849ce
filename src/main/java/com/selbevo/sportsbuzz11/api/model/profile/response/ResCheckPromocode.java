/*
 * Reads a promo-code check for Gson: the "data" object maps straight onto a Promocode with no
 * wrapper class, so getPromocode returns the whole payload, or null when data is absent.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.profile.Promocode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of a promo code check: the code that was accepted.
 */
public final class ResCheckPromocode extends BaseResponse implements Serializable {

    @SerializedName("data")
    private Promocode promocode;

    public final Promocode getPromocode() {
        return this.promocode;
    }

    public final void setPromocode(Promocode promocode) {
        this.promocode = promocode;
    }
}
