/*
 * Maps the bank-names response for Gson: the base fields plus the "data" array, read into a list
 * of strings in server order; the list stays null when the key is absent, so check it before
 * iterating.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bank names offered when adding bank details.
 */
public final class ResBankNames extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<String> data;

    public final ArrayList<String> getData() {
        return this.data;
    }

    public final void setData(ArrayList<String> data) {
        this.data = data;
    }
}
