/*
 * Maps a deposit-status check for Gson: the base response fields plus a "data" object whose single
 * field, ePaymentStatus, carries the status code as a raw string.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Status of a deposit order: ePaymentStatus is "S" (success), "P" (pending) or "R" (rejected).
 */
public final class ResCheckDepositStatus extends BaseResponse implements Serializable {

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
         * Kept as a String rather than an enum, so any code the server sends arrives unchanged;
         * compare it with equals, since it is null when the key is absent.
         */
        @SerializedName("ePaymentStatus")
        private String ePaymentStatus;

        public final String getEPaymentStatus() {
            return this.ePaymentStatus;
        }

        public final void setEPaymentStatus(String ePaymentStatus) {
            this.ePaymentStatus = ePaymentStatus;
        }
    }
}
