/*
 * Adds to the base reply a payload that Gson reads from the JSON data key into a URL object.
 */
package com.selbevo.sportsbuzz11.api.model;

import com.google.gson.annotations.SerializedName;

public class UrlResponse extends BaseResponse {
    @SerializedName("data")
    private URL urls;

    public final URL getUrls() {
        return this.urls;
    }

    public final void setUrls(URL urls) {
        this.urls = urls;
    }
}
