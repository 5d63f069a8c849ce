// Answer to the complaint-list call: one page of the user's complaints and feedback, in data.
package com.selbevo.sportsbuzz11.api.model.more.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ResComplaintList extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<Complaint> complaints;

    public final ArrayList<Complaint> getComplaints() {
        return this.complaints;
    }
}
