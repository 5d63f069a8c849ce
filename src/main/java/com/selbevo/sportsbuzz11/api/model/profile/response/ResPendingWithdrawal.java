package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's pending withdrawal, null in data when there is none.
 */
public final class ResPendingWithdrawal extends BaseResponse implements Serializable {

    @SerializedName("data")
    private PendingWithdrawal data;

    public final PendingWithdrawal getData() {
        return this.data;
    }

    public final void setData(PendingWithdrawal data) {
        this.data = data;
    }
}
