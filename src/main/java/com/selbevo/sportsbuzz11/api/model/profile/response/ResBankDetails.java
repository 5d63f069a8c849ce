package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.profile.BankUser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Saved bank account of the user, null in data when none is stored.
 */
public final class ResBankDetails extends BaseResponse implements Serializable {

    @SerializedName("data")
    private BankUser data;

    public final BankUser getData() {
        return this.data;
    }

    public final void setData(BankUser data) {
        this.data = data;
    }
}
