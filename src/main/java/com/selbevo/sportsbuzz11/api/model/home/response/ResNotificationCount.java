/*
 * Response envelope whose data key holds a NotificationCount. BaseResponse supplies the common
 * fields.
 */
package com.selbevo.sportsbuzz11.api.model.home.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class ResNotificationCount extends BaseResponse {

    /**
     * Null when data is absent, even though a NotificationCount built without a count defaults it
     * to 0.
     */
    @SerializedName("data")
    private NotificationCount notificationCount;

    public final NotificationCount getNotificationCount() {
        return this.notificationCount;
    }

    public final void setNotificationCount(NotificationCount notificationCount) {
        this.notificationCount = notificationCount;
    }
}
