/*
 * Body Gson writes for a deposit; all three values are strings, so the amount goes out as JSON
 * text rather than as a number.
 */
package com.selbevo.sportsbuzz11.api.model.profile.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Deposit request: amount, promo code and the key of the chosen payment type.
 */
public final class ReqDepositMoney implements Serializable {

    @SerializedName("amount")
    private String amount;

    /**
     * Left null when no code is applied, and then left out of the JSON by Gson's default.
     */
    @SerializedName("promoCode")
    private String promoCode;

    /**
     * Takes the text of a gateway key, e.g. PaymentOptionsEnum.CASH_FREE_UPI.getKey() gives
     * "CASHFREE_UPI"; nothing here checks the value.
     */
    @SerializedName("paymentType")
    private String paymentType;

    public final String getAmount() {
        return this.amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getPromoCode() {
        return this.promoCode;
    }

    public final void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    public final void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
