/*
 * Response envelope for a list of matches. BaseResponse supplies the shared fields, and Gson fills
 * the list from the data key.
 */
package com.selbevo.sportsbuzz11.api.model.home.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ResMatchList extends BaseResponse implements Serializable {
    /**
     * Null when data is absent. ResMatchListKt sorts this kind of list in place.
     */
    @SerializedName("data")
    private ArrayList<MatchModel> data;

    public final ArrayList<MatchModel> getData() {
        return this.data;
    }

    public final void setData(ArrayList<MatchModel> clist) {
        this.data = clist;
    }
}
