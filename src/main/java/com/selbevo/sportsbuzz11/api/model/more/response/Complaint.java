/*
 * Holds one complaint or feedback entry as Gson maps it from JSON, with a getter and setter for
 * each field. The type and status arrive as enum constants and the creation time as a Date. The
 * image and reply stay plain strings, which the hasImage and hasReply extensions test for blank.
 */
package com.selbevo.sportsbuzz11.api.model.more.response;

import com.selbevo.sportsbuzz11.api.model.enums.ComplaintStatus;
import com.selbevo.sportsbuzz11.api.model.enums.ComplaintType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A complaint or feedback entry with its review status and the support team's reply.
 */
public final class Complaint implements Serializable {

    @SerializedName("_id")
    private String id;

    /**
     * Gson reads eType by constant. A value matching no ComplaintType constant becomes null, so
     * screens branching on the type need a null case.
     */
    @SerializedName("eType")
    private ComplaintType complaintType;

    @SerializedName("sTitle")
    private String title;

    @SerializedName("sDescription")
    private String description;

    /**
     * Gson turns dCreatedAt into a Date using the date format its builder is set up with. A string
     * in another format makes parsing throw instead of leaving the field null.
     */
    @SerializedName("dCreatedAt")
    private Date date;

    /**
     * Same enum rule as the type: an unknown eStatus value reads as null.
     */
    @SerializedName("eStatus")
    private ComplaintStatus status;

    @SerializedName("sImage")
    private String image;

    /**
     * The support team's reply from sComment. A null or blank value makes hasReply false, which
     * hides the reply section.
     */
    @SerializedName("sComment")
    private String reply;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final ComplaintType getComplaintType() {
        return this.complaintType;
    }

    public final void setComplaintType(ComplaintType complaintType) {
        this.complaintType = complaintType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final Date getDate() {
        return this.date;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public final ComplaintStatus getStatus() {
        return this.status;
    }

    public final void setStatus(ComplaintStatus status) {
        this.status = status;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getReply() {
        return this.reply;
    }

    public final void setReply(String reply) {
        this.reply = reply;
    }
}
