/*
 * Common envelope for API replies: Gson fills message and status from the JSON keys of the same
 * names, and subclasses add their own payload.
 */
package com.selbevo.sportsbuzz11.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    @SerializedName("message")
    private String message = "";
    @SerializedName("status")
    private int status;

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
