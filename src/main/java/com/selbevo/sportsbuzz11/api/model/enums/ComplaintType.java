package com.selbevo.sportsbuzz11.api.model.enums;

import com.google.gson.annotations.SerializedName;

/**
 * When decoding, Gson maps C to Complaint and F to Feedback.
 */
public enum ComplaintType {
    @SerializedName("C")
    Complaint,
    @SerializedName("F")
    Feedback
}
