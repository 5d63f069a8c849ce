/*
 * Plain holder for one offer as Gson reads it. Each field maps one JSON key and has its own getter
 * and setter. Nothing is derived, checked or defaulted, so any field may be null.
 */
package com.selbevo.sportsbuzz11.api.model.more;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An offer card: title, banner image, short text and the HTML details page.
 */
public final class OfferModel implements Serializable {

    @SerializedName("_id")
    private String id;

    @SerializedName("sTitle")
    private String title;

    /**
     * Kept exactly as sent under sImage. Whatever loads the banner resolves the reference itself.
     */
    @SerializedName("sImage")
    private String offerImg1;

    @SerializedName("sDescription")
    private String shortDescription;

    /**
     * Raw sDetail text, stored unparsed. Rendering it as a page is left to the screen that
     * displays it.
     */
    @SerializedName("sDetail")
    private String offerDetails;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getOfferImg1() {
        return this.offerImg1;
    }

    public final void setOfferImg1(String offerImg1) {
        this.offerImg1 = offerImg1;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public final String getOfferDetails() {
        return this.offerDetails;
    }

    public final void setOfferDetails(String offerDetails) {
        this.offerDetails = offerDetails;
    }
}
