/*
 * Gson target for the list of prize splits: data is an array of WinningBreakup, each carrying its
 * own rank ranges.
 */
package com.selbevo.sportsbuzz11.api.model.private_league.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The prize splits offered for a private league, from data.
 */
public final class ResWinningBreakup extends BaseResponse implements Serializable {

    /**
     * Null rather than an empty list when data is absent or JSON null.
     */
    @SerializedName("data")
    private ArrayList<WinningBreakup> winingBreakup;

    public final ArrayList<WinningBreakup> getWiningBreakup() {
        return this.winingBreakup;
    }

    public final void setWiningBreakup(ArrayList<WinningBreakup> winingBreakup) {
        this.winingBreakup = winingBreakup;
    }
}
