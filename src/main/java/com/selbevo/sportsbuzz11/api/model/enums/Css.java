package com.selbevo.sportsbuzz11.api.model.enums;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A style sheet served by the server, injected before HTML content.
 */
public final class Css implements Serializable {

    @SerializedName("sContent")
    private String content;

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
