/*
 * Response envelope for a banner list. BaseResponse supplies the shared response fields, and Gson
 * fills banners from the data key.
 */
package com.selbevo.sportsbuzz11.api.model.home.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.home.BannerModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ResBannerList extends BaseResponse implements Serializable {

    /**
     * Null when the response has no data key, so check it before iterating.
     */
    @SerializedName("data")
    private ArrayList<BannerModel> banners;

    public final ArrayList<BannerModel> getBanners() {
        return this.banners;
    }

    public final void setBanners(ArrayList<BannerModel> banners) {
        this.banners = banners;
    }

}
