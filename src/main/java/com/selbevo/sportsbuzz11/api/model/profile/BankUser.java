/*
 * Gson target for the stored bank account: account number, bank, branch, holder name and IFSC,
 * read under the same JSON keys that ReqAddBankDetails writes.
 */
package com.selbevo.sportsbuzz11.api.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Bank account details of the user.
 */
public final class BankUser implements Serializable {

    /**
     * Only the account number has a setter; the other four fields get their values from Gson
     * alone.
     */
    @SerializedName("sAccountNo")
    private String bankAccountNo;

    public final String getBankAccountNo() {
        return this.bankAccountNo;
    }

    public final void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    /**
     * Each of these strings is null when the server leaves its key out.
     */
    @SerializedName("sBankName")
    private String bankName;

    @SerializedName("sBranchName")
    private String branchName;

    @SerializedName("sAccountHolderName")
    private String bankAcName;

    @SerializedName("sIFSC")
    private String ifsc;

    public final String getBankName() {
        return this.bankName;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final String getBankAcName() {
        return this.bankAcName;
    }

    public final String getIfsc() {
        return this.ifsc;
    }
}
