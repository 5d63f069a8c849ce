/*
 * Gson fills the list from the response's JSON data array, and the rest of the answer is handled
 * by BaseResponse. The list stays null when the answer carries no data key.
 */
package com.selbevo.sportsbuzz11.api.model.home.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.home.Notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Notifications listed in data.
 */
public final class ResNotificationList extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<Notification> data;

    public final ArrayList<Notification> getData() {
        return this.data;
    }

    public final void setData(ArrayList<Notification> data) {
        this.data = data;
    }
}
