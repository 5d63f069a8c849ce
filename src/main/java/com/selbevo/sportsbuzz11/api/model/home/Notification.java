/*
 * Holds one notification as Gson maps it from JSON. getTime formats the creation date as day,
 * short month and 12-hour time through MatchDetailModule, returning an empty string when no date
 * is set, and isRead treats only status 1 as read.
 */
package com.selbevo.sportsbuzz11.api.model.home;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class Notification {
    @SerializedName("sMessage")
    private String message;

    @SerializedName("dCreatedAt")
    private Date dateTime;

    @SerializedName("eStatus")
    private Integer status;

    @SerializedName("sTitle")
    private String title;

    public final String getMessage() {
        return this.message;
    }

    public final String getTime() {
        Date date = this.dateTime;
        String time = null;
        if (date != null) {
            time = MatchDetailModule.Companion.formatDate(date, "dd MMM, hh:mm a", null, false);
        }

        return time == null ? "" : time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isRead() {
        Integer status = this.status;
        // A null status, or any value other than 1, reads as unread; the null check comes first so
        // the Integer is only unboxed when present.
        return status != null && status == 1;
    }
}
