package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A gadget (non-cash prize) won in a match or league.
 */
public final class ExtraWin implements Serializable {

    @SerializedName("sInfo")
    private String gadgetInfo;

    public final String getGadgetInfo() {
        return this.gadgetInfo;
    }

    public final void setGadgetInfo(String gadgetInfo) {
        this.gadgetInfo = gadgetInfo;
    }
}
