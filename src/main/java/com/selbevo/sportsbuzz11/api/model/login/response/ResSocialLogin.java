/*
 * Gson reads the token from the Authorization key and the user object from data, keeping only its
 * _id in the nested Data class. ResVerifyEmailNumber reuses this Data type, so a change to it
 * affects both answers.
 */
package com.selbevo.sportsbuzz11.api.model.login.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Social login result: the auth token and the logged-in user's id.
 */
public final class ResSocialLogin extends BaseResponse implements Serializable {

    @SerializedName("Authorization")
    private String authorization;

    @SerializedName("data")
    private Data data;

    public final String getAuthorization() {
        return this.authorization;
    }

    public final void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    /**
     * Only _id is mapped, and Gson ignores any other keys in the user object.
     */
    public static final class Data implements Serializable {

        @SerializedName("_id")
        private String id;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }
    }
}
