package com.selbevo.sportsbuzz11.api.model.more;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A static content page (title and HTML contents), also used as a row of the more-options list.
 */
public final class StaticPageModel implements Serializable {

    @SerializedName("sTitle")
    private String title;

    @SerializedName("sContent")
    private String contents;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContents() {
        return this.contents;
    }

    public final void setContents(String contents) {
        this.contents = contents;
    }
}
