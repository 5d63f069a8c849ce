/*
 * Maps the amount limits for Gson: the nested Data pairs each bound with its own text, minMessage
 * with nMin and maxMessage with nMax. All four fields are boxed or reference types, so any of them
 * may be null after parsing.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Deposit and withdrawal limits with the messages shown when an amount is outside them.
 */
public final class ResDepositValidation extends BaseResponse implements Serializable {

    @SerializedName("data")
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public static final class Data implements Serializable {

        /**
         * Boxed Double, so an absent bound stays null; unboxing it in a comparison such as amount
         * < getMin() would then throw NullPointerException.
         */
        @SerializedName("nMin")
        private Double min;

        /**
         * Follows the same null rule as min, and the two bounds are parsed independently, so
         * either one can be present without the other.
         */
        @SerializedName("nMax")
        private Double max;

        @SerializedName("sMinMessage")
        private String minMessage;

        @SerializedName("sMaxMessage")
        private String maxMessage;

        public final Double getMin() {
            return this.min;
        }

        public final void setMin(Double min) {
            this.min = min;
        }

        public final Double getMax() {
            return this.max;
        }

        public final void setMax(Double max) {
            this.max = max;
        }

        public final String getMinMessage() {
            return this.minMessage;
        }

        public final void setMinMessage(String minMessage) {
            this.minMessage = minMessage;
        }

        public final String getMaxMessage() {
            return this.maxMessage;
        }

        public final void setMaxMessage(String maxMessage) {
            this.maxMessage = maxMessage;
        }
    }
}
