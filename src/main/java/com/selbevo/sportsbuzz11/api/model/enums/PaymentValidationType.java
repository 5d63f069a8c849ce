package com.selbevo.sportsbuzz11.api.model.enums;

/**
 * Payment validation kinds, each with the label getValue returns; WITHDRAWAL's label is
 * "Withdraw".
 */
public enum PaymentValidationType {
    DEPOSIT("Deposit"),
    WITHDRAWAL("Withdraw");

    private final String value;

    PaymentValidationType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
