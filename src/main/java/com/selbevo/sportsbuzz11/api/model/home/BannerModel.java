/*
 * Holds one home-screen banner as Gson maps it from JSON, each field filled from the key named in
 * its annotation. The getters return the stored values unchanged, except the image path, which is
 * prefixed with the image base URL.
 */
package com.selbevo.sportsbuzz11.api.model.home;

import app.AppConstants;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BannerModel implements Serializable {

    @SerializedName("sImage")
    private String bannerImg;
    @SerializedName("sLink")
    private String link;
    @SerializedName("nPosition")
    private final int position;
    @SerializedName("eScreen")
    private BannerScreen bannerScreen;
    @SerializedName("eType")
    private BannerType bannerType;
    @SerializedName("sDescription")
    private String description;

    public BannerModel() {
        // The position field is final, so this no-argument constructor must assign it; -1 is the
        // value held when nothing else is written to it.
        position = -1;
    }

    public final String getBannerImg() {
        // The stored image is joined after IMAGE_BASE_URL by plain string concatenation, so a null
        // path gives the base URL followed by the text null.
        return AppConstants.IMAGE_BASE_URL + bannerImg;
    }

    public final BannerScreen getBannerScreen() {
        return bannerScreen;
    }

    public final BannerType getBannerType() {
        return bannerType;
    }

    public final String getDescription() {
        return description;
    }

    public final String getLink() {
        return link;
    }

    public final int getPosition() {
        return position;
    }
}
