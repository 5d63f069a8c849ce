/*
 * Body Gson writes for a withdrawal, with the amount under nAmount.
 */
package com.selbevo.sportsbuzz11.api.model.profile.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Withdrawal request body: the amount to withdraw.
 */
public final class ReqWithdrawAmount implements Serializable {

    /**
     * Boxed Float, so an unset amount is null and Gson's default leaves nAmount out of the body.
     */
    @SerializedName("nAmount")
    private Float withdraw_amount;

    public final Float getWithdraw_amount() {
        return this.withdraw_amount;
    }

    public final void setWithdraw_amount(Float withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }
}
