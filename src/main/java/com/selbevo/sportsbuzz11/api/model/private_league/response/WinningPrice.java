package com.selbevo.sportsbuzz11.api.model.private_league.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One rank range of a private league's prize split, its prize given as a percent of the pool.
 */
public final class WinningPrice implements Serializable {

    @SerializedName("nRankFrom")
    private int rankFrom;

    @SerializedName("nRankTo")
    private int rankTo;

    @SerializedName("nPrize")
    private String prize;

    public final int getRankFrom() {
        return this.rankFrom;
    }

    public final void setRankFrom(int rankFrom) {
        this.rankFrom = rankFrom;
    }

    public final int getRankTo() {
        return this.rankTo;
    }

    public final void setRankTo(int rankTo) {
        this.rankTo = rankTo;
    }

    public final String getPrize() {
        return this.prize;
    }

    public final void setPrize(String prize) {
        this.prize = prize;
    }

    /**
     * "1" for a single rank, "2 - 5" for a range.
     */
    public final String getFromToRankString() {
        return rankFrom == rankTo ? String.valueOf(rankFrom) : rankFrom + " - " + rankTo;
    }

    /**
     * The amount each rank in the range wins: the prize percent of the whole pool, e.g. 50 percent
     * of 1000 gives "500.00".
     */
    public final String getDisplayPrize(double totalPrize) {
        double percent = prize == null ? 0.0 : Double.parseDouble(prize);
        return String.format(java.util.Locale.US, "%.2f", totalPrize * percent / 100.0);
    }
}
