/*
 * One prize tier of a leaderboard category. It holds the prize value, an optional gadget image and
 * description, the rank range the tier covers and its RankType. getRank turns the range into a
 * display label and falls back to a plain rank field when either end of the range is missing.
 */
package com.selbevo.sportsbuzz11.api.model.leaderboard.response;

import com.selbevo.sportsbuzz11.api.model.enums.RankType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PrizeBreakup implements Serializable {

    @SerializedName("sImage")
    private String gadgetImage;

    @SerializedName("sInfo")
    private String gadgetInfo;

    @SerializedName("nPrize")
    private String prize;

    /**
     * Unannotated, so Gson fills it only from a key named rank. getRank uses it as the fallback
     * label when rankFrom or rankTo is null.
     */
    private String rank;

    /**
     * The range ends are strings, so getRank compares them as text, not as numbers.
     */
    @SerializedName("nRankFrom")
    private String rankFrom;

    @SerializedName("nRankTo")
    private String rankTo;

    @SerializedName("eRankType")
    private RankType rankType;

    public final String getGadgetImage() {
        return this.gadgetImage;
    }

    public final String getGadgetInfo() {
        return this.gadgetInfo;
    }

    public final String getPrize() {
        return this.prize;
    }

    // "from - to" for a range, a single value when both ends match, else the plain rank.
    public final String getRank() {
        String from = this.rankFrom;
        String to = this.rankTo;
        // If either end is null, for example rankFrom "1" and rankTo null, the range is ignored.
        // getRank then returns rank, or "" when rank is also null.
        if (from == null || to == null) {
            return this.rank != null ? this.rank : "";
        }
        // Equal ends give a single value, so "1" and "1" give "1", while "4" and "10" give "4 -
        // 10". Because the comparison is textual, "01" and "1" are treated as a range.
        return !Intrinsics.areEqual(from, to) ? this.rankFrom + " - " + this.rankTo : from;
    }

    public final String getRankFrom() {
        return this.rankFrom;
    }

    public final String getRankTo() {
        return this.rankTo;
    }

    public final RankType getRankType() {
        return this.rankType;
    }

    public final void setGadgetImage(String gadgetImage) {
        this.gadgetImage = gadgetImage;
    }

    public final void setGadgetInfo(String gadgetInfo) {
        this.gadgetInfo = gadgetInfo;
    }

    public final void setPrize(String prize) {
        this.prize = prize;
    }

    public final void setRank(String rank) {
        this.rank = rank;
    }

    public final void setRankFrom(String rankFrom) {
        this.rankFrom = rankFrom;
    }

    public final void setRankTo(String rankTo) {
        this.rankTo = rankTo;
    }

    public final void setRankType(RankType rankType) {
        this.rankType = rankType;
    }
}
