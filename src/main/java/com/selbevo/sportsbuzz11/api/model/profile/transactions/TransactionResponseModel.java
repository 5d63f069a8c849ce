/*
 * Maps a page of wallet transactions for Gson: "data" is read into a list of Transaction rows in
 * server order, and the list is null when the key is absent.
 */
package com.selbevo.sportsbuzz11.api.model.profile.transactions;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Page of wallet transactions, from data.
 */
public final class TransactionResponseModel extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<Transaction> data;

    public final ArrayList<Transaction> getData() {
        return this.data;
    }

    public final void setData(ArrayList<Transaction> data) {
        this.data = data;
    }
}
