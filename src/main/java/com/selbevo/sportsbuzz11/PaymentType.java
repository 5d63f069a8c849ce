/*
 * Payment methods, each paired with a string held in a private field.
 */
package com.selbevo.sportsbuzz11;

public enum PaymentType {
    CARD("card"),
    UPI("UPI"),
    WALLETS("wallets"),
    NET_BANKING("net_banking");

    private final String type;

    PaymentType(String type) {
        this.type = type;
    }
}
