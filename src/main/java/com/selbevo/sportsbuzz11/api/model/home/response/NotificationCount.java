/*
 * Holds the unread notification count that Gson reads from the nUnreadCount key.
 * ResNotificationCount carries it as its data payload.
 */
package com.selbevo.sportsbuzz11.api.model.home.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationCount implements Serializable {

    @SerializedName("nUnreadCount")
    private Integer count;

    public NotificationCount(Integer count) {
        this.count = count;
    }

    // Default-argument constructor: bit 0 of mask selects the default count of 0.
    public NotificationCount(Integer count, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Integer.valueOf(0) : count);
    }

    /**
     * Passes mask 1, so a bare instance starts with count 0, not null. Gson builds instances
     * through this constructor, so a missing nUnreadCount key leaves the count at 0.
     */
    public NotificationCount() {
        this(null, 1, null);
    }

    public final Integer getCount() {
        return count;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

}
