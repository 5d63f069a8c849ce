/*
 * Gson target for a response whose data key is an array of StaticPageModel entries; ResSiteContent
 * reads that key as one object.
 */
package com.selbevo.sportsbuzz11.api.model.more.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.more.StaticPageModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Static pages listed in data.
 */
public final class ResStaticContent extends BaseResponse implements Serializable {

    /**
     * Null rather than empty when data is absent or JSON null, so callers check before looping
     * over it.
     */
    @SerializedName("data")
    private ArrayList<StaticPageModel> data;

    public final ArrayList<StaticPageModel> getData() {
        return this.data;
    }

    public final void setData(ArrayList<StaticPageModel> data) {
        this.data = data;
    }
}
