package com.selbevo.sportsbuzz11.api.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Bank account details of the user.
 */
public final class BankUser implements Serializable {

    @SerializedName("sAccountNo")
    private String bankAccountNo;

    public final String getBankAccountNo() {
        return this.bankAccountNo;
    }

    public final void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }
}
