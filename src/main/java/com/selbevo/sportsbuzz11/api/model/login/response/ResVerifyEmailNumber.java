package com.selbevo.sportsbuzz11.api.model.login.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to an email or number verification. For a login (sAuth "L") of a registered user it
 * carries the session token and the user's id; a login without a token is a new number, which
 * goes on to sign-up.
 */
public final class ResVerifyEmailNumber extends BaseResponse implements Serializable {
    @SerializedName("Authorization")
    private String authorization;
    @SerializedName("data")
    private ResSocialLogin.Data data;

    public final String getAuthorization() {
        return this.authorization;
    }

    public final ResSocialLogin.Data getData() {
        return this.data;
    }
}
