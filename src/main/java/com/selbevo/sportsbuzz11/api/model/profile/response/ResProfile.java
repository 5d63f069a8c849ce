package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.profile.User;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Profile response: the signed-in user is read from data and may be null.
 */
public final class ResProfile extends BaseResponse implements Serializable {

    @SerializedName("data")
    private User user;

    public final User getUser() {
        return this.user;
    }

    public final void setUser(User user) {
        this.user = user;
    }
}
