package com.selbevo.sportsbuzz11.api.model.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Complaint states that Gson decodes from the single-letter codes D, I, P and R.
 */
public enum ComplaintStatus {
    @SerializedName("D")
    Declined,
    @SerializedName("I")
    InProgress,
    @SerializedName("P")
    Pending,
    @SerializedName("R")
    Resolved
}
