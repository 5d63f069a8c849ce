/*
 * Request body Gson writes when saving a bank account; its keys match those BankUser reads, so
 * each value of a saved BankUser can go into the matching setter here.
 */
package com.selbevo.sportsbuzz11.api.model.profile.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body to add or edit the user's bank account.
 */
public final class ReqAddBankDetails implements Serializable {

    /**
     * Fields left unset are null, and Gson by default leaves null fields out of the JSON it
     * writes, so an unset field is missing from the body rather than sent as null.
     */
    @SerializedName("sBankName")
    private String bankName;

    @SerializedName("sBranchName")
    private String branchName;

    @SerializedName("sAccountHolderName")
    private String bankAcName;

    /**
     * acNo holds the value BankUser reads as bankAccountNo; both map to sAccountNo.
     */
    @SerializedName("sAccountNo")
    private String acNo;

    @SerializedName("sIFSC")
    private String ifsc;

    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public final String getBankAcName() {
        return this.bankAcName;
    }

    public final void setBankAcName(String bankAcName) {
        this.bankAcName = bankAcName;
    }

    public final String getAcNo() {
        return this.acNo;
    }

    public final void setAcNo(String acNo) {
        this.acNo = acNo;
    }

    public final String getIfsc() {
        return this.ifsc;
    }

    public final void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }
}
