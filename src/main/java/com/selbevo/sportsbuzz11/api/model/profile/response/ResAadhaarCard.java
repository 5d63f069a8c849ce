/*
 * Gson target for the Aadhaar upload answer: data wraps oAadhaar, which holds the status code and
 * the reject reason. Reading the status means going through getData, then getOAadhaar, then
 * getEStatus, and any step in that chain can return null.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to an Aadhaar upload: the Aadhaar block with its status code ("P", "A" or "R").
 */
public final class ResAadhaarCard extends BaseResponse implements Serializable {

    @SerializedName("data")
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    /**
     * Only a wrapper level; any other keys under data are skipped by Gson.
     */
    public static final class Data implements Serializable {

        @SerializedName("oAadhaar")
        private OAadhaar oAadhaar;

        public final OAadhaar getOAadhaar() {
            return this.oAadhaar;
        }

        public final void setOAadhaar(OAadhaar oAadhaar) {
            this.oAadhaar = oAadhaar;
        }
    }

    public static final class OAadhaar implements Serializable {

        /**
         * Kept as a raw string, not an enum, so a code other than P, A or R still parses and
         * reaches the caller unchanged.
         */
        @SerializedName("eStatus")
        private String eStatus;

        /**
         * Null when sRejectReason is absent, so check it before showing it.
         */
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
