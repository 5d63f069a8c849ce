/*
 * Response envelope whose data key holds a StreamButtonVisibility. BaseResponse supplies the
 * common response fields.
 */
package com.selbevo.sportsbuzz11.api.model.home.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class ResStreamButtonVisibility extends BaseResponse {

    /**
     * Null when data is missing, which is a separate case from a present object whose flag is
     * null.
     */
    @SerializedName("data")
    private StreamButtonVisibility streamButtonVisibility;

    public final StreamButtonVisibility getStreamButtonVisibility() {
        return this.streamButtonVisibility;
    }

    public final void setStreamButtonVisibility(StreamButtonVisibility streamButtonVisibility) {
        this.streamButtonVisibility = streamButtonVisibility;
    }
}
