/*
 * Gson target for an offers response: the top-level data array is read into a list of OfferModel,
 * alongside whatever BaseResponse itself maps.
 */
package com.selbevo.sportsbuzz11.api.model.more.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.more.OfferModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Offers listed in data.
 */
public final class ResOfferList extends BaseResponse implements Serializable {

    /**
     * Null rather than an empty list when the response has no data key or data is JSON null, so
     * callers check before iterating.
     */
    @SerializedName("data")
    private ArrayList<OfferModel> offers;

    public final ArrayList<OfferModel> getOffers() {
        return this.offers;
    }

    public final void setOffers(ArrayList<OfferModel> offers) {
        this.offers = offers;
    }
}
