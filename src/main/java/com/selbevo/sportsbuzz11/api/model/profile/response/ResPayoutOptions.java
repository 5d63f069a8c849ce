/*
 * Maps the withdrawal payout options for Gson: "data" is a list of Data entries, each with an id,
 * an eKey code, a title, info text and an enable flag. Entries keep the server's order, and no
 * grouping or filtering happens here.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Withdrawal payout options; key groups them by withdrawal type (see WithDrawType values).
 */
public final class ResPayoutOptions extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> data;

    public final ArrayList<Data> getData() {
        return this.data;
    }

    public final void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public static final class Data implements Serializable {

        @SerializedName("_id")
        private String id;

        /**
         * Kept as the raw eKey text; nothing in this class maps it to a type, so any grouping has
         * to compare strings.
         */
        @SerializedName("eKey")
        private String key;

        @SerializedName("sTitle")
        private String title;

        @SerializedName("sInfo")
        private String info;

        /**
         * Boxed Boolean, so an absent bEnable leaves null; test it with
         * Boolean.TRUE.equals(getEnable()) rather than unboxing it, which would throw.
         */
        @SerializedName("bEnable")
        private Boolean enable;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getKey() {
            return this.key;
        }

        public final void setKey(String key) {
            this.key = key;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getInfo() {
            return this.info;
        }

        public final void setInfo(String info) {
            this.info = info;
        }

        public final Boolean getEnable() {
            return this.enable;
        }

        public final void setEnable(Boolean enable) {
            this.enable = enable;
        }
    }
}
