/*
 * Gson target for the entry fee calculation: data is one EntryFee object holding the fee and the
 * creator's bonus with its GST. The fee is read as a string, while the bonus and GST are doubles
 * that stay 0.0 when their keys are missing.
 */
package com.selbevo.sportsbuzz11.api.model.private_league.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entry fee worked out for a private league, with the creator's bonus and the GST on it.
 */
public final class ResCalculateEntryFee extends BaseResponse implements Serializable {

    @SerializedName("data")
    private EntryFee data;

    public final EntryFee getData() {
        return this.data;
    }

    public final void setData(EntryFee data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create it without an enclosing instance, and Serializable, so the outer
     * response can be Java-serialized while it holds one.
     */
    public static final class EntryFee implements Serializable {

        @SerializedName("nEntryFee")
        private String entryFee;

        /**
         * Primitive double, so a missing key or JSON null leaves 0.0, which cannot be told apart
         * from a real zero bonus.
         */
        @SerializedName("nCreatorBonus")
        private double creatorBonus;

        @SerializedName("nCreatorBonusGst")
        private double creatorBonusGst;

        public final String getEntryFee() {
            return this.entryFee;
        }

        public final void setEntryFee(String entryFee) {
            this.entryFee = entryFee;
        }

        public final double getCreatorBonus() {
            return this.creatorBonus;
        }

        public final void setCreatorBonus(double creatorBonus) {
            this.creatorBonus = creatorBonus;
        }

        public final double getCreatorBonusGst() {
            return this.creatorBonusGst;
        }

        public final void setCreatorBonusGst(double creatorBonusGst) {
            this.creatorBonusGst = creatorBonusGst;
        }
    }
}
