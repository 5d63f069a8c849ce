/*
 * Describes one leaderboard category inside a series, as listed by ResLeaderboardSeriesDetail. It
 * holds the display name, image, column label, first-prize text, prize breakup rows and terms
 * content. Every field is nullable and filled by Gson from the serialized keys. The class has only
 * plain accessors and no logic of its own.
 */
package com.selbevo.sportsbuzz11.api.model.leaderboard.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class LeaderboardCategory implements Serializable {

    @SerializedName("sColumnText")
    private String columnText;

    /**
     * The first prize arrives as a string, not a number, so any arithmetic or formatting is left
     * to the caller.
     */
    @SerializedName("sFirstPrize")
    private String first_prize;

    @SerializedName("_id")
    private String id;

    @SerializedName("sImage")
    private String image;

    @SerializedName("sName")
    private String name;

    /**
     * Each PrizeBreakup builds its own rank label through getRank. This list is null when
     * aPrizeBreakup is absent from the JSON.
     */
    @SerializedName("aPrizeBreakup")
    private List<PrizeBreakup> prizeBreakupList;

    /**
     * Raw HTML text from sContent, stored as received and not parsed here.
     */
    @SerializedName("sContent")
    private String termsConditionsHtml;

    public final String getColumnText() {
        return this.columnText;
    }

    public final String getFirst_prize() {
        return this.first_prize;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public final List<PrizeBreakup> getPrizeBreakupList() {
        return this.prizeBreakupList;
    }

    public final String getTermsConditionsHtml() {
        return this.termsConditionsHtml;
    }

    public final void setColumnText(String columnText) {
        this.columnText = columnText;
    }

    public final void setFirst_prize(String first_prize) {
        this.first_prize = first_prize;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPrizeBreakupList(List<PrizeBreakup> prizeBreakupList) {
        this.prizeBreakupList = prizeBreakupList;
    }

    public final void setTermsConditionsHtml(String termsConditionsHtml) {
        this.termsConditionsHtml = termsConditionsHtml;
    }
}
