/*
 * Maps one wallet transaction for Gson: amount, bonus, remarks, the creation time as text, and two
 * type codes, eTransactionType and eType. isCredit reads only eType. Unlike the other fields,
 * eType has a getter but no setter.
 */
package com.selbevo.sportsbuzz11.api.model.profile.transactions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One wallet transaction; type "Cr" is a credit and "Dr" a debit.
 */
public final class Transaction implements Serializable {

    @SerializedName("iTransactionId")
    private String id;

    /**
     * The dCreatedAt timestamp stays as raw text; parse it with the server's pattern before
     * comparing or formatting it.
     */
    @SerializedName("dCreatedAt")
    private String date;

    @SerializedName("sRemarks")
    private String remarks;

    /**
     * Boxed Float, so a missing nAmount or nBonus is null rather than 0.
     */
    @SerializedName("nAmount")
    private Float amount;

    @SerializedName("nBonus")
    private Float bonus;

    @SerializedName("eTransactionType")
    private String transactionType;

    @SerializedName("eType")
    private String type;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final Float getAmount() {
        return this.amount;
    }

    public final void setAmount(Float amount) {
        this.amount = amount;
    }

    public final Float getBonus() {
        return this.bonus;
    }

    public final void setBonus(Float bonus) {
        this.bonus = bonus;
    }

    public final String getTransactionType() {
        return this.transactionType;
    }

    public final void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isCredit() {
        // Calling equals on the constant keeps this null-safe: a missing eType gives false, so
        // that row counts as not a credit. The match is case-sensitive, so "cr" is false too.
        return "Cr".equals(this.type);
    }
}
