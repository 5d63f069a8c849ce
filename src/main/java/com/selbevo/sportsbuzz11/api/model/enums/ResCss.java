package com.selbevo.sportsbuzz11.api.model.enums;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * API reply whose data key Gson reads into a Css object, alongside the message and status
 * inherited from BaseResponse.
 */
public final class ResCss extends BaseResponse implements Serializable {
    @SerializedName("data")
    private Css data;

    public final Css getData() {
        return this.data;
    }

    public final void setData(Css css) {
        this.data = css;
    }
}
