/*
 * Gson target for one deposit method: display name, image, enabled flag, offer text, gateway key
 * and sort order. The gateway key is read into PaymentOptionsEnum, whose getKey value is the
 * string a deposit request carries as its payment type.
 */
package com.selbevo.sportsbuzz11.api.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A deposit payment option as listed by the server, ordered by order.
 */
public final class PaymentOptions implements Serializable {

    @SerializedName("sName")
    private String name;

    @SerializedName("sImage")
    private String sImage;

    /**
     * Primitive boolean, so an option whose bEnable key is missing reads as disabled.
     */
    @SerializedName("bEnable")
    private boolean isEnable;

    @SerializedName("sOffer")
    private String offer;

    /**
     * An eKey that matches no PaymentOptionsEnum constant leaves this null, so check for null
     * before calling getKey.
     */
    @SerializedName("eKey")
    private PaymentOptionsEnum depositTypeEnum;

    /**
     * Boxed, so an option without nOrder is null, and a sort that unboxes it throws
     * NullPointerException unless nulls are handled.
     */
    @SerializedName("nOrder")
    private Integer order;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSImage() {
        return this.sImage;
    }

    public final void setSImage(String sImage) {
        this.sImage = sImage;
    }

    public final boolean isEnable() {
        return this.isEnable;
    }

    public final void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public final String getOffer() {
        return this.offer;
    }

    public final void setOffer(String offer) {
        this.offer = offer;
    }

    public final PaymentOptionsEnum getDepositTypeEnum() {
        return this.depositTypeEnum;
    }

    public final void setDepositTypeEnum(PaymentOptionsEnum depositTypeEnum) {
        this.depositTypeEnum = depositTypeEnum;
    }

    public final Integer getOrder() {
        return this.order;
    }

    public final void setOrder(Integer order) {
        this.order = order;
    }
}
