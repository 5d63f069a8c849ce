/*
 * Gson target for private league limits: data holds two blocks of the same
 * ContestPrizeAndSizeValidation shape, one for contest size and one for the prize pool. Each block
 * pairs a min and a max bound with a message for each bound. A caller checks an entered size
 * against the size block and an entered prize against the prize block. Bounds are boxed Integers
 * and messages are strings, and any of them is null when the server omits it.
 */
package com.selbevo.sportsbuzz11.api.model.private_league.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Limits for a private league: contest size and prize pool, each with min, max and messages.
 */
public final class ResQuareLiaValidation extends BaseResponse implements Serializable {

    @SerializedName("data")
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    /**
     * Reads oContestSize and oPrize into one shared type; either block stays null when its key is
     * absent, so check it before reading its bounds.
     */
    public static final class Data implements Serializable {

        @SerializedName("oContestSize")
        private ContestPrizeAndSizeValidation contestSizeValidation;

        @SerializedName("oPrize")
        private ContestPrizeAndSizeValidation contestPrizeValidation;

        public final ContestPrizeAndSizeValidation getContestSizeValidation() {
            return this.contestSizeValidation;
        }

        public final void setContestSizeValidation(ContestPrizeAndSizeValidation contestSizeValidation) {
            this.contestSizeValidation = contestSizeValidation;
        }

        public final ContestPrizeAndSizeValidation getContestPrizeValidation() {
            return this.contestPrizeValidation;
        }

        public final void setContestPrizeValidation(ContestPrizeAndSizeValidation contestPrizeValidation) {
            this.contestPrizeValidation = contestPrizeValidation;
        }

        public static final class ContestPrizeAndSizeValidation implements Serializable {

            /**
             * Boxed Integer, so a missing bound is null and unboxing it into an int throws
             * NullPointerException; a decimal JSON value such as 10.5 cannot be read into Integer
             * and fails the parse.
             */
            @SerializedName("nMin")
            private Integer min;

            @SerializedName("nMax")
            private Integer max;

            /**
             * Each message sits beside its own bound: sMinMessage goes with nMin and sMaxMessage
             * with nMax, each null when absent.
             */
            @SerializedName("sMinMessage")
            private String minMessage;

            @SerializedName("sMaxMessage")
            private String maxMessage;

            public final Integer getMin() {
                return this.min;
            }

            public final void setMin(Integer min) {
                this.min = min;
            }

            public final Integer getMax() {
                return this.max;
            }

            public final void setMax(Integer max) {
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
}
