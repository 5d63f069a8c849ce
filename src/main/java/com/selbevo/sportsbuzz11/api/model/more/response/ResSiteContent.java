/*
 * Gson target for a response whose data key holds a single page object, where ResStaticContent
 * reads the same key as an array.
 */
package com.selbevo.sportsbuzz11.api.model.more.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.more.StaticPageModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One static page, read from data.
 */
public final class ResSiteContent extends BaseResponse implements Serializable {

    /**
     * Stays null when data is missing or null; an array under data cannot be read into this one
     * object and fails to parse.
     */
    @SerializedName("data")
    private StaticPageModel data;

    public final StaticPageModel getData() {
        return this.data;
    }

    public final void setData(StaticPageModel data) {
        this.data = data;
    }
}
