/*
 * Maps the PAN upload answer for Gson: "data" wraps an OPan block under the key oPan, which holds
 * the status code and reject reason. A caller reaches the status through
 * getData().getOPan().getEStatus(), and either getter may return null.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to a PAN upload: the PAN block with its status code ("P", "A" or "R").
 */
public final class ResPanCard extends BaseResponse implements Serializable {

    @SerializedName("data")
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public static final class Data implements Serializable {

        @SerializedName("oPan")
        private OPan oPan;

        public final OPan getOPan() {
            return this.oPan;
        }

        public final void setOPan(OPan oPan) {
            this.oPan = oPan;
        }
    }

    public static final class OPan implements Serializable {

        /**
         * This is a raw String, not the KycStatus enum used in ResKYCDetail, so compare codes with
         * equals, for example "R".equals(getEStatus()), which also copes with null.
         */
        @SerializedName("eStatus")
        private String eStatus;

        @SerializedName("sRejectReason")
        private String sRejectReason;

        public final String getEStatus() {
            return this.eStatus;
        }

        public final void setEStatus(String eStatus) {
            this.eStatus = eStatus;
        }

        public final String getSRejectReason() {
            return this.sRejectReason;
        }

        public final void setSRejectReason(String sRejectReason) {
            this.sRejectReason = sRejectReason;
        }
    }
}
