/*
 * Maps the deposit payment options for Gson: the "data" array is read into a list of
 * PaymentOptions in server order, and the list is null when the key is absent.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.profile.PaymentOptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Deposit payment options, from data.
 */
public final class ResPaymentOptions extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<PaymentOptions> data;

    public final ArrayList<PaymentOptions> getData() {
        return this.data;
    }

    public final void setData(ArrayList<PaymentOptions> data) {
        this.data = data;
    }
}
