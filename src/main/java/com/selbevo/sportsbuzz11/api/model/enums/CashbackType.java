package com.selbevo.sportsbuzz11.api.model.enums;

import com.selbevo.sportsbuzz11.R;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Cashback kinds that Gson decodes from the codes B and C; each one carries a string resource for
 * its display label.
 */
public enum CashbackType implements Serializable {
    @SerializedName("B")
    Bonus(R.string.cashback_bonus),
    @SerializedName("C")
    Cash(R.string.cashback_cash);

    /**
     * An R.string id, not the text itself; turn it into text through a Context or Resources.
     */
    private final int labelRes;

    CashbackType(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
}
