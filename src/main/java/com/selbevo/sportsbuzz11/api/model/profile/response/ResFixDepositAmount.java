/*
 * Maps the preset deposit amounts for Gson: "data" is a list of Data entries, each tying a button
 * position (nPosition) to the amount text (sValue). List order is the server's, so it is the
 * position field, not the index, that places an entry on a button.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Quick-add deposit amounts: each entry has its button position (1 to 3) and the amount text.
 */
public final class ResFixDepositAmount extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> data;

    public final ArrayList<Data> getData() {
        return this.data;
    }

    public final void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public static final class Data implements Serializable {

        @SerializedName("nPosition")
        private Integer nPosition;

        /**
         * Kept as text rather than a number; parse it before doing any arithmetic, and expect null
         * when sValue is missing.
         */
        @SerializedName("sValue")
        private String sValue;

        public final Integer getNPosition() {
            return this.nPosition;
        }

        public final void setNPosition(Integer nPosition) {
            this.nPosition = nPosition;
        }

        public final String getSValue() {
            return this.sValue;
        }

        public final void setSValue(String sValue) {
            this.sValue = sValue;
        }
    }
}
