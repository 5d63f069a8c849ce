/*
 * Maps the applicable promo codes for Gson: "data" is read into a list of Promocode objects in
 * server order, and the list is left null when the key is absent.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.profile.Promocode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Promo codes the user may apply, from data.
 */
public final class ResPromocodes extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<Promocode> promocodeList;

    public final ArrayList<Promocode> getPromocodeList() {
        return this.promocodeList;
    }

    public final void setPromocodeList(ArrayList<Promocode> promocodeList) {
        this.promocodeList = promocodeList;
    }
}
