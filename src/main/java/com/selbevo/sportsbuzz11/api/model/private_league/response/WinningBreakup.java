/*
 * Gson fills prizeNo, title and the list of WinningPrice rank ranges from one element of the data
 * array.
 */
package com.selbevo.sportsbuzz11.api.model.private_league.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One way to split a private league's prize pool among a number of winners.
 */
public final class WinningBreakup implements Serializable {

    /**
     * Boxed, so null when nPrizeNo is missing; unboxing it then throws NullPointerException.
     */
    @SerializedName("nPrizeNo")
    private Integer prizeNo;

    @SerializedName("sTitle")
    private String title;

    /**
     * Each entry gives a rank range and its percent; WinningPrice.getDisplayPrize turns that
     * percent into an amount for a given pool. Null when aPrizeBreakups is absent.
     */
    @SerializedName("aPrizeBreakups")
    private ArrayList<WinningPrice> prizeBreakups;

    public final Integer getPrizeNo() {
        return this.prizeNo;
    }

    public final void setPrizeNo(Integer prizeNo) {
        this.prizeNo = prizeNo;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final ArrayList<WinningPrice> getPrizeBreakups() {
        return this.prizeBreakups;
    }

    public final void setPrizeBreakups(ArrayList<WinningPrice> prizeBreakups) {
        this.prizeBreakups = prizeBreakups;
    }
}
