package com.selbevo.sportsbuzz11.api.model.enums;

/**
 * Withdrawal channels; getValue gives each provider code, and Bank's code is "CASHFREE".
 */
public enum WithDrawType {
    Bank("CASHFREE"),
    Paytm("PAYTM"),
    Amazon( "AMAZON");

    private final String value;

    WithDrawType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
