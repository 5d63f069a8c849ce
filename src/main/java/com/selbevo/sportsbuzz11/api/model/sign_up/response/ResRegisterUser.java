/*
 * Maps the registration response for Gson: the token comes from a top-level Authorization key
 * beside data, while data holds only the new user's _id in ResData.
 */
package com.selbevo.sportsbuzz11.api.model.sign_up.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Registration result: the auth token and the new user's id.
 */
public final class ResRegisterUser extends BaseResponse implements Serializable {

    /**
     * Read at the response root, not inside data, so the token and the user id are parsed
     * independently and either can be null without the other.
     */
    @SerializedName("Authorization")
    private String apiToken;

    @SerializedName("data")
    private ResData data;

    public final String getApiToken() {
        return this.apiToken;
    }

    public final void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public final ResData getData() {
        return this.data;
    }

    public final void setData(ResData data) {
        this.data = data;
    }

    public static final class ResData implements Serializable {

        @SerializedName("_id")
        private String userId;

        public final String getUserId() {
            return this.userId;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
